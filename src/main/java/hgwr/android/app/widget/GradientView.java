/*
 * Paints a two-colour linear gradient over the whole view, with colours read from attributes or
 * set by setColors. Each draw renders the gradient into a fresh alpha-only bitmap, draws that
 * bitmap with the same shader paint and recycles it.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import hgw.android.app.R;

public class GradientView extends View {
  int startColor;
  int endColor;
  int[] colors;

  public GradientView(Context context) {
    super(context);
  }

  public GradientView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    // With no attributes, colors stays null and onDraw falls back to two zero colours, which are
    // fully transparent.
    if (attrs == null) {
      return;
    }

    TypedArray arr = null;
    try {
      arr = getContext().obtainStyledAttributes(attrs, R.styleable.GradientView);
      startColor = arr.getColor(R.styleable.GradientView_gradientStartColor, 0);
      endColor = arr.getColor(R.styleable.GradientView_gradientEndColor, 0);
    } finally {
      arr.recycle();
    }

    colors = new int[] { startColor, endColor };
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final int viewWidth = getMeasuredWidth();
    final int viewHeight = getMeasuredHeight();
    Paint paint = new Paint();
    Bitmap gradientBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ALPHA_8);

    if (colors == null) {
      colors = new int[] { 0, 0 };
    }

    // The gradient runs from (w, 0) to (w + w/3, h + h/1.5) and starts at the right edge, so most
    // of the view clamps to startColor. For w = 300 and h = 150 it runs from (300,0) to (400,250),
    // and the bottom-right corner sits about halfway along it.
    LinearGradient shader = new LinearGradient(viewWidth, 0, viewWidth + viewWidth / 3,
        viewHeight + new Double(viewHeight / 1.5).intValue(), colors, null, Shader.TileMode.CLAMP);

    Canvas bitmapCanvas = new Canvas(gradientBitmap);
    paint.setShader(shader);
    bitmapCanvas.drawRect(0, 0, viewWidth, viewHeight, paint);
    canvas.drawBitmap(gradientBitmap, 0, 0, paint);
    if (gradientBitmap != null && !gradientBitmap.isRecycled()) {
      gradientBitmap.recycle();
    }
  }

  /**
   * Takes effect on the next draw, since it does not invalidate; LinearGradient needs at least two
   * colours.
   */
  public void setColors(int[] colors) {
    this.colors = colors;
  }
}
