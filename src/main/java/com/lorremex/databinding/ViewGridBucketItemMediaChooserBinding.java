/*
 * Exposes a folder tile's thumbnail ImageView and folder-name TextView, keeping the root linear
 * layout private. The constructor collects both views and the root in one mapBindings pass, links
 * the root to this binding and marks it dirty. The binding sets no values on the views itself:
 * callers fill the image and the text, and the binding pass only clears mDirtyFlags.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorremex.R;

/**
 * Binds the view_grid_bucket_item_media_chooser layout: one folder tile: thumbnail and folder
 * name.
 */
public class ViewGridBucketItemMediaChooserBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imageViewFromMediaChooserBucketRowView;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    public final TextView nameTextViewFromMediaChooserBucketRowView;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewFromMediaChooserBucketRowView, 1);
        sViewsWithIds.put(R.id.nameTextViewFromMediaChooserBucketRowView, 2);
    }

    public ViewGridBucketItemMediaChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Three slots: the root at 0, the image at 1 and the name at 2, as in the static map.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageViewFromMediaChooserBucketRowView = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker; it is cleared before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.nameTextViewFromMediaChooserBucketRowView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks a pending pass; requestRebind then schedules executeBindings,
            // which sets it back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so this always reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // No view takes a binding expression, so a pass only clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewGridBucketItemMediaChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for view_grid_bucket_item_media_chooser throws, and the message
        // names the tag it found.
        if ("layout/view_grid_bucket_item_media_chooser_0".equals(view.getTag())) {
            return new ViewGridBucketItemMediaChooserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
