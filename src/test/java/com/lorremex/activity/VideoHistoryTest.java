/*
 * Robolectric tests for the video history screen. Each test first makes a real 1-second clip under
 * AudioCutter/Video. It seeds rows through DatabaseHandler, opens VideoHistory and waits for its
 * background tasks. The tests then check that rows of missing files are dropped from the list and
 * the table. They also check paging in steps of nine on scroll, deletion through the row popup,
 * and the intents for play, share and trim. In these tests getHistory with second argument 1
 * returns the video rows, and with 0 the row added by addHistory.
 */
package com.lorremex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorremex.R;
import com.lorremex.TestMedia;
import com.lorremex.db.DatabaseHandler;

import java.io.File;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryTest {

    /**
     * Rows are added before the activity opens, so its first read finds them.
     */
    DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    File clip;
    VideoHistory history;
    ListView list;

    @Before
    public void video() throws Exception {
        // A real file, so rows that point to it count as existing.
        clip = TestMedia.make("AudioCutter/Video/clip.mp4", 1);
    }

    private void open() throws Exception {
        history = Robolectric.buildActivity(VideoHistory.class).setup().get();
        // The list is filled by background tasks, so tests read it only after they finish.
        TestMedia.finishTasks();
        list = history.binding.lvListview;
    }

    /**
     * Opens the first row's popup and taps the action at position, in the order of more_values.
     */
    private void popupAction(int position) {
        // The ic_share button on a row opens that row's popup of actions.
        list.getChildAt(0).findViewById(R.id.ic_share).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.list_view)).performItemClick(null, position, 0);
    }

    @Test
    public void listsExistingFilesAndDropsRowsOfMissingOnes() throws Exception {
        db.addvideoHistory("clip", clip.getPath(), "0:01");
        // This path has no file behind it, so the row must leave both the list and the table.
        db.addvideoHistory("gone", clip.getPath() + ".gone", "0:01");
        open();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db.getHistory(0, 1).size());
        assertEquals("clip", db.getHistory(0, 1).get(0).getTitle());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextNine() throws Exception {
        // Twelve rows: the first page shows nine, and the next read should bring the last three.
        for (int i = 0; i < 12; i++) {
            db.addvideoHistory("clip" + i, clip.getPath(), "0:01");
        }
        open();
        assertEquals(9, list.getAdapter().getCount());
        int bottom = list.getBottom();
        // Selecting row 3 and laying the list out one pixel shorter scrolls it, so the first
        // visible position is above 0.
        list.setSelection(3);
        layout(bottom - 1);
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);
        // Called directly with a visible range that reaches the last of nine rows, which marks the
        // end of the list.
        shadowOf(list).getOnScrollListener().onScroll(list, first, 9 - first, 9);
        // the list is resized and laid out again while the page is read in the background
        FutureTask<Void> read = new FutureTask<>(() -> null);
        // Queued behind the page read; get returns once the read has run, so the resize lands
        // between the read and its result.
        AsyncTask.SERIAL_EXECUTOR.execute(read);
        read.get();
        layout(bottom);
        TestMedia.finishTasks();
        assertEquals(12, list.getAdapter().getCount());
        // Appending the page must keep the scroll position the user had.
        assertEquals(first, list.getFirstVisiblePosition());
    }

    @Test
    public void rowsDroppedOrDeletedDoNotHideTheNextPage() throws Exception {
        File other = new File(clip.getParent(), "other.mp4");
        other.createNewFile();
        for (int i = 0; i < 12; i++) {
            // Row 0 points to an existing empty file, row 4 to a missing one, and the rest to the
            // clip.
            db.addvideoHistory("clip" + i, i == 0 ? other.getPath() : i == 4 ? clip.getPath() + ".gone" : clip.getPath(), "0:01");
        }
        open();
        // The first page reads nine rows and drops the missing one, leaving 8.
        assertEquals(8, list.getAdapter().getCount());
        // Action 2 deletes the first shown row, leaving 7.
        popupAction(2);
        assertEquals(7, list.getAdapter().getCount());
        shadowOf(list).getOnScrollListener().onScroll(list, 1, 6, 7);
        TestMedia.finishTasks();
        // 12 rows minus the missing one and the deleted one leaves 10, so all three rows of the
        // next page must arrive.
        assertEquals(10, list.getAdapter().getCount());
    }

    /**
     * Lays the list out at a new height without measuring it again, as a frame's layout pass does
     * after its measure pass.
     */
    private void layout(int bottom) {
        // Only the bottom changes; left, top and right stay as they are.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), bottom);
    }

    @Test
    public void deleteRemovesTheFileAndItsVideoRowOnly() throws Exception {
        db.addHistory("song", "/music/song.mp3", "0:03");
        db.addvideoHistory("clip", clip.getPath(), "0:01");
        open();
        popupAction(2);
        // Deleting removes the file on disk, the video row and the list row, but keeps the audio
        // row.
        assertFalse(clip.exists());
        assertEquals(0, db.getHistory(0, 1).size());
        assertEquals(1, db.getHistory(0, 0).size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void rowActionsStartTheirIntents() throws Exception {
        db.addvideoHistory("clip", clip.getPath(), "0:01");
        open();
        Uri uri = Uri.fromFile(clip);
        // Tapping the row body must play the file with ACTION_VIEW and its file uri.
        list.getChildAt(0).findViewById(R.id.list_layout).performClick();
        Intent play = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(uri, play.getData());

        popupAction(0);
        // Action 0 starts a chooser wrapping ACTION_SEND, with the clip's uri as EXTRA_STREAM.
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        popupAction(1);
        Intent trim = shadowOf(history).getNextStartedActivity();
        // Action 1 starts VideoTrimActivity with the clip's path and finishes the history screen.
        assertEquals(VideoTrimActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(clip.getPath(), trim.getStringExtra("path"));
        assertTrue(history.isFinishing());
    }
}
