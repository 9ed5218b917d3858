/*
 * Binds a detail layout whose only bound view is its root LinearLayout, so it gives callers no
 * typed views. The constructor maps a single slot without an ID table, clears the root's marker
 * tag and schedules a pass, and that pass just clears mDirtyFlags. Variables and field changes are
 * always refused.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds the activity_detail layout: an empty detail screen; it has no views by ID.
 */
public class ActivityDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a pass is pending: -1 at first, 1 after invalidateAll, and 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
    }

    public ActivityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // One slot and a null ID table mean that only the root, found by its tag, is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Always false, since the layout declares no variables.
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
    public static ActivityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check keeps a view from another layout from being taken as this binding's root.
        if ("layout/activity_detail_0".equals(view.getTag())) {
            return new ActivityDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
