/*
 * TabLayout with black text and indicator, a background color resource, and tabs labelled by
 * StyledTextView custom views. A listener registered in every constructor switches the selected
 * tab's label to bold and the deselected tab's label back to regular. The one-argument addTab
 * builds the custom label before handing the tab to TabLayout.
 */
package hgwr.android.app.styledcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import hgw.android.app.R;

public class StyledTabLayout extends TabLayout {

  public StyledTabLayout(Context context) {
    super(context);
    applyTabStyle(context, null);
  }

  public StyledTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTabStyle(context, attrs);
  }

  public StyledTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyTabStyle(context, attrs);
  }

  private void applyTabStyle(Context context, AttributeSet attrs) {

    setTabTextColors(Color.BLACK, Color.BLACK);
    // Both typefaces are loaded once per layout and captured by the listener, so switching tabs
    // neither touches assets nor queries the cache.
    final Typeface regularTypeface =
        FontCache.loadTypeface("fonts/helveticaneue.ttf", getContext());
    final Typeface boldTypeface =
        FontCache.loadTypeface("fonts/helveticaneuebold.ttf", getContext());

    // The casts assume each tab's custom view is a TextView, as the addTab override below sets it.
    addOnTabSelectedListener(new OnTabSelectedListener() {
      @Override public void onTabSelected(Tab tab) {
        ((TextView) tab.getCustomView()).setTypeface(boldTypeface);
      }

      @Override public void onTabUnselected(Tab tab) {
        ((TextView) tab.getCustomView()).setTypeface(regularTypeface);
      }

      // Reselecting a tab leaves its typeface unchanged.
      @Override public void onTabReselected(Tab tab) {

      }
    });

    setSelectedTabIndicatorColor(Color.BLACK);
    setBackgroundResource(R.color.tab_indicator_color);
  }

  @Override public void addTab(@NonNull Tab tab) {
    // The Context-only constructor skips StyledTextView's applyFont, so size, color and the
    // regular typeface are set explicitly below; every new label starts regular until the listener
    // bolds it.
    StyledTextView tv = new StyledTextView(getContext());
    tv.setText(tab.getText());
    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    tv.setTextColor(Color.BLACK);
    tv.setTypeface(FontCache.loadTypeface("fonts/helveticaneue.ttf", getContext()));
    tv.setGravity(Gravity.CENTER_HORIZONTAL);
    tab.setCustomView(tv);
    super.addTab(tab);
  }
}
