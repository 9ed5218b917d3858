/*
 * Drives VideoTrimActivity under Robolectric on a generated 4-second clip. It checks playback and
 * the info dialog, range trimming to an mp3, and video conversion to a smaller mp4, and that an
 * empty name or a cancel leaves nothing behind. Every test starts from the activity that open()
 * builds with "path" and "name" extras. Each result is checked on external storage through JAVE
 * metadata and in DatabaseHandler history. In that history, getHistory(0, 0) holds the audio rows
 * and getHistory(0, 1) the video rows.
 */
package com.lorremex.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lorremex.R;
import com.lorremex.TestMedia;
import com.lorremex.db.DatabaseHandler;
import com.lorremex.support.RangeSeekBar;

import java.io.File;

import ws.schild.jave.info.MultimediaInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimTest {

    File video;
    VideoTrimActivity trim;
    DatabaseHandler db;
    /**
     * Folder where saved mp3s are expected; the empty-name test asserts it does not even exist, so
     * a refused save must not create the folder.
     */
    File audioFolder = new File(Environment.getExternalStorageDirectory(), "AudioCutter/Audio");

    @Before
    public void open() throws Exception {
        // The clip is 4 seconds long, which is why the duration labels below must read 0:04.
        video = TestMedia.make("Movies/clip.mp4", 4);
        // The "name" extra is both the shown title and the default file name that saveAs expects
        // in the dialog.
        trim = Robolectric.buildActivity(VideoTrimActivity.class,
                new Intent().putExtra("path", video.getPath()).putExtra("name", "clip")).setup().get();
        // Opened on the activity's context so it reads the same database the activity writes its
        // history rows to.
        db = new DatabaseHandler(trim);
    }

    /**
     * Opens the save dialog, checks it is prefilled with the source name, replaces the name and
     * confirms; the dialog is returned for callers that need it.
     */
    private AlertDialog saveAs(String name) {
        trim.binding.btnSave.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) dialog.findViewById(R.id.et_name);
        assertEquals("clip", field.getText().toString());
        field.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void screenShowsTheVideoPlaysItAndTellsItsInfo() {
        assertEquals("clip", trim.binding.videoTitle.getText().toString());
        assertEquals("0:04", trim.binding.videoDuration.getText().toString());
        assertEquals("0:04", trim.binding.endDur.getText().toString());
        trim.binding.videoControlBtn.performClick();
        assertTrue(trim.binding.video.isPlaying());
        trim.binding.videoControlBtn.performClick();
        assertFalse(trim.binding.video.isPlaying());
        trim.binding.btnInfo.performClick();
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The info string is passed as the failure message, so a mismatch prints what the dialog
        // actually showed; 320x240 is the clip's frame size.
        assertTrue(info, info.contains(video.getPath()) && info.contains("320x240"));
    }

    @Test
    public void savedRangeBecomesAnMp3OfThatLengthInAudioHistory() throws Exception {
        RangeSeekBar bar = trim.binding.seekbarslice;
        // Thumb 0 is the start and thumb 1 the end; at 25% and 75% of the 4-second clip they land
        // near 1000 and 3000 ms.
        TestMedia.drag(bar, 0, 0.25f);
        TestMedia.drag(bar, 1, 0.75f);
        long start = bar.getSelectedMinValue(), end = bar.getSelectedMaxValue();
        // The 500 ms slack on each side allows for where a drag actually lands without pinning
        // exact values.
        assertTrue(start > 500 && end < 3500);
        // The end label tracks the end thumb, not the clip length, once the range is moved.
        assertEquals(com.lorremex.utils.Utils.convertDuration(end), trim.binding.endDur.getText().toString());
        saveAs("part");
        TestMedia.finishTasks();

        File mp3 = new File(audioFolder, "part.mp3");
        MultimediaInfo info = VideoTrimActivity.getInfo(mp3);
        assertEquals("mp3", info.getFormat());
        // The mp3 must last the selected span within 150 ms; for a 1000 to 3000 ms range that is
        // 2000 plus or minus 150.
        assertEquals(end - start, info.getDuration(), 150);
        assertEquals(mp3.getPath(), db.getHistory(0, 0).get(0).getPath());
        // An audio save must add no row to the video history.
        assertEquals(0, db.getHistory(0, 1).size());
        assertEquals(android.view.View.GONE, trim.binding.progressLayout.getVisibility());
    }

    @Test
    public void videoConversionGivesASmallerMp4InVideoHistory() throws Exception {
        // Choosing video output shows the size choice and hides the audio format group.
        trim.binding.radioVideo.setChecked(true);
        assertEquals(android.view.View.VISIBLE, trim.binding.sizeLayout.getVisibility());
        assertEquals(android.view.View.GONE, trim.binding.radioFormat.getVisibility());
        // The third size entry; the width check expects it to yield 160 px, half of the clip's
        // 320.
        trim.binding.spinSize.setSelection(2);
        trim.binding.btnConvert.performClick();
        TestMedia.finishTasks();

        // The converted video keeps the source name and goes to AudioCutter/Video.
        File mp4 = new File(Environment.getExternalStorageDirectory(), "AudioCutter/Video/clip.mp4");
        MultimediaInfo info = VideoTrimActivity.getInfo(mp4);
        assertEquals(160, (int) info.getVideo().getSize().getWidth());
        assertTrue(mp4.length() < video.length());
        assertEquals("clip", db.getHistory(0, 1).get(0).getTitle());
        assertEquals(0, db.getHistory(0, 0).size());
    }

    @Test
    public void emptyNameConvertsNothing() throws Exception {
        // A name of only a space must count as empty.
        saveAs(" ");
        TestMedia.finishTasks();
        assertEquals("Enter a file name", ShadowToast.getTextOfLatestToast());
        assertFalse(audioFolder.exists());
        assertEquals(0, db.getHistory(0, 0).size());
    }

    @Test
    public void cancelLeavesNoFileAndNoRow() throws Exception {
        trim.binding.btnConvert.performClick();
        // Cancel is pressed before finishTasks runs, so the conversion is stopped while still
        // pending.
        trim.binding.btnCancelProgress.performClick();
        TestMedia.finishTasks();
        assertFalse(new File(audioFolder, "clip.mp3").exists());
        assertEquals(0, db.getHistory(0, 0).size());
    }

    @Test
    public void thumbsNeverCross() {
        RangeSeekBar bar = trim.binding.seekbarslice;
        // Start thumb goes to 75% first, so the later drag of the end thumb to 25% must stop at
        // it.
        TestMedia.drag(bar, 0, 0.75f);
        long start = bar.getSelectedMinValue();
        TestMedia.drag(bar, 1, 0.25f);
        assertEquals(start, bar.getSelectedMaxValue());
        assertEquals(start, bar.getSelectedMinValue());
        // both thumbs on one spot: a touch right of it takes the end thumb
        TestMedia.drag(bar, 0.8f, 1);
        assertEquals(start, bar.getSelectedMinValue());
        // The end thumb dragged to the far right reaches the full duration while the start thumb
        // stays put.
        assertEquals(trim.duration, bar.getSelectedMaxValue());
    }
}
