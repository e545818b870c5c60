// Stand-in for uCrop (not served here): only the members this project calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps the image covering the crop rectangle (scale between the covering scale and ten times
 * that, no gaps at the edges) and cuts the part under the crop rectangle out of the bitmap.
 */
public class CropImageView extends TransformImageView {

    public static final float DEFAULT_MAX_SCALE_MULTIPLIER = 10.0f;
    /** Use the image's own aspect ratio. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    /** Told when the target aspect ratio changes, so the crop frame can follow it. */
    interface AspectRatioListener {
        void onCropAspectRatioChanged(float aspectRatio);
    }

    private final RectF mCropRect = new RectF();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private float mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float mMinScale = 1f;
    private float mMaxScale = DEFAULT_MAX_SCALE_MULTIPLIER;
    private int mMaxResultImageSizeX = 0;
    private int mMaxResultImageSizeY = 0;
    private boolean mInitialPositionSet = false;
    private AspectRatioListener mAspectRatioListener;
    private ZoomRunnable mZoomRunnable;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void setAspectRatioListener(AspectRatioListener listener) {
        mAspectRatioListener = listener;
    }

    /**
     * Width divided by height of the crop area; 0 uses the image's own ratio.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mAspectRatioListener != null) {
            mAspectRatioListener.onCropAspectRatioChanged(getTargetAspectRatio());
        }
    }

    public float getTargetAspectRatio() {
        if (mTargetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            Drawable drawable = getDrawable();
            if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                return drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            }
        }
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * The crop rectangle in this view's coordinates (set by the overlay).
     */
    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
        if (mBitmapLaidOut) {
            placeImage();
        }
    }

    @NonNull
    public RectF getCropRect() {
        return new RectF(mCropRect);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mInitialPositionSet = false;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        mInitialPositionSet = false;
        super.setImageUri(imageUri, outputUri);
    }

    @Override
    protected void onImageLaidOut() {
        if (mTargetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO && mAspectRatioListener != null) {
            mAspectRatioListener.onCropAspectRatioChanged(getTargetAspectRatio());
        }
        placeImage();
        super.onImageLaidOut();
    }

    /**
     * First time: scale the image to just cover the crop rectangle and centre it there. Later:
     * only bring it back to cover the (changed) crop rectangle.
     */
    private void placeImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || mCropRect.isEmpty()
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        mMinScale = Math.max(mCropRect.width() / width, mCropRect.height() / height);
        mMaxScale = mMinScale * DEFAULT_MAX_SCALE_MULTIPLIER;
        if (!mInitialPositionSet) {
            mInitialPositionSet = true;
            mCurrentImageMatrix.reset();
            mCurrentImageMatrix.postScale(mMinScale, mMinScale);
            mCurrentImageMatrix.postTranslate(mCropRect.left + (mCropRect.width() - width * mMinScale) / 2,
                    mCropRect.top + (mCropRect.height() - height * mMinScale) / 2);
            setImageMatrix(mCurrentImageMatrix);
        } else {
            setImageToWrapCropBounds();
        }
    }

    /**
     * Zooms by deltaScale around (px, py), kept between the min and max scale, and keeps the crop
     * rectangle covered.
     */
    public void zoomInImage(float deltaScale, float px, float py) {
        float current = getCurrentScale();
        if (current <= 0) {
            return;
        }
        float target = Math.max(mMinScale, Math.min(mMaxScale, current * deltaScale));
        postScale(target / current, px, py);
        setImageToWrapCropBounds();
    }

    /**
     * Moves the image, but never so far that a gap opens inside the crop rectangle.
     */
    public void moveImage(float deltaX, float deltaY) {
        postTranslate(deltaX, deltaY);
        setImageToWrapCropBounds();
    }

    /**
     * Brings the scale into range and moves the image until it covers the crop rectangle.
     */
    public void setImageToWrapCropBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null || mCropRect.isEmpty()) {
            return;
        }
        float current = getCurrentScale();
        if (current < mMinScale && current > 0) {
            postScale(mMinScale / current, mCropRect.centerX(), mCropRect.centerY());
        } else if (current > mMaxScale) {
            postScale(mMaxScale / current, mCropRect.centerX(), mCropRect.centerY());
        }
        RectF image = getCurrentImageRect();
        float deltaX = 0;
        float deltaY = 0;
        if (image.left > mCropRect.left) {
            deltaX = mCropRect.left - image.left;
        } else if (image.right < mCropRect.right) {
            deltaX = mCropRect.right - image.right;
        }
        if (image.top > mCropRect.top) {
            deltaY = mCropRect.top - image.top;
        } else if (image.bottom < mCropRect.bottom) {
            deltaY = mCropRect.bottom - image.bottom;
        }
        postTranslate(deltaX, deltaY);
    }

    private RectF getCurrentImageRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mCurrentImageMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Animates the scale to targetScale around (centerX, centerY) over durationMs.
     */
    protected void zoomImageToPosition(float targetScale, float centerX, float centerY, long durationMs) {
        cancelAllAnimations();
        float target = Math.max(mMinScale, Math.min(mMaxScale, targetScale));
        mZoomRunnable = new ZoomRunnable(getCurrentScale(), target, centerX, centerY, durationMs);
        post(mZoomRunnable);
    }

    public void cancelAllAnimations() {
        if (mZoomRunnable != null) {
            removeCallbacks(mZoomRunnable);
            mZoomRunnable = null;
        }
    }

    /**
     * Cuts the area under the crop rectangle out of the bitmap, shrinks it to the max result size
     * if needed, and writes it to the output Uri in a background thread.
     */
    public void cropAndSaveImage(@NonNull final Bitmap.CompressFormat compressFormat, final int compressQuality,
                                 @Nullable final BitmapCropCallback cropCallback) {
        cancelAllAnimations();
        setImageToWrapCropBounds();

        final Bitmap source = getViewBitmap();
        final Uri outputUri = getImageOutputUri();
        Drawable drawable = getDrawable();
        if (source == null || source.isRecycled() || drawable == null || mCropRect.isEmpty()) {
            notifyFailure(cropCallback, new IllegalStateException("The image is not loaded yet"));
            return;
        }
        if (outputUri == null) {
            notifyFailure(cropCallback, new IllegalStateException("No output Uri was given"));
            return;
        }

        Matrix inverse = new Matrix();
        if (!mCurrentImageMatrix.invert(inverse)) {
            notifyFailure(cropCallback, new IllegalStateException("The image matrix cannot be inverted"));
            return;
        }
        RectF crop = new RectF(mCropRect);
        inverse.mapRect(crop);
        float toBitmap = source.getWidth() / (float) drawable.getIntrinsicWidth();
        final int left = clamp(Math.round(crop.left * toBitmap), 0, source.getWidth() - 1);
        final int top = clamp(Math.round(crop.top * toBitmap), 0, source.getHeight() - 1);
        final int width = clamp(Math.round(crop.width() * toBitmap), 1, source.getWidth() - left);
        final int height = clamp(Math.round(crop.height() * toBitmap), 1, source.getHeight() - top);
        final int maxX = mMaxResultImageSizeX;
        final int maxY = mMaxResultImageSizeY;
        final int sampleSize = getSampleSize();
        final Context context = getContext().getApplicationContext();

        new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStream out = null;
                try {
                    Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
                    float resize = 1f;
                    if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                        resize = Math.min(maxX / (float) width, maxY / (float) height);
                    }
                    if (resize < 1f) {
                        Bitmap scaled = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * resize)),
                                Math.max(1, Math.round(height * resize)), true);
                        if (scaled != cropped && cropped != source) {
                            cropped.recycle();
                        }
                        cropped = scaled;
                    }
                    out = openOutput(context, outputUri);
                    if (!cropped.compress(compressFormat, compressQuality, out)) {
                        throw new IOException("Cannot write the cropped image to " + outputUri);
                    }
                    out.flush();
                    final int resultWidth = cropped.getWidth();
                    final int resultHeight = cropped.getHeight();
                    if (cropped != source) {
                        cropped.recycle();
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cropCallback != null) {
                                cropCallback.onBitmapCropped(outputUri, left * sampleSize, top * sampleSize,
                                        resultWidth, resultHeight);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    notifyFailure(cropCallback, t);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }, "ucrop-crop").start();
    }

    private void notifyFailure(@Nullable final BitmapCropCallback cropCallback, @NonNull final Throwable t) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cropCallback != null) {
                    cropCallback.onCropFailure(t);
                }
            }
        });
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private class ZoomRunnable implements Runnable {
        private final float mFromScale;
        private final float mToScale;
        private final float mCenterX;
        private final float mCenterY;
        private final long mDuration;
        private final long mStartTime = SystemClock.uptimeMillis();
        private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

        ZoomRunnable(float fromScale, float toScale, float centerX, float centerY, long duration) {
            mFromScale = fromScale;
            mToScale = toScale;
            mCenterX = centerX;
            mCenterY = centerY;
            mDuration = Math.max(1, duration);
        }

        @Override
        public void run() {
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration);
            float scale = mFromScale + (mToScale - mFromScale) * mInterpolator.getInterpolation(progress);
            float current = getCurrentScale();
            if (current > 0) {
                postScale(scale / current, mCenterX, mCenterY);
                setImageToWrapCropBounds();
            }
            if (progress < 1f) {
                postOnAnimation(this);
            } else {
                mZoomRunnable = null;
            }
        }
    }
}
