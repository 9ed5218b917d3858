package com.lorremex;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import com.lorremex.stubs.MediaStoreProvider;
import com.lorremex.support.RangeSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: media files made by JAVE's ffmpeg on the device's storage, the media-store
 * stand-in, waiting for the app's background tasks, and dragging a range bar's thumb.
 */
public final class TestMedia {

    private TestMedia() {
    }

    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Writes a file of the given seconds under external storage: a test picture in high quality
     * with a tone for .mp4, a tone alone otherwise; tags are "key=value".
     */
    public static File make(String path, int seconds, String... tags) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList(new DefaultFFMPEGLocator().getExecutablePath(), "-v", "error"));
        if (path.endsWith(".mp4")) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=10",
                    "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "mpeg4", "-q:v", "1"));
        } else {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds));
        }
        for (String tag : tags) {
            command.addAll(Arrays.asList("-metadata", tag));
        }
        command.addAll(Arrays.asList("-y", file.getPath()));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed for " + path);
        }
        return file;
    }

    /**
     * Waits until the AsyncTasks queued so far have run, then lets their results reach the main
     * thread; repeated because a result may start another task.
     */
    public static void finishTasks() throws Exception {
        for (int i = 0; i < 3; i++) {
            FutureTask<Void> marker = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(marker);
            marker.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Drags a thumb of the bar from one fraction of its width to another.
     */
    public static void drag(RangeSeekBar bar, float from, float to) {
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
    }
}
