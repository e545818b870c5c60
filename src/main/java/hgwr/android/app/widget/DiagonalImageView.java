package hgwr.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import hgw.android.app.R;

import hgwr.android.app.config.AppConstants;

/**
 * Image view clipped to a four-cornered shape whose bottom edge slants, built from the measured
 * size at layout.
 */
public class DiagonalImageView extends AppCompatImageView {

    protected final Path path;

    public DiagonalImageView(Context context) {
        super(context);
        path = new Path();
    }

    public DiagonalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
    }

    public DiagonalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        path = new Path();
    }

    /**
     * Corners for w=100, h=300 and a diagonalCutHeight of 40 are (0,0), (100,0), (100,260), (0,300).
     */
    protected void updatePath(int w, int h) {
        //does not redraw
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - AppConstants.diagonalCutHeight);
        path.lineTo(0, h);
        path.close();
    }

    public void updatePathWithMargin(int w, int h, float margin) {
        // Margins outside 0 to larger_margin leave the current path as it is.
        if (margin > getResources().getDimension(R.dimen.larger_margin) || margin < 0) {
            return;
        }

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // A margin shortens the cut, so margin equal to diagonalCutHeight gives a plain rectangle.
        // Any changed layout later replaces this path with updatePath.
        path.lineTo(w, h - (AppConstants.diagonalCutHeight - margin));
        path.lineTo(0, h);
        path.close();
    }

    /**
     * Takes back part of the bottom cut as the page scrolls: margin 0 is the full cut and
     * diagonalCutHeight a plain rectangle. Margins are held within that range. The caller
     * invalidates.
     */
    public void updateDiagonal(int w, int h, int margin) {
        float clamped = Math.max(0, Math.min(AppConstants.diagonalCutHeight, margin));
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - (AppConstants.diagonalCutHeight - clamped));
        path.lineTo(0, h);
        path.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before the first layout the path is empty, and clipping to it would hide everything.
        if (!path.isEmpty()) {
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip from reaching drawing done after this view.
        int saveCount = canvas.save();
        canvas.clipPath(path);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path is rebuilt only when the bounds changed, so the shape follows the last changed
        // layout.
        if (!changed) {
            return;
        }
        updatePath(getMeasuredWidth(), getMeasuredHeight());
    }
}
