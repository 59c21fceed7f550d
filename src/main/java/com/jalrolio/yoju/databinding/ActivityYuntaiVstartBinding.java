/*
 * Declares the shared shape of the bindings for the activity_yuntai_vstart layout: twenty-seven
 * typed view fields that subclasses fill through the protected constructor.
 * ActivityYuntaiVstartBindingImpl and ActivityYuntaiVstartBindingLandImpl extend it, each mapping
 * its own layout variant. Each passes null for the views its variant lacks, so some fields are
 * null depending on which layout was inflated. The static inflate and bind methods never construct
 * a subclass themselves. They hand the layout id to the data binding library, which returns the
 * concrete binding for the inflated root.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.jalrolio.yoju.ui.CircleView;
import com.jalrolio.yoju.ui.WheelPanel;
import com.zenlevia.gmm.R;

public abstract class ActivityYuntaiVstartBinding extends ViewDataBinding {
    /**
     * Null when the Land variant is inflated, because that layout has no alpha_layer;
     * layoutActionbar is null there too.
     */
    @NonNull
    public final ImageView alphaLayer;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageButton btnListen;
    @NonNull
    public final ImageButton btnTakePhoto;
    @NonNull
    public final ImageButton btnTakeVideo;
    @NonNull
    public final ImageButton btnTalk;
    @NonNull
    public final ImageView cameraFullScreenButton;
    @NonNull
    public final ImageView cameraShowImageview;
    @NonNull
    public final RelativeLayout cameraShowLayout;
    @NonNull
    public final LinearLayout cameraToolbarLayout;
    @NonNull
    public final LinearLayout contentClarityLayout;
    @NonNull
    public final ImageView cruiseImageview;
    @NonNull
    public final TextView firstClarityTextview;
    @NonNull
    public final TextView handleClarityTextview;
    @NonNull
    public final ImageView layoutActionbar;
    @NonNull
    public final ProgressBar loadingProgressbar;
    @NonNull
    public final RelativeLayout operationCameraLayoutTouch;
    @NonNull
    public final TextView rateTextview;
    /**
     * Null in the Impl variant, as are takeVideoTextview and voiceImageview; only the Land layout
     * maps these three.
     */
    @NonNull
    public final TextView secondClarityTextview;
    @NonNull
    public final SlidingDrawer slidingDrawer;
    @NonNull
    public final TextView takeVideoTextview;
    @NonNull
    public final TextView title;
    @NonNull
    public final GLSurfaceView videoSurfaceView;
    @NonNull
    public final ImageView voiceImageview;
    @NonNull
    public final WheelPanel wheelPanel;
    @NonNull
    public final CircleView wheelPanelCircle;

    /**
     * Subclasses pass every view already resolved, in this fixed parameter order, and both pass 0
     * as localFieldCount, so no observable fields are tracked. Because arguments are positional,
     * reordering parameters here would silently swap views of the same type, such as two
     * TextViews, without a compile error.
     */
    protected ActivityYuntaiVstartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView alphaLayer, ImageView back, LinearLayout bottomLayout, ImageButton btnListen, ImageButton btnTakePhoto, ImageButton btnTakeVideo, ImageButton btnTalk, ImageView cameraFullScreenButton, ImageView cameraShowImageview, RelativeLayout cameraShowLayout, LinearLayout cameraToolbarLayout, LinearLayout contentClarityLayout, ImageView cruiseImageview, TextView firstClarityTextview, TextView handleClarityTextview, ImageView layoutActionbar, ProgressBar loadingProgressbar, RelativeLayout operationCameraLayoutTouch, TextView rateTextview, TextView secondClarityTextview, SlidingDrawer slidingDrawer, TextView takeVideoTextview, TextView title, GLSurfaceView videoSurfaceView, ImageView voiceImageview, WheelPanel wheelPanel, CircleView wheelPanelCircle) {
        super(bindingComponent, root, localFieldCount);
        this.alphaLayer = alphaLayer;
        this.back = back;
        this.bottomLayout = bottomLayout;
        this.btnListen = btnListen;
        this.btnTakePhoto = btnTakePhoto;
        this.btnTakeVideo = btnTakeVideo;
        this.btnTalk = btnTalk;
        this.cameraFullScreenButton = cameraFullScreenButton;
        this.cameraShowImageview = cameraShowImageview;
        this.cameraShowLayout = cameraShowLayout;
        this.cameraToolbarLayout = cameraToolbarLayout;
        this.contentClarityLayout = contentClarityLayout;
        this.cruiseImageview = cruiseImageview;
        this.firstClarityTextview = firstClarityTextview;
        this.handleClarityTextview = handleClarityTextview;
        this.layoutActionbar = layoutActionbar;
        this.loadingProgressbar = loadingProgressbar;
        this.operationCameraLayoutTouch = operationCameraLayoutTouch;
        this.rateTextview = rateTextview;
        this.secondClarityTextview = secondClarityTextview;
        this.slidingDrawer = slidingDrawer;
        this.takeVideoTextview = takeVideoTextview;
        this.title = title;
        this.videoSurfaceView = videoSurfaceView;
        this.voiceImageview = voiceImageview;
        this.wheelPanel = wheelPanel;
        this.wheelPanelCircle = wheelPanelCircle;
    }

    /**
     * Uses the library's default component; the four-argument overload does the work.
     */
    @NonNull
    public static ActivityYuntaiVstartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityYuntaiVstartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityYuntaiVstartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityYuntaiVstartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding that matches the resulting
        // root, so this cast holds for either subclass.
        return (ActivityYuntaiVstartBinding)DataBindingUtil.<ActivityYuntaiVstartBinding>inflate(inflater, R.layout.activity_yuntai_vstart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityYuntaiVstartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with no parent and attachToRoot false rather than inflating
        // directly, so the library still selects the subclass.
        return (ActivityYuntaiVstartBinding)DataBindingUtil.<ActivityYuntaiVstartBinding>inflate(inflater, R.layout.activity_yuntai_vstart, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityYuntaiVstartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's static bind with the layout id; the library reads the
        // root's tag to decide which subclass to construct.
        return (ActivityYuntaiVstartBinding)bind(bindingComponent, view, R.layout.activity_yuntai_vstart);
    }
}
