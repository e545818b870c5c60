/*
 * Button that replaces its typeface with the Helvetica Neue asset matching the bold and italic
 * style it already has, loaded through FontCache. Only the constructors that take an AttributeSet
 * apply it; the Context-only constructor keeps the default typeface.
 */
package hgwr.android.app.styledcontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class StyledButton extends AppCompatButton {

    /**
     * applyFont overwrites this before reading it, and nothing else reads it.
     */
    private String fontPath = "helveticaneue.ttf";

    public StyledButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);

    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public StyledButton(Context context) {
        super(context);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        fontPath = "fonts/helveticaneue.ttf";

        // Runs after the super constructor, so getTypeface already reflects any textStyle from
        // XML: BOLD picks the bold file, BOLD|ITALIC the bold-italic file. With no typeface set,
        // the regular file is used.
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

        // FontCache shares the loaded typeface with every other view that asks for the same file.
        Typeface typeface = FontCache.loadTypeface(fontPath, context);
        setTypeface(typeface);
    }
}
