package hgwr.android.app.util2.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a second click arriving within {@link #MIN_CLICK_INTERVAL} ms of the
 * last one it handled (double taps that would open a screen twice).
 */
public abstract class ViewClickListener2 implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 600;

    private long lastClickTime;

    public abstract void onViewClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }
}
