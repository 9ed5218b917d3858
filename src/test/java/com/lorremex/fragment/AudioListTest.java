/*
 * Tests the audio list in MainActivity, fed by MediaStoreProvider from files made on external
 * storage. Rows are expected in title order with their album and length, and ringtones are left
 * out. A row can be shared or opened in RingdroidEditActivity, whose save cuts the chosen range to
 * an mp3 recorded in history. Further cases cover a media store that returns no cursor and an
 * editor given an empty name.
 */
package com.lorremex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lorremex.R;
import com.lorremex.TestMedia;
import com.lorremex.activity.MainActivity;
import com.lorremex.activity.VideoTrimActivity;
import com.lorremex.db.DatabaseHandler;
import com.lorremex.stubs.MediaStoreProvider;
import com.lorremex.support.RangeSeekBar;
import com.videotomp3converter.soundfile.RingdroidEditActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioListTest {

    /**
     * Reads the text of one TextView in a list row by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listSkipsRingtonesAndRowsShareAndOpenTheEditorThatCuts() throws Exception {
        // Registers the media provider so MainActivity's queries see the files created next.
        TestMedia.registerMediaStore();
        File one = TestMedia.make("Music/one.mp3", 2, "album=First");
        TestMedia.make("Music/2nd.mp3", 3, "album=Second");
        // Only the two Music files are expected in the list, so this ringtone file must be
        // skipped.
        TestMedia.make("Notifications/ring.mp3", 1, "album=Ringtones");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.finishTasks();
        ListView list = (ListView) main.findViewById(R.id.lv_listview);
        assertEquals(2, list.getAdapter().getCount());
        // by title: "2nd" reads as a number in SQL, so a boolean sort would put it last
        assertEquals("2nd", text(list.getAdapter().getView(0, null, list), R.id.tv_album_name));
        // The 3-second file shows as 0:03.
        assertEquals("0:03", text(list.getAdapter().getView(0, null, list), R.id.tv_duration));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("one", text(row, R.id.tv_album_name));
        // tv_track shows the album tag, here "First".
        assertEquals("First", text(row, R.id.tv_track));
        assertEquals("0:02", text(row, R.id.tv_duration));

        row.findViewById(R.id.ic_share).performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent sits inside the started intent
        // as EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(one), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping the row body, not the share icon, opens the editor with the track's title.
        row.findViewById(R.id.list_layout).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("one", edit.getStringExtra("title"));

        // The editor is built from the very intent the list started, so its extras reach it
        // unchanged.
        RingdroidEditActivity editor = Robolectric.buildActivity(RingdroidEditActivity.class, edit).setup().get();
        RangeSeekBar bar = (RangeSeekBar) editor.findViewById(R.id.seekbarslice);
        TestMedia.drag(bar, 0, 0.5f);
        // The expected length is taken from the thumbs before saving, after only the start thumb
        // moved to the middle.
        long length = bar.getSelectedMaxValue() - bar.getSelectedMinValue();
        ((EditText) editor.findViewById(R.id.et_name)).setText("cut");
        editor.findViewById(R.id.btn_save).performClick();
        TestMedia.finishTasks();

        File cut = new File(Environment.getExternalStorageDirectory(), "AudioCutter/Audio/cut.mp3");
        // The cut must match that length within 150 ms.
        assertEquals(length, VideoTrimActivity.getInfo(cut).getDuration(), 150);
        assertEquals(cut.getPath(), new DatabaseHandler(editor).getHistory(0, 0).get(0).getPath());
        // A successful save reports RESULT_OK and closes the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    /**
     * A media store that answers with no cursor.
     */
    public static class NoCursor extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }
    }

    @Test
    public void noCursorLeavesTheListsEmpty() throws Exception {
        // Every query that MainActivity sends to the "media" authority now gets null.
        Robolectric.setupContentProvider(NoCursor.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.finishTasks();
        // A null cursor must give an empty list rather than a crash.
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_listview)).getAdapter().getCount());
    }

    @Test
    public void editorRefusesAnEmptyName() throws Exception {
        File one = TestMedia.make("Music/one.mp3", 2);
        // The editor is opened directly with the same extras the list passes.
        RingdroidEditActivity editor = Robolectric.buildActivity(RingdroidEditActivity.class,
                new Intent().putExtra("path", one.getPath()).putExtra("title", "one")).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("");
        editor.findViewById(R.id.btn_save).performClick();
        TestMedia.finishTasks();
        assertEquals("Enter a file name", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AudioCutter/Audio").exists());
        // A refused save writes no folder and leaves the editor open.
        assertFalse(editor.isFinishing());
    }
}
