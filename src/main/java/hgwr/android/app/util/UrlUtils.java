/*
 * String checks for links and a wrapper that styles HTML. Both checks return false for null or
 * empty input and accept the scheme anywhere in the string, not only at its start.
 * wrapHtmlWithStyle places the HTML in a page body with a font loaded from the app's assets, at
 * 13px and left-aligned.
 */
package hgwr.android.app.util;

import android.text.TextUtils;

public class UrlUtils {

    public static boolean hasAppDeepLink(String urlString){
        return !TextUtils.isEmpty(urlString) && urlString.contains("hungrygowhereapp://");
    }

    public static boolean isWebUrl(String urlString){
        return !TextUtils.isEmpty(urlString) && (urlString.contains("http://") || urlString.contains("https://"));
    }

    public static String wrapHtmlWithStyle(String html){
        return "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/helveticaneue.ttf\")}body {font-family: MyFont;font-size: 13px;text-align: left;}</style></head><body>" + html + "</body></html>";
    }
}
