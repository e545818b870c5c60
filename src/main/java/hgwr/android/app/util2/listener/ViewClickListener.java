package hgwr.android.app.util2.listener;

import android.view.View;

/**
 * Debounced click listener whose callback is {@link #onViewClicked(View)}; the same rule as
 * {@link ViewClickListener2}.
 */
public abstract class ViewClickListener extends ViewClickListener2 {

    public abstract void onViewClicked(View view);

    @Override
    public void onViewClick(View view) {
        onViewClicked(view);
    }
}
