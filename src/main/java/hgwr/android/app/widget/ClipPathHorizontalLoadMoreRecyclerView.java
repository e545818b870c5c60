/*
 * Draws a horizontal load-more list clipped to a four-sided shape whose bottom edge rises toward
 * the right by AppConstants.diagonalCutHeight. The shape is rebuilt in onLayout whenever the
 * bounds change, and both the list's own drawing and its children's drawing are clipped to it.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import hgwr.android.app.config.AppConstants;

public class ClipPathHorizontalLoadMoreRecyclerView extends HorizontalLoadMoreRecyclerView {
    private final Path clipPath = new Path();


    public ClipPathHorizontalLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public ClipPathHorizontalLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipPathHorizontalLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example with w 1000, h 400 and a cut of 50: corners (0,0), (1000,0), (1000,350) and (0,400),
     * so the right end loses 50 pixels while the left keeps full height.
     */
    private void updateClipPath(int w, int h) {
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(w, h - AppConstants.diagonalCutHeight);
        clipPath.lineTo(0, h);
        clipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before the first changed layout the path is empty and the children draw unclipped.
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restoreToCount bracket the clip so it applies only to this view's own drawing.
        int saveCount = canvas.save();// record the non-clipped canvas
        canvas.clipPath(clipPath);// clip the canvas to the path
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // DST_IN keeps existing pixels only where the path's paint is drawn, scaled by its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(clipPath, paint);

        // Draw the list content inside the clip
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);// reset to the non-clipped canvas
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Unchanged bounds keep the previous path; the measured size gives its width and height.
        if (!changed) {
            return;
        }
        updateClipPath(getMeasuredWidth(), getMeasuredHeight());

    }
}
