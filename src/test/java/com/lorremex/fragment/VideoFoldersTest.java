/*
 * Tests the video side of MainActivity. Videos are grouped into one tile per folder, and a tile
 * opens VideoActivity with that folder's videos, newest first. From there an item can be shared or
 * opened in VideoTrimActivity. The media provider is registered before each test, so an empty
 * storage gives the "no media" toast.
 */
package com.lorremex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lorremex.R;
import com.lorremex.TestMedia;
import com.lorremex.activity.MainActivity;
import com.lorremex.activity.VideoActivity;
import com.lorremex.activity.VideoTrimActivity;
import com.lorremex.model.BucketEntry;
import com.lorremex.model.MediaModel;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest {

    @Before
    public void mediaStore() {
        TestMedia.registerMediaStore();
    }

    @Test
    public void folderTileOpensItsVideosAndAVideoOpensTheTrimmer() throws Exception {
        // Two folders: Movies with one video and Camera with two.
        TestMedia.make("Movies/a.mp4", 1);
        File b = TestMedia.make("Camera/b.mp4", 1);
        TestMedia.make("Camera/c.mp4", 1);
        // Makes b a minute newer than c, so it must come first in the Camera grid.
        b.setLastModified(System.currentTimeMillis() + 60000);
        // a rotation hands the retained folder fragment's view back
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        TestMedia.finishTasks();
        GridView tiles = (GridView) main.findViewById(R.id.gridView);
        assertEquals(2, tiles.getCount());
        // The tile order is not fixed here, so the Camera tile's position is looked up.
        int camera = ((BucketEntry) tiles.getItemAtPosition(0)).bucketName.equals("Camera") ? 0 : 1;
        tiles.performItemClick(null, camera, 0);
        Intent folder = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("Camera", folder.getStringExtra("name"));

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, folder).setup().get();
        TestMedia.finishTasks();
        GridView grid = (GridView) videos.findViewById(R.id.gridViewFromMediaChooser);
        // Only Camera's two videos appear, with b first by its later date.
        assertEquals(2, grid.getCount());
        assertEquals(b.getPath(), ((MediaModel) grid.getItemAtPosition(0)).url);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ic_share).performClick();
        Intent share = shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(b), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Opening a video sends its path and its file name without extension to the trimmer.
        grid.performItemClick(null, 0, 0);
        Intent trim = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoTrimActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(b.getPath(), trim.getStringExtra("path"));
        assertEquals("b", trim.getStringExtra("name"));
        // VideoActivity closes itself once the trimmer is started.
        assertTrue(videos.isFinishing());
    }

    @Test
    public void noVideosShowsTheMessage() throws Exception {
        // No media files exist in this test, so the folder query finds nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestMedia.finishTasks();
        assertEquals("No media file available", ShadowToast.getTextOfLatestToast());
    }
}
