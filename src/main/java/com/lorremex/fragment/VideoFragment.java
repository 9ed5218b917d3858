/*
 * onCreateView puts a loading view into the binding's frame, reads the fragment arguments and
 * starts LoadVideos. The task's onPostExecute hands the list to showVideos, which swaps the
 * loading view for a grid backed by an ArrayAdapter. These steps share the binding, the host
 * callback set in onAttach and the optional list of already selected videos. The host must
 * implement both OnVideoSelectedListener and EventListener, and arguments must be set before the
 * view is created.
 */
package com.lorremex.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lorremex.R;
import com.lorremex.activity.VideoTrimActivity;
import com.lorremex.databinding.FragmentVideoBinding;
import com.lorremex.databinding.ViewGridItemMediaChooserBinding;
import com.lorremex.databinding.ViewGridLayoutMediaChooserBinding;
import com.lorremex.databinding.ViewLoadingMediaChooserBinding;
import com.lorremex.interfaces.EventListener;
import com.lorremex.model.MediaModel;
import com.lorremex.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the MediaStore videos of the folder named by the "name" argument (all videos without
 * it), newest first. The loading view stands until the query is done, then a grid replaces it.
 * A tapped video is reported to the host and opened in the trimmer, and the host is closed.
 */
public class VideoFragment extends Fragment {

    /**
     * The host activity implements this interface; onAttach casts the context to it, so a host
     * without it fails with ClassCastException on attach.
     */
    public interface OnVideoSelectedListener {
        void onVideoSelectedCount(int noOfVideos);

        void onVideoSelected(MediaModel video);

        void onVideoUnselected(MediaModel video);
    }

    /**
     * doInBackground reads these columns by index: 0 is the file path, 1 the title and 2 the
     * duration as a long.
     */
    private static final String[] PROJECTION = {MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
    FragmentVideoBinding binding;
    private OnVideoSelectedListener mCallback;
    /**
     * May be null when the argument is missing; getView then shows every item unchecked.
     */
    private ArrayList<MediaModel> mSelectedVideos;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (OnVideoSelectedListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);
        // Attaches the loading view to frame right away; showVideos later removes it.
        ViewLoadingMediaChooserBinding.inflate(inflater, binding.frame, true);
        // getArguments() must be non-null here, or this line throws NullPointerException.
        mSelectedVideos = getArguments().getParcelableArrayList("selectedVideos");
        // The task keeps the application context for the query; a null name means no folder
        // filter.
        new LoadVideos(getActivity().getApplicationContext(), getArguments().getString("name")).execute();
        return binding.getRoot();
    }

    private void showVideos(final ArrayList<MediaModel> videos) {
        binding.frame.removeAllViews();
        ViewGridLayoutMediaChooserBinding grid = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_grid_layout_media_chooser, binding.frame, true);
        // Resource id 0 is never inflated, because getView is overridden and builds each row from
        // its binding.
        grid.gridViewFromMediaChooser.setAdapter(new ArrayAdapter<MediaModel>(getActivity(), 0, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row already carries its binding, so getBinding reuses it instead of
                // inflating again.
                ViewGridItemMediaChooserBinding item = convertView == null
                        ? ViewGridItemMediaChooserBinding.inflate(getLayoutInflater(), parent, false)
                        : DataBindingUtil.<ViewGridItemMediaChooserBinding>getBinding(convertView);
                final MediaModel video = getItem(position);
                item.title.setText(video.name);
                item.nameTextViewFromMediaChooserBucketRowView.setText(Utils.convertDuration(video.duration));
                item.imageThumb.setImageResource(R.drawable.ic_video_mp4);
                // Membership uses MediaModel's equals and is checked again each time a row is
                // drawn.
                item.checkTextViewFromMediaChooserGridItemRowView.setChecked(mSelectedVideos != null && mSelectedVideos.contains(video));
                item.icShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // Shares the raw file path as a file URI with a generic video MIME type
                        // through a chooser.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(video.url)));
                        sendIntent.setType("video/*");
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.lbl_share_via)));
                    }
                });
                return item.getRoot();
            }
        });
        grid.gridViewFromMediaChooser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the same list the adapter was built on, so the position maps straight
                // to the tapped video.
                MediaModel video = videos.get(position);
                mCallback.onVideoSelected(video);
                // The host is told first, then the trimmer starts with the path and name, and then
                // the host is closed through EventListener.
                startActivity(new Intent(getActivity(), VideoTrimActivity.class)
                        .putExtra("path", video.url)
                        .putExtra("name", video.name));
                ((EventListener) getActivity()).FinishAct();
            }
        });
    }

    /**
     * Queries the videos off the main thread; the folder name goes in as a selection argument.
     */
    private class LoadVideos extends AsyncTask<Void, Void, ArrayList<MediaModel>> {

        private final Context context;
        private final String name;

        LoadVideos(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        @Override
        protected ArrayList<MediaModel> doInBackground(Void... params) {
            ArrayList<MediaModel> videos = new ArrayList<>();
            // The selection and its argument are both null when name is null, which returns every
            // video; otherwise the bucket display name must equal name exactly.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    name == null ? null : MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?",
                    name == null ? null : new String[]{name}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // A null cursor yields an empty list, so the grid still replaces the loading view.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    videos.add(new MediaModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                }
                cursor.close();
            }
            return videos;
        }

        @Override
        protected void onPostExecute(ArrayList<MediaModel> videos) {
            // The query can outlast the fragment; once the fragment is no longer added,
            // getActivity may be null, so the result is dropped.
            if (isAdded()) {
                showVideos(videos);
            }
        }
    }
}
