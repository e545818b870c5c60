/*
 * A LinearLayout subclass that adds no behavior of its own: its three constructors pass the
 * context, attributes and default style straight to LinearLayout.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RestaurantInfoView extends LinearLayout {

  public RestaurantInfoView(Context context) {
    super(context);
  }

  public RestaurantInfoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RestaurantInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
