/*
 * Check box that applies the Helvetica Neue asset matching its current style through FontCache,
 * then turns off font padding and adds 3dp of line spacing. The Context-only constructor skips all
 * of this.
 */
package hgwr.android.app.styledcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.TypedValue;

public class StyledCheckBox extends AppCompatCheckBox {

  /**
   * applyFont overwrites this before reading it, and nothing else reads it.
   */
  private String fontPath = "helveticaneue.ttf";

  public StyledCheckBox(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context, attrs);

  }

  public StyledCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public StyledCheckBox(Context context) {
    super(context);
  }

  private void applyFont(Context context, AttributeSet attrs) {
    fontPath = "fonts/helveticaneue.ttf";

    // getTypeface reflects any textStyle from XML at this point: ITALIC picks the italic file, and
    // a missing typeface falls back to the regular file.
    if (getTypeface() != null) {
      int style = getTypeface().getStyle();
      if (style == Typeface.BOLD) {
        fontPath = "fonts/helveticaneuebold.ttf";
      } else if (style == (Typeface.BOLD | Typeface.ITALIC)) {
        fontPath = "fonts/helveticaneuebolditalic.ttf";
      } else if (style == Typeface.NORMAL) {
        fontPath = "fonts/helveticaneue.ttf";
      } else if (style == Typeface.ITALIC) {
        fontPath = "fonts/helveticaneueitalic.ttf";
      }

    } else {
      fontPath = "fonts/helveticaneue.ttf";
    }
    Typeface typeface = FontCache.loadTypeface(fontPath, context);
    setTypeface(typeface);
    setIncludeFontPadding(false);
    // applyDimension converts 3dp to pixels for the screen density, giving 6px at density 2.0;
    // that amount is added to each line, and the multiplier of 1 leaves the normal line height
    // unscaled.
    setLineSpacing(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()), 1f);
  }
}
