package hgwr.android.app.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import hgw.android.app.R;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class TextSpanHelper {

    // Letters of any script, spaces, dots, apostrophes and hyphens
    private static final String NAME_PATTERN = "[\\p{L} .'\\-]+";

    /**
     * Puts spans[i] on the first occurrence of phrases[i] in the text of textView, matched
     * exactly. A phrase that is not in the text is skipped.
     */
    public static void setClickableSpans(TextView textView, String[] phrases, ClickableSpan[] spans) {
        applySpans(textView, phrases, spans, false);
    }

    /**
     * Same as setClickableSpans, but the phrases are matched ignoring case.
     */
    public static void setHighlightedSpans(TextView textView, String[] phrases, ClickableSpan[] spans) {
        applySpans(textView, phrases, spans, true);
    }

    private static void applySpans(TextView textView, String[] phrases, ClickableSpan[] spans, boolean ignoreCase) {
        String text = textView.getText().toString();
        String searchText = ignoreCase ? text.toLowerCase() : text;
        SpannableString spannable = new SpannableString(textView.getText());
        for (int i = 0; i < phrases.length; i++) {
            String phrase = ignoreCase ? phrases[i].toLowerCase() : phrases[i];
            int start = searchText.indexOf(phrase);
            if (start >= 0) {
                spannable.setSpan(spans[i], start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows html in textView. A tapped link puts its URL as the view's tag and hands the view to
     * listener.
     */
    public static void setLinkedHtml(TextView textView, String html, final ViewClickListener2 listener) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            int flags = builder.getSpanFlags(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.setTag(urlSpan.getURL());
                    listener.onClick(widget);
                }
            }, start, end, flags);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean isValidEmail(String email) {
        return ValidationUtils.isValidEmail(email);
    }

    /**
     * Returns the message to show for name, or an empty string when the name is acceptable.
     */
    public static String getNameError(Context context, String name) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return context.getString(R.string.name_error_required);
        }
        if (!name.matches(NAME_PATTERN)) {
            return context.getString(R.string.name_error_characters);
        }
        return "";
    }
}
