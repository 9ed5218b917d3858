/*
 * Binds the activity_song list screen and exposes its toolbar, ListView, loading ProgressBar and
 * ad view as final fields filled once in the constructor. mapBindings walks the inflated tree into
 * a five-slot array: slot 0 is the root, found by its layout tag, and slots 1 to 4 come from
 * sViewsWithIds. With no variables in the layout, hasPendingBindings is true only between
 * invalidateAll and the next executeBindings.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.NativeExpressAdView;
import com.lorremex.R;

/**
 * Binds the activity_song layout: a list screen: toolbar, list, loading bar for further pages and
 * ad view.
 */
public class ActivitySongBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final NativeExpressAdView adView;
    public final ProgressBar loadingBar;
    public final ListView lvListview;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 1.
     */
    private long mDirtyFlags;
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lv_listview, 2);
        sViewsWithIds.put(R.id.loading_bar, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    public ActivitySongBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are 5 slots, the root plus four IDs; each cast below reads the slot the static
        // block gave that ID, so loading_bar is read from slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adView = (NativeExpressAdView) bindings[4];
        this.loadingBar = (ProgressBar) bindings[3];
        this.lvListview = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it at
        // once.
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
        // Always false, telling callers that no variable ID is known to this binding.
        return false;
    }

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
    public static ActivitySongBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_song is accepted; any other tag, including null, throws.
        if ("layout/activity_song_0".equals(view.getTag())) {
            return new ActivitySongBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
