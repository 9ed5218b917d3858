/*
 * Hosts the settings screen: the activity sets up a toolbar and an ad banner, then places
 * SettingsFragment in the content frame. The fragment loads preferences from XML and wires click
 * actions for opening the play_url and play_rate_url links, sharing, and picking video and audio
 * folders. Folder picks come back through onActivityResult and are stored through Utils under
 * "videofolder" or "audiofolder". set_data then copies those stored values into the preference
 * summaries. Summaries are refreshed on create, resume and pause, and on every shared-preference
 * change while the fragment is resumed.
 */
package com.lorremex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorremex.R;
import com.lorremex.afiledialog.FileChooserActivity;
import com.lorremex.preference.PreferenceFragment;
import com.lorremex.support.ConnectiveCheckingActivity;
import com.lorremex.utils.LogUtils;
import com.lorremex.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivitySettings extends AppCompatActivity {

    NativeExpressAdView adView;
    ConnectiveCheckingActivity con;
    Toolbar toolbar;
    Handler handle;
    Runnable r;

    boolean menu_show;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preference_activity_custom);
        toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);

        // Wrapping the title in an HTML font tag makes the toolbar show it in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.action_settings) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);
        // Two analytics events are sent on each creation, one for each string.
        Utils.getInstance(this).Analytics(getString(R.string.analytic_settings));
        Utils.getInstance(this).Analytics(getString(R.string.action_settings));


        // Display the fragment as the main content.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,
                new SettingsFragment()).commit();


    }

    @Override
    protected void onResume() {
        con = new ConnectiveCheckingActivity(this);
        // Connectivity is checked on every resume, so the banner loads only when a connection is
        // reported and is hidden otherwise.
        if (con.getConnection()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build());
        } else {
            adView.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Request codes tell which action started an activity: 0 is the video folder, 1 the audio
     * folder, 2 more apps, 3 rate and 4 share. Only 0 and 1 are handled when a result comes back.
     */
    public static class SettingsFragment extends PreferenceFragment implements EasyPermissions.PermissionCallbacks, SharedPreferences.OnSharedPreferenceChangeListener {

        private static final String TAG_SHARE = "share";
        private static final String TAG_RATEUS = "rateus";
        private static final String TAG_MOREAPPS = "moreapps";
        Preference rateUsPref, moreAppsPref, sharePref, videoFolderPref, audioFolderPref;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Every key looked up below must exist in this XML. findPreference returns null for an
            // unknown key, and the listener calls that follow would then throw.
            addPreferencesFromResource(R.xml.adjust);

            rateUsPref = findPreference(TAG_RATEUS);
            moreAppsPref = findPreference(TAG_MOREAPPS);
            sharePref = findPreference(TAG_SHARE);
            videoFolderPref = findPreference("videofolder");
            audioFolderPref = findPreference("audiofolder");

            moreAppsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Uri uri = Uri.parse(getString(R.string.play_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivityForResult(intent, 2);
                    // Returning false reports the click as not consumed, which leaves the
                    // preference's default click handling in place.
                    return false;
                }
            });
            rateUsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Uri uri = Uri.parse(getString(R.string.play_rate_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivityForResult(intent, 3);
                    return false;
                }
            });
            sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is the play_rate_url link, and the chooser lets the user
                    // pick the target app.
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.play_rate_url));
                    startActivityForResult(Intent.createChooser(share, getString(R.string.lbl_share_via)), 4);
                    return false;
                }
            });
            videoFolderPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    Intent intent=new Intent(getActivity(),FileChooserActivity.class);
                    // The chooser is started with input_folder_mode set and request code 0, so its
                    // answer is routed to the video-folder branch of onActivityResult.
                    intent.putExtra("input_folder_mode", true);
                    startActivityForResult(intent,0);
                    return true;
                }
            });

            audioFolderPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    Intent intent=new Intent(getActivity(),FileChooserActivity.class);
                    intent.putExtra("input_folder_mode", true);
                    startActivityForResult(intent,1);
                    return true;
                }
            });

            set_data();
        }
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {


            super.onActivityResult(requestCode, resultCode, data);
            // Data is used only after RESULT_OK, so a cancelled pick leaves both the stored folder
            // and the summary unchanged. Both request codes read the same output_file_object
            // extra; the code decides which preference key receives it.
            if(requestCode==0&&resultCode==Activity.RESULT_OK) {
                String title=data.getStringExtra("output_file_object");
                Utils.getInstance(getActivity()).setString("videofolder",title);
                videoFolderPref.setSummary(title);
            }else if(requestCode==1&&resultCode==Activity.RESULT_OK) {
                String title=data.getStringExtra("output_file_object");
                Utils.getInstance(getActivity()).setString("audiofolder",title);
                audioFolderPref.setSummary(title);
            }
        }
        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               String[] permissions, int[] grantResults) {
        }

        /**
         * Reads both stored folder values through Utils and shows them as summaries, so the screen
         * reflects whatever was last saved, including picks returned from FileChooserActivity.
         */
        public void set_data(){
            String vFolder=Utils.getInstance(getActivity()).getString("videofolder");
            String aFolder=Utils.getInstance(getActivity()).getString("audiofolder");

            videoFolderPref.setSummary(vFolder);
            audioFolderPref.setSummary(aFolder);
        }
        @Override
        public void onResume() {
            super.onResume();
            LogUtils.i("resume");
            set_data();
            // Registration here is paired with unregistration in onPause, so
            // onSharedPreferenceChanged runs only while the fragment is resumed.
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // The summaries are refreshed before the listener is removed, because later changes no
            // longer trigger set_data until onResume.
            set_data();
            getPreferenceScreen().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                              String key) {
            // Any key change triggers a full refresh of both summaries, whether or not the changed
            // key is one of the folders.
            set_data();
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {

        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {

        }
    }
}
