// Stand-in for uCrop (not served here): only the members this project calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The crop screen's view: a {@link GestureCropImageView} with an {@link OverlayView} on top, both
 * filling this view. The overlay's crop rectangle drives the image view, and the image view's
 * aspect ratio drives the overlay.
 */
public class UCropView extends FrameLayout {

    private static final int CROP_FRAME_PADDING_DP = 16;

    private final GestureCropImageView mGestureCropImageView;
    private final OverlayView mViewOverlay;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureCropImageView = new GestureCropImageView(context);
        mViewOverlay = new OverlayView(context);
        int padding = Math.round(CROP_FRAME_PADDING_DP * getResources().getDisplayMetrics().density);
        mViewOverlay.setPadding(padding, padding, padding, padding);
        addView(mGestureCropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mViewOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mGestureCropImageView.setAspectRatioListener(new CropImageView.AspectRatioListener() {
            @Override
            public void onCropAspectRatioChanged(float aspectRatio) {
                mViewOverlay.setTargetAspectRatio(aspectRatio);
            }
        });
        mViewOverlay.setCropRectListener(new OverlayView.CropRectListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                mGestureCropImageView.setCropRect(cropRect);
            }
        });
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return mViewOverlay;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
