/*
 * Fills a grid with one tile per BucketEntry. Each tile shows the folder name, and Picasso loads
 * the file at bucketUrl, crops it to 150 by 150 pixels and shows a video placeholder until the
 * image arrives.
 */
package com.lorremex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;
import com.lorremex.R;
import com.lorremex.databinding.ViewGridBucketItemMediaChooserBinding;
import com.lorremex.fragment.BucketVideoFragment;
import com.lorremex.model.BucketEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * One tile per media folder: the folder's name and a thumbnail of its newest file.
 */
public class BucketGridAdapter extends ArrayAdapter<BucketEntry> {

    public BucketVideoFragment bucketVideoFragment;

    public BucketGridAdapter(Context context, int resource, ArrayList<BucketEntry> categories, boolean isFromVideo) {
        super(context, resource, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its binding, so only a new tile inflates the layout;
        // getBinding finds the binding made by that earlier inflate.
        ViewGridBucketItemMediaChooserBinding binding = convertView == null
                ? DataBindingUtil.<ViewGridBucketItemMediaChooserBinding>inflate(LayoutInflater.from(getContext()), R.layout.view_grid_bucket_item_media_chooser, parent, false)
                : DataBindingUtil.<ViewGridBucketItemMediaChooserBinding>getBinding(convertView);
        BucketEntry entry = getItem(position);
        binding.nameTextViewFromMediaChooserBucketRowView.setText(entry.bucketName);
        // Picasso cancels any older load into the same ImageView, so a recycled tile ends up
        // showing only its new image.
        Picasso.with(getContext()).load(new File(entry.bucketUrl)).resize(150, 150).centerCrop().placeholder(R.drawable.ic_video_mp4).into(binding.imageViewFromMediaChooserBucketRowView);
        return binding.getRoot();
    }
}
