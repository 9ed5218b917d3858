package com.lorremex;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lorremex.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts the app in Robolectric, the host that stands in for the device. It is the host's part,
 * not a test, and plain `mvn test` leaves it out:
 * mvn test -Dtest=Launcher -Dmedia=/path/to/folder
 * It registers the media-store stand-in, copies the named folder with its media files into the
 * device's storage, launches MainActivity and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        TestMedia.registerMediaStore();
        File media = new File(System.getProperty("media"));
        copy(media, new File(Environment.getExternalStorageDirectory(), media.getName()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.finishTasks();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File file : from.listFiles()) {
                copy(file, new File(to, file.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath());
        }
    }

    /**
     * Prints each visible text; the rows of a list or grid are indented under it.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, list), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
