/*
 * Shows the device's video folders in a grid and opens a video picker for the folder the user
 * taps. init queries the media store once, folds the rows into distinct BucketEntry folders and
 * binds them through BucketGridAdapter. The fragment is retained, so later onCreateView calls
 * reuse the same view and adapter instead of querying again. Each tap forwards the selection list
 * set by the host to the picker.
 */
package com.lorremex.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.lorremex.R;
import com.lorremex.activity.VideoActivity;
import com.lorremex.adapter.BucketGridAdapter;
import com.lorremex.model.BucketEntry;
import com.lorremex.model.MediaModel;
import com.lorremex.utils.LogUtils;

import java.util.ArrayList;

public class BucketVideoFragment extends Fragment {

    private GridView mGridView;
    private BucketGridAdapter mBucketAdapter;
    /**
     * The order must match the INDEX_ constants: bucket id 0, display name 1, file path 2.
     */
    private static final String[] PROJECTION_BUCKET = {MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA
    };
    private final int INDEX_BUCKET_ID = 0;
    private final int INDEX_BUCKET_NAME = 1;
    private final int INDEX_BUCKET_URL = 2;
    private Cursor mCursor;
    private HorizontalScrollView scroll_view;
    private View mView;

    /**
     * Returns the list object last passed to setCurrentSelectedVideos, or null if none was set.
     */
    public ArrayList<MediaModel> getCurrentSelectedVideos() {
        return mCurrentSelectedVideos;
    }

    public void setCurrentSelectedVideos(ArrayList<MediaModel> mCurrentSelectedVideos) {
        this.mCurrentSelectedVideos = mCurrentSelectedVideos;
    }

    private ArrayList<MediaModel> mCurrentSelectedVideos;

    public BucketVideoFragment() {
        // Retaining the instance keeps mView, the adapter and the selection across configuration
        // changes, which is what lets onCreateView reuse them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // The first call inflates the layout and loads the folders; later calls return the cached
        // view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_grid_layout_chooser, container, false);
            mGridView = mView.findViewById(R.id.gridView);
            scroll_view = mView.findViewById(R.id.scroll_view);
            init();
        } else {
            // The manager may already have removed it from the container.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            // When nothing was loaded, the empty-media message is shown again on every re-show.
            if (mBucketAdapter == null || mBucketAdapter.getCount() == 0) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_media_file_available), Toast.LENGTH_SHORT).show();
                scroll_view.setVisibility(View.GONE);
            }
        }
        return mView;
    }

    private void init() {
        // Rows come newest first by DATE_TAKEN, so the row kept for each folder carries the path
        // of its most recent video.
        mCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION_BUCKET, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        ArrayList<BucketEntry> buffer = new ArrayList<BucketEntry>();
        try {
            BucketEntry entry;
            while (mCursor.moveToNext()) {
                entry = new BucketEntry(mCursor.getInt(INDEX_BUCKET_ID), mCursor.getString(INDEX_BUCKET_NAME), mCursor
                        .getString(INDEX_BUCKET_URL));
                // Deduplication relies on BucketEntry's equals. The list lookup is linear, so the
                // scan grows with rows times folders.
                if (!buffer.contains(entry)) {
                    buffer.add(entry);
                }
            }

            LogUtils.i("count " + mCursor.getCount());
            // This tests the raw row count, not the size of buffer; any row at all yields an
            // adapter over the deduplicated folders.
            if (mCursor.getCount() > 0) {
                mBucketAdapter = new BucketGridAdapter(getActivity(), 0, buffer, true);
                // The adapter is given a back-reference to this fragment.
                mBucketAdapter.bucketVideoFragment = BucketVideoFragment.this;
                mGridView.setAdapter(mBucketAdapter);
            } else {
                scroll_view.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_media_file_available), Toast.LENGTH_SHORT).show();
            }

            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BucketEntry bucketEntry = (BucketEntry) parent.getItemAtPosition(position);
                    Intent selectVideoIntent = new Intent(getActivity(), VideoActivity.class);
                    selectVideoIntent.putExtra("name", bucketEntry.bucketName);
                    selectVideoIntent.putExtra("isFromBucket", true);
                    if (mCurrentSelectedVideos != null) {
                        selectVideoIntent.putParcelableArrayListExtra("selectedVideos", mCurrentSelectedVideos);
                    }
                    // The picker starts from the host activity with request code 2000, so its
                    // result reaches the activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(selectVideoIntent, 2000);
                }
            });

        } catch (Exception e) {
        } finally {
            // Runs whether the scan succeeded or threw; the query gives null when no media store
            // answers.
            if (mCursor != null) {
                mCursor.close();
            }
        }
    }

    /**
     * @return the bucket adapter, or null if no buckets were loaded
     */
    public BucketGridAdapter getAdapter() {
        if (mBucketAdapter != null) {
            return mBucketAdapter;
        } else {
            return null;
        }
    }
}
