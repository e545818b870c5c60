/*
 * Dialog fragment base that applies a theme, a transparent window background, view binding and
 * cancel rules at fixed lifecycle steps. The style is set in onCreate, before the dialog is built;
 * the background is set in onCreateDialog; binding and cancel flags are applied in onViewCreated;
 * and bindings are released in onDestroyView. Subclasses change behavior by overriding the style
 * and cancelable hooks.
 */
package hgwr.android.app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Holds the binding made in onViewCreated; it is set to null after unbinding so a second
     * onDestroyView does not unbind twice.
     */
    private Unbinder unbinder;

    protected void applyDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme80);
    }

    protected boolean shouldBeCancelable() {
        return true;
    }

    protected void applyTransparentBackground(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets both back-button cancel and touch-outside cancel to the same flag.
     */
    public void applyCancelable(Dialog dialog, boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyTransparentBackground(dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        applyCancelable(getDialog(), shouldBeCancelable());
    }
}
