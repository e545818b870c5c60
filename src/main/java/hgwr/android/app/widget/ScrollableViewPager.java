/*
 * A ViewPager whose swipe paging can be switched off. While disabled, it neither intercepts nor
 * handles touches, so child views receive them.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableViewPager extends ViewPager {

  /**
   * Starts false, so swiping does nothing until setScrollingEnabled(true) is called.
   */
  private boolean scrollingEnabled = false;

  public ScrollableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollableViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // The check short-circuits, so the pager's own touch handling is skipped entirely while
    // scrolling is disabled.
    return scrollingEnabled && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return scrollingEnabled && super.onTouchEvent(event);
  }

  public void setScrollingEnabled(boolean enable) {
    scrollingEnabled = enable;
  }
}
