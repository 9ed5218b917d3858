/*
 * Binds the views of the view_grid_item_media_chooser layout to fields and applies the "tvfont"
 * font key to its two text views when a rebind runs. The constructor maps six slots. Tagged views
 * fill slots 0 to 2, and views looked up by id fill slots 3 to 5. invalidateAll marks the fonts as
 * pending, and executeBindings applies them once and clears the flag. The static inflate and bind
 * methods create instances, and bind requires the layout's own root tag.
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
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorremex.R;
import com.lorremex.support.Bindings;

public class ViewGridItemMediaChooserBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CheckedTextView checkTextViewFromMediaChooserGridItemRowView;
    public final ImageView icShare;
    public final ImageView imageThumb;
    /**
     * Bit 1 means the fonts are pending. It is read and cleared under synchronized(this).
     */
    private long mDirtyFlags;
    public final TextView nameTextViewFromMediaChooserBucketRowView;
    public final TextView title;
    public final RelativeLayout videoLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are assigned by id. For example, R.id.ic_share maps to 5, so icShare is
        // read from bindings[5].
        sViewsWithIds.put(R.id.image_thumb, 3);
        sViewsWithIds.put(R.id.checkTextViewFromMediaChooserGridItemRowView, 4);
        sViewsWithIds.put(R.id.ic_share, 5);
    }

    public ViewGridItemMediaChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 6 covers slots 0 to 5. A smaller count would make the cast of slot 5 go out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkTextViewFromMediaChooserGridItemRowView = (CheckedTextView) bindings[4];
        this.icShare = (ImageView) bindings[5];
        this.imageThumb = (ImageView) bindings[3];
        this.nameTextViewFromMediaChooserBucketRowView = (TextView) bindings[2];
        // Clears the binding marker tag on the tagged views in slots 0 to 2.
        this.nameTextViewFromMediaChooserBucketRowView.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.videoLayout = (RelativeLayout) bindings[0];
        this.videoLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which sets the fonts.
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
        // The binding has no variables, so every id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Taking and clearing the flags together means an invalidateAll during the font calls
            // leaves the bit set for another pass.
            this.mDirtyFlags = 0;
        }
        if ((1 & j) != 0) {
            Bindings.setFont(this.nameTextViewFromMediaChooserBucketRowView, "tvfont");
            Bindings.setFont(this.title, "tvfont");
        }
    }

    @NonNull
    public static ViewGridItemMediaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGridItemMediaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewGridItemMediaChooserBinding) DataBindingUtil.inflate(inflater, R.layout.view_grid_item_media_chooser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewGridItemMediaChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGridItemMediaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, so the root tag is verified.
        return bind(inflater.inflate(R.layout.view_grid_item_media_chooser, null, false), bindingComponent);
    }

    @NonNull
    public static ViewGridItemMediaChooserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGridItemMediaChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other or null tag throws, so this binding cannot wrap a view from a different
        // layout.
        if ("layout/view_grid_item_media_chooser_0".equals(view.getTag())) {
            return new ViewGridItemMediaChooserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
