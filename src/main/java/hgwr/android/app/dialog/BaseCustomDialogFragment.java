/*
 * Dialog base whose subclasses supply a layout id to inflate, and which resizes the dialog window
 * each time it starts.
 */
package hgwr.android.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import hgwr.android.app.config.AppConstants;

public abstract class BaseCustomDialogFragment extends BaseDialogFragment {

    // Returning 0 falls back to the default dialog view
    protected abstract int getLayoutResId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateDialogWidth();
    }

    /**
     * Runs from onStart because the dialog's window exists by then; the height wraps content.
     * Multiplying before dividing keeps precision: a reference width of 999 gives 79920 / 100 =
     * 799, where dividing first would give 9 * 80 = 720.
     */
    protected void updateDialogWidth() {
        // Dialog takes 80% of the reference width
        int width = 80 * AppConstants.cardImageWidth / 100;
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
