/*
 * Robolectric tests for the settings screen. Each test takes the preference list as the first
 * child of content_frame and clicks rows by key. For the folder preferences, the test runs the
 * started FileChooserActivity, navigates it and feeds its result back with receiveResult. It then
 * checks the value stored by Utils and the preference summary. A cancelled pick must leave the
 * stored folder as it was. Link rows must start their share or view intents.
 */
package com.lorremex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lorremex.R;
import com.lorremex.afiledialog.FileChooserActivity;
import com.lorremex.utils.Utils;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    ActivitySettings activity;
    ListView list;
    /**
     * Robolectric's external storage root; the folders made and expected below are under it.
     */
    File storage = Environment.getExternalStorageDirectory();

    @Before
    public void open() {
        // Made before the screen opens, so the chooser can list Media and then Out.
        new File(storage, "Media/Out").mkdirs();
        activity = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // The preference fragment's ListView is the first child of the content frame.
        list = (ListView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
    }

    /**
     * Clicks the row whose preference has this key, which starts that preference's action, and
     * returns the preference. A key not in the list fails the test with the key as the message.
     */
    private Preference preference(String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, 0);
                return (Preference) list.getAdapter().getItem(i);
            }
        }
        throw new AssertionError(key);
    }

    /**
     * Taps every row whose item equals name; with no match nothing happens and the chooser stays
     * in its current folder.
     */
    private void tapFolder(ListView folders, String name) {
        for (int i = 0; i < folders.getCount(); i++) {
            if (name.equals(folders.getItemAtPosition(i))) {
                folders.performItemClick(null, i, 0);
            }
        }
    }

    @Test
    public void chosenFolderIsStoredAndShown() {
        // Both folder keys go through the same choose, confirm and return flow.
        for (String key : new String[]{"videofolder", "audiofolder"}) {
            Preference preference = preference(key);
            // Kept so the chooser's result can be delivered against the same request.
            Intent request = shadowOf(activity).getNextStartedActivity();
            assertTrue(request.getBooleanExtra("input_folder_mode", false));
            FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class, request).setup().get();
            ListView folders = (ListView) chooser.findViewById(R.id.list_folders);
            tapFolder(folders, "Media");
            tapFolder(folders, "Out");
            chooser.findViewById(R.id.btn_ok).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            // Delivers the chooser's result intent to the settings screen as its activity result.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

            // The expected value is the absolute path, storage root plus Media/Out.
            String chosen = new File(storage, "Media/Out").getPath();
            assertEquals(chosen, Utils.getInstance(activity).getString(key));
            // The summary must show the new folder too, not only the stored value.
            assertEquals(chosen, preference.getSummary());
        }
    }

    @Test
    public void upThenBackLeavesTheStoredFolder() {
        // With fresh preferences this is the Utils default, AudioCutter/Audio under the storage
        // root.
        String before = Utils.getInstance(activity).getString("audiofolder");
        preference("audiofolder");
        Intent request = shadowOf(activity).getNextStartedActivity();
        FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class, request).setup().get();
        ListView folders = (ListView) chooser.findViewById(R.id.list_folders);
        tapFolder(folders, "Media");
        // Up goes from Media back to the storage root, which the current folder label must then
        // show.
        chooser.findViewById(R.id.btn_up).performClick();
        assertEquals(storage.getPath(), ((android.widget.TextView) chooser.findViewById(R.id.text_current_folder)).getText().toString());
        assertEquals("Media", folders.getItemAtPosition(0));
        // Back must cancel, and the null result data must leave the stored value unchanged.
        chooser.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(before, Utils.getInstance(activity).getString("audiofolder"));
    }

    @Test
    public void linksStartTheirIntents() {
        preference("share");
        // The share row starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying
        // the rate link as text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.play_rate_url), share.getStringExtra(Intent.EXTRA_TEXT));
        // Rate us opens the rate link, and more apps the store link, as the started intent's data.
        preference("rateus");
        assertEquals(activity.getString(R.string.play_rate_url), shadowOf(activity).getNextStartedActivity().getDataString());
        preference("moreapps");
        assertEquals(activity.getString(R.string.play_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
