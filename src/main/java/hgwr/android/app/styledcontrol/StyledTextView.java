package hgwr.android.app.styledcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text view that applies the Helvetica Neue asset matching its current style through FontCache,
 * turns off font padding and adds 3dp of line spacing. Only the constructors that take an
 * AttributeSet apply it, which is why StyledTabLayout sets the typeface itself after using the
 * Context-only one.
 */
public class StyledTextView extends AppCompatTextView {

  /**
   * applyFont overwrites this before reading it, and nothing else reads it.
   */
  private String fontPath = "helveticaneue.ttf";

  public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context, attrs);

  }

  public StyledTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public StyledTextView(Context context) {
    super(context);
  }

  private void applyFont(Context context, AttributeSet attrs) {

    fontPath = "fonts/helveticaneue.ttf";

    // getTypeface reflects any textStyle from XML at this point: BOLD|ITALIC picks the bold-italic
    // file, and a missing typeface falls back to the regular file.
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
    // Adds 3dp converted to pixels for the screen density (6px at density 2.0) to each line, with
    // a multiplier of 1 so the normal line height is not scaled.
    setLineSpacing(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()), 1f);
  }
}
