/*
 * Hosts one BucketVideoFragment in its own container and shows a banner ad when online.
 * onActivityCreated places that child through the child fragment manager. getVideoFragment creates
 * the child once and hands it this fragment's selection list, so both hold the same ArrayList
 * object.
 */
package com.lorremex.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.lorremex.R;
import com.lorremex.databinding.VideoFragmentBinding;
import com.lorremex.model.MediaModel;
import com.lorremex.support.ConnectiveCheckingActivity;
import com.lorremex.utils.Utils;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {
    VideoFragmentBinding binding;
    ConnectiveCheckingActivity con;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private BucketVideoFragment mVideoFragment;
    private ArrayList<MediaModel> mSelectedVideos = new ArrayList<MediaModel>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.getInstance(getActivity()).Analytics(getString(R.string.analytic_video));
        // The child fragment manager ties the nested fragment to this fragment's lifecycle rather
        // than the activity's.
        mFragmentManager = getChildFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace removes any child already in containerView before adding this one. Because
        // getVideoFragment caches its result, a repeat call puts back the same instance.
        mFragmentTransaction.replace(R.id.containerView, getVideoFragment()).commit();
    }


    @Override
    public void onResume() {
        con = new ConnectiveCheckingActivity(getActivity());
        // Uses the same ad rule as the audio list: request when getConnection is true, otherwise
        // hide the view.
        if (con.getConnection()) {
            binding.adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("6789FABA0853B9ABB0EE485744AAD324")
                    .addTestDevice("2F329FDBB2FBF9260E5B0E84CF34D474").build();
            binding.adView.loadAd(adRequest);
        } else {
            binding.adView.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Creates the child on first call and returns the cached one afterwards. The setter stores the
     * reference, so later changes to the contents of mSelectedVideos are visible to the child.
     */
    private BucketVideoFragment getVideoFragment() {
        if (mVideoFragment != null) {
            return mVideoFragment;
        }
        mVideoFragment = new BucketVideoFragment();
        if (mSelectedVideos != null) {
            mVideoFragment.setCurrentSelectedVideos(mSelectedVideos);
        }
        return mVideoFragment;
    }


    /**
     * A one-page adapter: every position returns the cached child from getVideoFragment, titled
     * "video".
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getVideoFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "video";
        }


    }
}
