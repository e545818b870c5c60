/*
 * A diagonal image view whose clip shape slants at both the top and the bottom by the
 * diagonal_rotate dimension.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import hgw.android.app.R;

public class ExtendDiagonalImageView extends DiagonalImageView {

  public ExtendDiagonalImageView(Context context) {
    super(context);
  }

  public ExtendDiagonalImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendDiagonalImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void updatePath(int w, int h) {
    //does not redraw
    path.reset();
    // With offset d the corners are (0,d), (w,0), (w,h-d) and (0,h), so both the top and bottom
    // edges rise toward the right.
    path.moveTo(0, getResources().getDimensionPixelOffset(R.dimen.diagonal_rotate));
    path.lineTo(w, 0);
    path.lineTo(w, h - getResources().getDimensionPixelOffset(R.dimen.diagonal_rotate));
    path.lineTo(0, h);
    path.close();
  }
}
