package com.lorremex;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lorremex.activity.ActivityAbout;
import com.lorremex.activity.ActivitySettings;
import com.lorremex.activity.MainActivity;
import com.lorremex.activity.VideoHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsVideoFoldersAndAudioAndMenuOpensEachScreen() throws Exception {
        TestMedia.registerMediaStore();
        TestMedia.make("Movies/clip.mp4", 2);
        TestMedia.make("Music/song.mp3", 2, "album=Live");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lists are checked only after the queued background tasks and their results have run.
        TestMedia.finishTasks();

        GridView folders = (GridView) activity.findViewById(R.id.gridView);
        // The grid counts one folder: the audio file's Music folder is not a tile.
        assertEquals(1, folders.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row to read.
        View tile = folders.getAdapter().getView(0, null, folders);
        assertEquals("Movies", ((TextView) tile.findViewById(R.id.nameTextViewFromMediaChooserBucketRowView)).getText().toString());
        ListView audio = (ListView) activity.findViewById(R.id.lv_listview);
        View row = audio.getAdapter().getView(0, null, audio);
        // The row shows the file's base name "song", not the album tag "Live".
        assertEquals("song", ((TextView) row.findViewById(R.id.tv_album_name)).getText().toString());

        // getNextStartedActivity takes each started intent off the queue, so each check sees only
        // the intent from the click just before it.
        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(VideoHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(ActivitySettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(ActivityAbout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsTitleAndUpCloses() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertEquals("About Us", about.getSupportActionBar().getTitle().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
