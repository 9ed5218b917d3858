package com.lorremex.support;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.widget.TextView;

public class Bindings {

    /**
     * Sets the typeface named by font from the asset file fonts/&lt;font&gt;.ttf.
     */
    @BindingAdapter("font")
    public static void setFont(TextView view, String font) {
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + font + ".ttf"));
    }
}
