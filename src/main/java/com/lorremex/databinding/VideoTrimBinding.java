/*
 * Binds the views of the video_trim layout to typed fields and applies fonts to its button and
 * text views each time the binding is invalidated. The constructor has the base class collect the
 * view tree into a 45-slot array. Tagged views fill slots 0 to 14, and views listed in
 * sViewsWithIds fill slots 15 to 44; the constructor then casts each slot into a field.
 * invalidateAll sets the single dirty bit and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and, when that bit is set, calls Bindings.setFont on fourteen
 * views. The static inflate and bind methods create instances, and bind rejects any view whose tag
 * does not name this layout.
 */
package com.lorremex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.lorremex.R;
import com.lorremex.support.Bindings;
import com.lorremex.support.RangeSeekBar;

public class VideoTrimBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings gets no table of included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array returned by mapBindings, and is filled
     * once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final NativeExpressAdView adView;
    public final NativeExpressAdView adViewbanner;
    public final LinearLayout bitLayout;
    public final LinearLayout bottomLayout;
    public final Button btnCancelProgress;
    public final Button btnConvert;
    public final RelativeLayout btnInfo;
    public final RelativeLayout btnSave;
    public final TextView btninfo;
    public final TextView btnsave;
    public final TextView endDur;
    public final ImageView imgArrow;
    public final TextView lblLayoutTitle;
    /**
     * Bit 1 means the font bindings are pending. hasPendingBindings and executeBindings read it
     * only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Slot 0 is the root view. The mboundView fields are private because they are used here only
     * to receive fonts, and each number matches the field's slot in the bindings array.
     */
    private final RelativeLayout mboundView0;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final LinearLayout presetLayout;
    public final RelativeLayout progressLayout;
    public final TextView progressText;
    public final RadioButton radioAac;
    public final RadioButton radioAudio;
    public final RadioGroup radioConvert;
    public final RadioGroup radioFormat;
    public final RadioButton radioMp;
    public final RadioButton radioVideo;
    public final ProgressBar secondBar;
    public final LinearLayout seekLayout;
    public final RangeSeekBar seekbarslice;
    public final LinearLayout sizeLayout;
    public final Spinner spinBit;
    public final Spinner spinPreset;
    public final Spinner spinSize;
    public final TextView startDur;
    public final SurfaceView surfaceView;
    public final RelativeLayout timeLayout;
    public final Toolbar toolbar;
    public final LinearLayout topLayout;
    public final VideoView video;
    public final ImageView videoControlBtn;
    public final TextView videoDuration;
    public final TextView videoTitle;
    public final LinearLayout videoView;

    static {
        sIncludes = null;
        // Assigns slots 15 to 44 by id. For example, R.id.toolbar maps to 15, so the constructor
        // reads the toolbar from bindings[15].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.video_view, 16);
        sViewsWithIds.put(R.id.video, 17);
        sViewsWithIds.put(R.id.surface_view, 18);
        sViewsWithIds.put(R.id.video_control_btn, 19);
        sViewsWithIds.put(R.id.time_layout, 20);
        sViewsWithIds.put(R.id.seek_layout, 21);
        sViewsWithIds.put(R.id.seekbarslice, 22);
        sViewsWithIds.put(R.id.radio_convert, 23);
        sViewsWithIds.put(R.id.radio_video, 24);
        sViewsWithIds.put(R.id.radio_audio, 25);
        sViewsWithIds.put(R.id.bit_layout, 26);
        sViewsWithIds.put(R.id.spin_bit, 27);
        sViewsWithIds.put(R.id.size_layout, 28);
        sViewsWithIds.put(R.id.spin_size, 29);
        sViewsWithIds.put(R.id.radio_format, 30);
        sViewsWithIds.put(R.id.radio_mp, 31);
        sViewsWithIds.put(R.id.radio_aac, 32);
        sViewsWithIds.put(R.id.preset_layout, 33);
        sViewsWithIds.put(R.id.spin_preset, 34);
        sViewsWithIds.put(R.id.bottom_layout, 35);
        sViewsWithIds.put(R.id.btn_info, 36);
        sViewsWithIds.put(R.id.btn_save, 37);
        sViewsWithIds.put(R.id.adView, 38);
        sViewsWithIds.put(R.id.progress_layout, 39);
        sViewsWithIds.put(R.id.top_layout, 40);
        sViewsWithIds.put(R.id.img_arrow, 41);
        sViewsWithIds.put(R.id.second_Bar, 42);
        sViewsWithIds.put(R.id.progress_text, 43);
        sViewsWithIds.put(R.id.adViewbanner, 44);
    }

    public VideoTrimBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit. The invalidateAll call at the end of the constructor then narrows the
        // flags to 1.
        this.mDirtyFlags = -1;
        // 45 is one more than the highest slot, 44 for adViewbanner. A smaller count would make
        // the higher casts below go out of bounds.
        Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.adView = (NativeExpressAdView) bindings[38];
        this.adViewbanner = (NativeExpressAdView) bindings[44];
        this.bitLayout = (LinearLayout) bindings[26];
        this.bottomLayout = (LinearLayout) bindings[35];
        this.btnCancelProgress = (Button) bindings[14];
        // Clears the tag that marked this view for binding, so the view's tag is free for other
        // use. The same applies to each setTag(null) below.
        this.btnCancelProgress.setTag(null);
        this.btnConvert = (Button) bindings[11];
        this.btnConvert.setTag(null);
        this.btnInfo = (RelativeLayout) bindings[36];
        this.btnSave = (RelativeLayout) bindings[37];
        this.btninfo = (TextView) bindings[10];
        this.btninfo.setTag(null);
        this.btnsave = (TextView) bindings[12];
        this.btnsave.setTag(null);
        this.endDur = (TextView) bindings[4];
        this.endDur.setTag(null);
        this.imgArrow = (ImageView) bindings[41];
        this.lblLayoutTitle = (TextView) bindings[13];
        this.lblLayoutTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.presetLayout = (LinearLayout) bindings[33];
        this.progressLayout = (RelativeLayout) bindings[39];
        this.progressText = (TextView) bindings[43];
        this.radioAac = (RadioButton) bindings[32];
        this.radioAudio = (RadioButton) bindings[25];
        this.radioConvert = (RadioGroup) bindings[23];
        this.radioFormat = (RadioGroup) bindings[30];
        this.radioMp = (RadioButton) bindings[31];
        this.radioVideo = (RadioButton) bindings[24];
        this.secondBar = (ProgressBar) bindings[42];
        this.seekLayout = (LinearLayout) bindings[21];
        this.seekbarslice = (RangeSeekBar) bindings[22];
        this.sizeLayout = (LinearLayout) bindings[28];
        this.spinBit = (Spinner) bindings[27];
        this.spinPreset = (Spinner) bindings[34];
        this.spinSize = (Spinner) bindings[29];
        this.startDur = (TextView) bindings[3];
        this.startDur.setTag(null);
        this.surfaceView = (SurfaceView) bindings[18];
        this.timeLayout = (RelativeLayout) bindings[20];
        this.toolbar = (Toolbar) bindings[15];
        this.topLayout = (LinearLayout) bindings[40];
        this.video = (VideoView) bindings[17];
        this.videoControlBtn = (ImageView) bindings[19];
        this.videoDuration = (TextView) bindings[2];
        this.videoDuration.setTag(null);
        this.videoTitle = (TextView) bindings[1];
        this.videoTitle.setTag(null);
        this.videoView = (LinearLayout) bindings[16];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the fonts as pending and schedules executeBindings, so the fonts are applied on
        // the first rebind rather than inside the constructor.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit executeBindings tests, so a value of 1 is enough to force a
            // full pass.
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so the rebind scheduling does not run while this
        // object is held.
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The binding has no layout variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing observable is bound, so field changes never cause a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing happen together under the lock. An invalidateAll that arrives
            // during the font calls therefore sets the bit again and gets its own pass instead of
            // being wiped out.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The two buttons receive "btnfont", and every other listed text view receives "tvfont".
        if ((1 & j) != 0) {
            Bindings.setFont(this.btnCancelProgress, "btnfont");
            Bindings.setFont(this.btnConvert, "btnfont");
            Bindings.setFont(this.btninfo, "tvfont");
            Bindings.setFont(this.btnsave, "tvfont");
            Bindings.setFont(this.endDur, "tvfont");
            Bindings.setFont(this.lblLayoutTitle, "tvfont");
            Bindings.setFont(this.mboundView5, "tvfont");
            Bindings.setFont(this.mboundView6, "tvfont");
            Bindings.setFont(this.mboundView7, "tvfont");
            Bindings.setFont(this.mboundView8, "tvfont");
            Bindings.setFont(this.mboundView9, "tvfont");
            Bindings.setFont(this.startDur, "tvfont");
            Bindings.setFont(this.videoDuration, "tvfont");
            Bindings.setFont(this.videoTitle, "tvfont");
        }
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, and this cast depends on
        // R.layout.video_trim producing this class.
        return (VideoTrimBinding) DataBindingUtil.inflate(inflater, R.layout.video_trim, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(R.layout.video_trim, null, false), bindingComponent);
    }

    @NonNull
    public static VideoTrimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoTrimBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and reaches the exception, for example a view
        // inflated from another layout.
        if ("layout/video_trim_0".equals(view.getTag())) {
            return new VideoTrimBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
