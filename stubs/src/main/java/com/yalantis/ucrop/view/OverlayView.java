// Stand-in for uCrop (not served here): only the members this project calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the crop area over the image: everything outside it is dimmed (outside a circle when the
 * circle layer is on), with an optional frame and 3x3 grid. The crop area is the largest
 * rectangle of the target aspect ratio inside the padding, centred.
 */
public class OverlayView extends View {

    private static final int DEFAULT_DIMMED_COLOR = 0x8c000000;
    private static final int DEFAULT_GRID_COLOR = 0x80ffffff;

    /** Told when the crop rectangle moves, so the image can follow. */
    interface CropRectListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF mCropViewRect = new RectF();
    private final Path mCircularPath = new Path();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTargetAspectRatio = 0f;
    private boolean mCircleDimmedLayer = false;
    private boolean mShowCropGrid = true;
    private boolean mShowCropFrame = true;
    private int mDimmedColor = DEFAULT_DIMMED_COLOR;
    private CropRectListener mCropRectListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(density);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(DEFAULT_GRID_COLOR);
        mGridPaint.setStrokeWidth(density);
    }

    void setCropRectListener(CropRectListener listener) {
        mCropRectListener = listener;
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
        invalidate();
    }

    public RectF getCropViewRect() {
        return new RectF(mCropViewRect);
    }

    /**
     * Width divided by height of the crop area; 0 fills the padded area.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (getWidth() > 0 && getHeight() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int areaWidth = getWidth() - paddingLeft - getPaddingRight();
        int areaHeight = getHeight() - paddingTop - getPaddingBottom();
        if (areaWidth <= 0 || areaHeight <= 0) {
            return;
        }
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : areaWidth / (float) areaHeight;
        int height = (int) (areaWidth / ratio);
        if (height > areaHeight) {
            int width = (int) (areaHeight * ratio);
            int offset = (areaWidth - width) / 2;
            mCropViewRect.set(paddingLeft + offset, paddingTop, paddingLeft + offset + width, paddingTop + areaHeight);
        } else {
            int offset = (areaHeight - height) / 2;
            mCropViewRect.set(paddingLeft, paddingTop + offset, paddingLeft + areaWidth, paddingTop + offset + height);
        }
        mCircularPath.reset();
        mCircularPath.addCircle(mCropViewRect.centerX(), mCropViewRect.centerY(),
                Math.min(mCropViewRect.width(), mCropViewRect.height()) / 2f, Path.Direction.CW);
        if (mCropRectListener != null) {
            mCropRectListener.onCropRectUpdated(new RectF(mCropViewRect));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        if (mCircleDimmedLayer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(mCircularPath);
            } else {
                canvas.clipPath(mCircularPath, Region.Op.DIFFERENCE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutRect(mCropViewRect);
            } else {
                canvas.clipRect(mCropViewRect, Region.Op.DIFFERENCE);
            }
        }
        canvas.drawColor(mDimmedColor);
        canvas.restore();

        if (mShowCropGrid) {
            float stepX = mCropViewRect.width() / 3f;
            float stepY = mCropViewRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropViewRect.left + stepX * i, mCropViewRect.top,
                        mCropViewRect.left + stepX * i, mCropViewRect.bottom, mGridPaint);
                canvas.drawLine(mCropViewRect.left, mCropViewRect.top + stepY * i,
                        mCropViewRect.right, mCropViewRect.top + stepY * i, mGridPaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mFramePaint);
        }
    }
}
