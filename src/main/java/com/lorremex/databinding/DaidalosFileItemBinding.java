/*
 * Binds a one-view row whose root is itself the TextView textName, so there is no separate
 * container and no ID map. The constructor maps that single slot, links the root to this binding
 * and requests a rebind, which only clears mDirtyFlags.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Binds the daidalos_file_item layout: one row of the folder chooser: the root text view shows the
 * folder name.
 */
public class DaidalosFileItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    private long mDirtyFlags;
    public final TextView textName;

    static {
        sIncludes = null;
    }

    public DaidalosFileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // One slot and a null ID map: the root is found by its layout tag alone and lands in
        // bindings[0].
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, null);
        this.textName = (TextView) bindings[0];
        // textName is the root, so its plain tag is cleared here before setRootTag links the
        // binding.
        this.textName.setTag(null);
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

    /**
     * There are no variables, so any id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static DaidalosFileItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for daidalos_file_item passes; any other view throws
        // RuntimeException.
        if ("layout/daidalos_file_item_0".equals(view.getTag())) {
            return new DaidalosFileItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
