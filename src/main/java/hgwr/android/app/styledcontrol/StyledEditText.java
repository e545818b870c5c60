/*
 * Edit text that applies the Helvetica Neue asset matching its current style through FontCache and
 * turns off font padding. Only the constructors that take an AttributeSet apply it; the
 * Context-only constructor keeps the default typeface.
 */
package hgwr.android.app.styledcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class StyledEditText extends AppCompatEditText {

  /**
   * applyFont overwrites this before reading it, and nothing else reads it.
   */
  private String fontPath = "helveticaneue.ttf";

  public StyledEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyFont(context, attrs);

  }

  public StyledEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyFont(context, attrs);
  }

  public StyledEditText(Context context) {
    super(context);
  }

  private void applyFont(Context context, AttributeSet attrs) {
    fontPath = "fonts/helveticaneue.ttf";

    // getTypeface reflects any textStyle from XML at this point: BOLD picks the bold file, and a
    // missing typeface falls back to the regular file.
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
    // Drops the extra top and bottom space TextView reserves for accents, so the field's height
    // follows the loaded font more closely.
    setIncludeFontPadding(false);
  }
}
