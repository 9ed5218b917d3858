/*
 * Binds the two views of the view_loading_media_chooser layout, a root LinearLayout and one
 * TextView, and applies the "tvfont" font key to that text view on each rebind. No id table is
 * used, so both views are found through their layout tags in slots 0 and 1. invalidateAll sets the
 * dirty bit and requests a rebind, and executeBindings consumes that bit. The static inflate and
 * bind methods create instances after checking the root tag.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorremex.R;
import com.lorremex.support.Bindings;

public class ViewLoadingMediaChooserBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    static {
        sIncludes = null;
        // Null, so mapBindings locates views only by their tags.
        sViewsWithIds = null;
    }

    public ViewLoadingMediaChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 2 covers slots 0 and 1. A smaller count would leave mboundView1 out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding marker tag from each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is tested by executeBindings.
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
        // The binding has no variables, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under one lock, so a concurrent invalidateAll is not
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((1 & dirtyFlags) != 0) {
            // Runs only when bit 1 was set, so a rebind with clear flags changes nothing.
            Bindings.setFont(this.mboundView1, "tvfont");
        }
    }

    @NonNull
    public static ViewLoadingMediaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoadingMediaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewLoadingMediaChooserBinding) DataBindingUtil.inflate(inflater, R.layout.view_loading_media_chooser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewLoadingMediaChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoadingMediaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_loading_media_chooser, null, false), bindingComponent);
    }

    @NonNull
    public static ViewLoadingMediaChooserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLoadingMediaChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag skips construction and reaches the exception.
        if ("layout/view_loading_media_chooser_0".equals(view.getTag())) {
            return new ViewLoadingMediaChooserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
