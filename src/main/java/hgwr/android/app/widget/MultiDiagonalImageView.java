package hgwr.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import hgwr.android.app.config.AppConstants;

/**
 * Diagonal header that fills its slanted shape with side-by-side colour bands, one per colour given
 * to {@link #setColors(int[])}, split by lines parallel to the bottom cut. Any image set on it is
 * drawn over the bands.
 */
public class MultiDiagonalImageView extends DiagonalImageView {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bandPath = new Path();
    private int[] colors;
    /**
     * How much of the bottom cut is taken back, from 0 (full cut) to diagonalCutHeight (no cut).
     */
    private float margin;

    public MultiDiagonalImageView(Context context) {
        super(context);
    }

    public MultiDiagonalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiDiagonalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // A single colour is one band, drawn inside the diagonal shape like the others.
        this.colors = new int[]{color};
        invalidate();
    }

    /**
     * Keeps the margin, so the colour bands slant with the cut and a later layout keeps the shape.
     */
    @Override
    public void updateDiagonal(int w, int h, int margin) {
        this.margin = Math.max(0, Math.min(AppConstants.diagonalCutHeight, margin));
        super.updateDiagonal(w, h, margin);
    }

    @Override
    protected void updatePath(int w, int h) {
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - (AppConstants.diagonalCutHeight - margin));
        path.lineTo(0, h);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors != null && colors.length > 0 && !path.isEmpty()) {
            int w = getWidth();
            int h = getHeight();
            // Band edges slant like the bottom cut: over the full height they shift by the cut.
            float slant = AppConstants.diagonalCutHeight - margin;
            float bandWidth = (float) w / colors.length;
            int saveCount = canvas.save();
            canvas.clipPath(path);
            for (int i = 0; i < colors.length; i++) {
                float left = i * bandWidth;
                float right = (i + 1) * bandWidth;
                bandPath.reset();
                bandPath.moveTo(i == 0 ? 0 : left + slant, 0);
                bandPath.lineTo(i == colors.length - 1 ? w : right + slant, 0);
                bandPath.lineTo(i == colors.length - 1 ? w : right - slant, h);
                bandPath.lineTo(i == 0 ? 0 : left - slant, h);
                bandPath.close();
                bandPaint.setColor(colors[i]);
                canvas.drawPath(bandPath, bandPaint);
            }
            canvas.restoreToCount(saveCount);
        }
        super.onDraw(canvas);
    }
}
