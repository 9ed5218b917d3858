/*
 * Hosts a VideoFragment in containerView under a toolbar with a white title and an up arrow, and
 * shows a native express ad only while a connection is present. When the launching intent carries
 * a "selectedVideos" list, the activity takes that list and the intent's "name" as its title, and
 * replays the list through its selection callbacks. Only then is the fragment built, so
 * getVideoFragment can copy the list into the fragment's arguments. FinishAct, from EventListener,
 * closes the activity.
 */
package com.lorremex.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorremex.R;
import com.lorremex.databinding.ActivityVideoBinding;
import com.lorremex.fragment.VideoFragment;
import com.lorremex.interfaces.EventListener;
import com.lorremex.model.MediaModel;
import com.lorremex.support.ConnectiveCheckingActivity;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity implements VideoFragment.OnVideoSelectedListener, EventListener {

    /**
     * Starts empty and is replaced only by a non-null list from the intent, so it is never null
     * when getVideoFragment reads it.
     */
    private ArrayList<MediaModel> mCurrentSelectedVideos = new ArrayList<MediaModel>();
    private ArrayList<MediaModel> mCurrentSelectedImages = new ArrayList<MediaModel>();
    private ArrayList<MediaModel> mSelectedVideos = new ArrayList<MediaModel>();
    private VideoFragment mVideoFragment;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    NativeExpressAdView adView;
    ConnectiveCheckingActivity con;

    ActivityVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);

        binding.toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.video) + "</font>"));

        adView = findViewById(R.id.adView);

        // The title is swapped for the "name" extra whenever the intent carries the list, even an
        // empty one; only a non-empty list is replayed through the callbacks.
        if (getIntent().<MediaModel>getParcelableArrayListExtra("selectedVideos") != null) {
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getIntent().getStringExtra("name") + "</font>"));
            this.mCurrentSelectedVideos = getIntent().<MediaModel>getParcelableArrayListExtra("selectedVideos");
            if (this.mCurrentSelectedVideos.size() > 0) {
                onVideoSelectedCount(mCurrentSelectedVideos.size());
                for (MediaModel selVideo : this.mCurrentSelectedVideos) {
                    onVideoSelected(selVideo);
                }
            }
        }
        // The fragment is added after the selection list is settled, because getVideoFragment
        // copies that list into the fragment's arguments.
        this.mFragmentManager = getSupportFragmentManager();
        this.mFragmentTransaction = this.mFragmentManager.beginTransaction();
        this.mFragmentTransaction.replace(R.id.containerView, getVideoFragment()).commit();
    }

    @Override
    protected void onResume() {
        // Connectivity is checked on every resume, so the ad is hidden while offline and a fresh
        // ad is requested each time the activity returns with a connection.
        con = new ConnectiveCheckingActivity(this);
        if (con.getConnection()) {
            binding.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("6789FABA0853B9ABB0EE485744AAD324").addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build();
            binding.adView.loadAd(adRequest);
        } else
            binding.adView.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Builds the fragment once and caches it, so later calls return the same instance with its
     * first arguments. The "name" extra is passed only when isFromBucket is set. For example, a
     * launch from a bucket with two selected videos gives arguments holding the name and a
     * two-item list.
     */
    private VideoFragment getVideoFragment() {
        if (this.mVideoFragment != null) {
            return this.mVideoFragment;
        }
        boolean isFromBucket = getIntent() != null && getIntent().getBooleanExtra("isFromBucket", false);
        this.mVideoFragment = new VideoFragment();
        Bundle args = new Bundle();
        if (isFromBucket) {
            args.putString("name", getIntent().getStringExtra("name"));
        }
        if (this.mCurrentSelectedVideos != null) {
            args.putParcelableArrayList("selectedVideos", this.mCurrentSelectedVideos);
        }
        this.mVideoFragment.setArguments(args);
        return this.mVideoFragment;
    }

    @Override
    public void onVideoSelectedCount(int noOfVideos) {
        String tabTitle;
        if (noOfVideos > 0) {
            tabTitle = getResources().getString(R.string.videos_tab) + "  (" + noOfVideos + ")";
        } else {
            tabTitle = getResources().getString(R.string.video);
        }
    }

    @Override
    public void onVideoSelected(MediaModel image) {

    }

    @Override
    public void onVideoUnselected(MediaModel image) {

    }

    /**
     * Lets code holding this activity as an EventListener close the screen.
     */
    @Override
    public void FinishAct() {
        finish();
    }
}
