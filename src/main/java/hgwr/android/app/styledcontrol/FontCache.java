/*
 * Keeps one Typeface per asset path in a static map shared by every caller in the process, loading
 * from assets only on the first request for a path.
 */
package hgwr.android.app.styledcontrol;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface loadTypeface(String fontPath, Context context) {
        Typeface tf = fontCache.get(fontPath);
        if (tf == null) {
            // A failed load returns null and caches nothing, so the next request for the same path
            // tries the asset again.
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(fontPath, tf);
        }
        return tf;
    }
}
