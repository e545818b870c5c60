/*
 * Shows a title-less dialog from layout_no_internet_dialog with Cancel and OK buttons; OK calls
 * the caller's NoInternetListener before dismissing, and Cancel only dismisses. The static show
 * method and onDismiss share the class-wide isShowing flag. show sets the flag before adding a
 * fragment, and onDismiss clears it. Repeated show calls while a dialog is up are therefore
 * ignored, and their listeners are dropped.
 */
package hgwr.android.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class NoInternetDialogFragment extends BaseDialogFragment {
    private NoInternetListener listener;
    // Prevents more than one dialog from being shown at a time
    private static boolean isShowing;

    public NoInternetDialogFragment() {
        super();
    }

    /**
     * A dialog is created only while isShowing is false; otherwise the call does nothing and the
     * passed listener is never used. The flag is set before show, so a second call made before the
     * fragment attaches is also skipped.
     */
    public static void show(FragmentManager fragmentManager, NoInternetListener listener) {
        if (!isShowing) {
            isShowing = true;
            NoInternetDialogFragment fragment = new NoInternetDialogFragment();
            fragment.setListener(listener);
            fragment.show(fragmentManager, "");
        }
    }

    @Override protected void applyDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme100);
    }

    /**
     * The override replaces the base background hook without calling super, so this dialog is
     * handed to AppUtils.setNonCancelableDialog instead.
     */
    @Override protected void applyTransparentBackground(Dialog dialog) {
        AppUtils.setNonCancelableDialog(dialog);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the window content is set, and onCreateView runs before
        // DialogFragment sets the returned view as the dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The layout is inflated with a null parent, so layout params on the root of
        // layout_no_internet_dialog are not applied.
        View view = inflater.inflate(R.layout.layout_no_internet_dialog, null);
        view.findViewById(R.id.btnCancel).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnOk).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // The listener lives only in a field, so it is null when the framework recreates
                // the fragment through the no-argument constructor.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    public void setListener(NoInternetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag here lets the next show call create a new dialog. If onDismiss never
        // runs for a shown dialog, isShowing stays true and later show calls do nothing.
        isShowing = false;
    }

    public interface NoInternetListener {
        void onConfirm();
    }
}
