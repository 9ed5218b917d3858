/*
 * Exposes the folder chooser's current-folder text, up button, folder list and select button, plus
 * a private root. The constructor fills all four public fields from one mapBindings pass, links
 * the root to this binding and marks it dirty. No variables or observed fields exist, so
 * mDirtyFlags is the only state that changes: hasPendingBindings reports it nonzero until
 * executeBindings clears it.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorremex.R;

/**
 * Binds the daidalos_file_chooser layout: the folder chooser: current folder, up button, folder
 * list and select button.
 */
public class DaidalosFileChooserBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btnOk;
    public final Button btnUp;
    public final ListView listFolders;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    public final TextView textCurrentFolder;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by ID.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot that field reads below; for example, btn_up maps to 2 and btnUp
        // takes bindings[2]. The values must stay unique and below the slot count of 5.
        sViewsWithIds.put(R.id.text_current_folder, 1);
        sViewsWithIds.put(R.id.btn_up, 2);
        sViewsWithIds.put(R.id.list_folders, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }

    public DaidalosFileChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnOk = (Button) bindings[4];
        this.btnUp = (Button) bindings[2];
        this.listFolders = (ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker from the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.textCurrentFolder = (TextView) bindings[1];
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
        return false;
    }

    /**
     * No observables are registered, so no field change ever triggers a rebind.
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
    public static DaidalosFileChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails the equals check and throws.
        if ("layout/daidalos_file_chooser_0".equals(view.getTag())) {
            return new DaidalosFileChooserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
