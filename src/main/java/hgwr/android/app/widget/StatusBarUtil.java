package hgwr.android.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw its header under the status bar, and switches the status bar icons between
 * light (over images) and dark (over white content). The given view is the one that extends under
 * the bar; it may still be null when a fragment calls this before its views exist.
 */
public class StatusBarUtil {

    /**
     * Black at 20 % alpha, so light icons stay readable on light headers where dark icons are not
     * available.
     */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 0x33;

    private StatusBarUtil() {
    }

    /**
     * Fully transparent status bar over the content.
     */
    public static void setTransparentStatusBar(Activity activity, View view) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            layoutUnderStatusBar(window);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        applyToView(view);
    }

    /**
     * Content under a status bar tinted with {@link #DEFAULT_STATUS_BAR_ALPHA} black.
     */
    public static void setTranslucentDefault(Activity activity, View view) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));
            layoutUnderStatusBar(window);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        applyToView(view);
    }

    /**
     * The platform's own translucent status bar, for versions that cannot colour the bar.
     */
    public static void setTranslucentCompatDefault(Activity activity, View view) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyToView(view);
    }

    /**
     * Dark status bar icons, for white content under the bar (API 23 and up).
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Back to light status bar icons.
     */
    public static void clearStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void layoutUnderStatusBar(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void applyToView(View view) {
        if (view != null) {
            // The view draws under the bar instead of being padded below it.
            view.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(view);
        }
    }
}
