/*
 * Shows long text cut to a character count, followed by a clickable ellipsis, and switches to the
 * full text on a tap. setText stores the original and builds the cut copy. updateDisplayedText
 * picks the cut or the full version by the trimmed flag. calculateTrimLength can be called after
 * layout to fit the cut to a given line.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class ExpandableTextView extends StyledTextView {
    private OnExpandableTextViewClickListener clickListener;
    private OnTrimLengthChangeListener trimListener;
    private String expandText;
    private TextView.BufferType bufferType;
    private CharSequence originalText;
    private CharSequence displayedText;
    private String ellipsisText = ".....";
    private boolean trimmed = true;
    private int defaultTrimLength = 200;
    private int trimLength = 200;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attr) {
        super(context, attr);
        applyFont(context, attr);
    }

    public ExpandableTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        applyFont(context, attr);
    }

    /**
     * Only the attribute constructors call this, so a view made from code alone keeps the 200
     * defaults, the dots ellipsis, no expand text and no link movement method, which the
     * ClickableSpans need to get taps.
     */
    private void applyFont(Context context, AttributeSet attrs) {
        final int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
        // Denser screens get a longer default cut, for example 220 characters at xxhdpi and 150 at
        // hdpi; densities not listed fall back to 200.
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_XHIGH:
                defaultTrimLength = 200;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                defaultTrimLength = 220;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                defaultTrimLength = 150;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                defaultTrimLength = 260;
                break;
            default:
                defaultTrimLength = 200;
                break;
        }

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        trimLength = attributes.getInt(R.styleable.ExpandableTextView_etvTrimLength, defaultTrimLength);
        try {
            if (attributes.getString(R.styleable.ExpandableTextView_etvEllipsisText) != null)
                ellipsisText = attributes.getString(R.styleable.ExpandableTextView_etvEllipsisText);

            if (attributes.getString(R.styleable.ExpandableTextView_etvExpandText) != null)
                expandText = attributes.getString(R.styleable.ExpandableTextView_etvExpandText);
        } finally {
            attributes.recycle();
        }

        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private CharSequence buildDisplayedText(CharSequence text) {
        // The text is cut only when trimmed is set and the text is longer than trimLength;
        // otherwise the original text is returned as it is.
        if (text != null && text.length() > trimLength && trimmed) {
            // Keeps trimLength + 1 characters, then "... " takes four more, so the ellipsis starts
            // at trimLength + 5. With trimLength 200 and the default ellipsis, the span covers 205
            // to 209.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text, 0, trimLength + 1).append("... ")
                    .append(ellipsisText);

            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // A listener takes over the tap entirely; the view then does not toggle
                    // itself.
                    if (clickListener != null) {
                        clickListener.onExpandClick();
                    } else {
                        trimmed = !trimmed;
                        updateDisplayedText();
                        requestFocusFromTouch();
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.brandPrimary));
                }
            };

            spanBuilder.setSpan(clickSpan, trimLength + 5, trimLength + 5 + ellipsisText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanBuilder;
        } else {
            return originalText;
        }
    }

    private void updateDisplayedText() {
        // Calls the base setText directly, since this class's override would overwrite
        // originalText with the cut copy and rebuild it.
        super.setText(getDisplayableText(), bufferType);
        if (null != trimListener) {
            trimListener.onTrimLengthChanged(trimLength);

        }
    }

    private CharSequence getDisplayableText() {
        return trimmed ? displayedText : getFullText();
    }

    private CharSequence getFullText() {
        // Without an expand text, the full view has no tap target, so the reader cannot collapse
        // it again by tapping.
        if (expandText == null) return originalText;

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(originalText).append(" ")
                .append(expandText);

        // The span range is found with lastIndexOf, which lands on the appended copy even if the
        // original text also contains expandText.
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (clickListener != null) {
                    clickListener.onExpandClick();
                } else {
                    trimmed = !trimmed;
                    updateDisplayedText();
                    requestFocusFromTouch();

                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getContext().getResources().getColor(R.color.brandPrimary));
            }
        }, spanBuilder.toString()
                .lastIndexOf(expandText), spanBuilder.toString()
                .lastIndexOf(expandText) + expandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    /**
     * Fits the cut to text line lineNum of the current layout. With enough lines, the cut is the
     * text length through that line minus one. It moves back to the end of the previous line if
     * the line holds a tab or line break, or 18 further if the line is longer than 18. Example: a
     * 40-character line ending at offset 250 gives 250 - 1 - 18 = 231.
     */
    public void calculateTrimLength(int lineNum, int attempt) {
        // Any exception while measuring is swallowed and leaves the cut as it was.
        try {
            if (getLayout() != null) {
                if (getLayout().getLineCount() >= lineNum + 1) {
                    final String textToLineEnd = getLayout().getText()
                            .subSequence(0, getLayout().getLineEnd(lineNum))
                            .toString();
                    final String lineEndTail = getLayout().getText()
                            .subSequence(getLayout().getLineEnd(lineNum) - 9, getLayout().getLineEnd(lineNum))
                            .toString();
                    int i = textToLineEnd.length() - 1;
                    // When the line already ends with the ellipsis, the current cut is kept and
                    // only redisplayed.
                    if (lineEndTail.equals(ellipsisText)) {
                        setTrimLength(trimLength);
                    } else {
                        String lineStr = getLayout().getText()
                                .subSequence(getLayout().getLineStart(lineNum), getLayout().getLineEnd(lineNum))
                                .toString();
                        if (lineStr.contains("\t") || lineStr.contains("\r") || lineStr.contains("\n")) {
                            i = getLayout().getText()
                                    .subSequence(0, getLayout().getLineEnd(lineNum - 1))
                                    .toString().length() - 1;
                            setTrimLength(i);
                        } else if (lineStr.length() > 18) {
                            i -= 18;
                            setTrimLength(i);
                        } else {
                            setTrimLength(i);
                        }
                    }
                } else if (getLayout().getText()
                        .subSequence(0, getLayout().getLineEnd(getLayout().getLineCount() - 1))
                        .toString()
                        .contains(ellipsisText)) {
                    // There are fewer lines than asked while the ellipsis still shows, so the cut
                    // grows to 30 past the default. The fit is retried once on the next layout
                    // change, and the listener removes itself first.
                    setTrimLength(defaultTrimLength + 30);
                    addOnLayoutChangeListener(new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            removeOnLayoutChangeListener(this);
                            calculateTrimLength(lineNum, attempt);
                            requestLayout();
                            buildLayer();
                        }
                    });
                } else {
                    // Text that fits and shows no ellipsis gets a cut of 1000, so text up to that
                    // length is shown whole.
                    setTrimLength(1000);
                }
            } else {
                // Before the first layout there is nothing to measure, so the density default
                // applies.
                setTrimLength(defaultTrimLength);
            }
        } catch (Exception ignore) {
        }
    }

    public void setOnExpandableTextViewClickListener(OnExpandableTextViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;
        displayedText = buildDisplayedText(text);
        bufferType = type;
        updateDisplayedText();
    }


    /**
     * Only stores the flag; it shows on the next setText or setTrimLength, so call it before
     * setting text.
     */
    public void setTrim(boolean trimmed) {
        this.trimmed = trimmed;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;

        displayedText = buildDisplayedText(originalText);
        updateDisplayedText();
    }


    public interface OnTrimLengthChangeListener {
        void onTrimLengthChanged(int trimLength);
    }

    public interface OnExpandableTextViewClickListener {
        void onExpandClick();
    }
}
