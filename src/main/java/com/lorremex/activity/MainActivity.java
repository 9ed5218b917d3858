/*
 * Builds the start screen from the activity_main layout through its binding and makes the toolbar
 * the action bar. It fills the pager with two pages: position 0 is a VideoListFragment titled with
 * the video string, and position 1 is an ImageListFragment titled with the audio string. The
 * options menu, inflated from menu_main, starts one of three activities by item ID, and any other
 * item falls through to the base class.
 */
package com.lorremex.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lorremex.R;
import com.lorremex.databinding.ActivityMainBinding;
import com.lorremex.fragment.ImageListFragment;
import com.lorremex.fragment.VideoListFragment;

/**
 * The start screen: the Video page and the Audio page in a pager, and a menu to the video
 * history, the settings and the about screen.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that page yet, so each new fragment below is made once per page and then reused.
        binding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets the ImageListFragment; getCount keeps positions
                // to 0 and 1.
                return position == 0 ? new VideoListFragment() : new ImageListFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.video : R.string.audio);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_history:
                startActivity(new Intent(this, VideoHistory.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, ActivitySettings.class));
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, ActivityAbout.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
