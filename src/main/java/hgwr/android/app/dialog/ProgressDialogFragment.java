/*
 * Shows a loading view in a transparent, full-screen, undimmed dialog through static methods that
 * share the instance and showing fields. showProgress and showProgressCancelable create a dialog
 * only while showing is false. dismissProgress clears showing and removes the current instance.
 * onDestroyView also clears showing, but only when the destroyed fragment is still the current
 * instance, so tearing down an older fragment cannot reset the flag for a newer one.
 * isProgressShowing reports the flag, not whether a dialog is actually visible.
 */
package hgwr.android.app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import hgw.android.app.R;

public class ProgressDialogFragment extends DialogFragment {

    protected static ProgressDialogFragment instance;
    protected static boolean showing = false;
    /**
     * When true, onDestroyView finishes the host activity if its back stack is empty; both show
     * methods reset it to false after showing.
     */
    private static boolean finishOnDestroy = false;

    public static void dismissProgress() {
        // The flag is cleared before the instance checks, so it reads false even when there is no
        // fragment to dismiss.
        showing = false;
        // Skips instances never shown or already removed; a pending show is removed after it
        // commits. dismissAllowingStateLoss still works after state has been saved.
        if (instance != null && instance.getFragmentManager() != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    public static boolean isProgressShowing() {
        return showing;
    }

    public static void showProgress(FragmentManager fragmentManager) {
        // While showing is true, a second call neither replaces instance nor changes its
        // cancelable setting.
        if (!showing) {
            showing = true;
            instance = new ProgressDialogFragment();
            instance.setCancelable(true);
            instance.show(fragmentManager, "");
            finishOnDestroy = false;
        }
    }

    /**
     * Works like showProgress, except the caller chooses whether back press can cancel the dialog;
     * taps outside stay disabled by onCreateDialog either way.
     */
    public static void showProgressCancelable(FragmentManager fragmentManager, boolean isCancelable) {
        if (!showing) {
            showing = true;
            instance = new ProgressDialogFragment();
            instance.setCancelable(isCancelable);
            instance.show(fragmentManager, "");
            finishOnDestroy = false;
        }
    }

    public ProgressDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only loading_view's own drawing visible, with no
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With setCancelable(true), back press can still close the dialog, but taps outside
        // cannot.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.loading_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This is done in onStart, once the dialog window exists; a dimAmount of 0 leaves the
        // screen behind undimmed.
        params.dimAmount =0;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Comparing with instance stops a stale fragment's teardown from clearing a flag that a
        // newer dialog set. A back-press cancel also ends here, which is how showing becomes false
        // without dismissProgress.
        if (instance == this) {
            showing = false;
        }
        if (finishOnDestroy) {
            // The activity is finished only when its fragment manager has no back stack entries.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getActivity().finish();
            }
        }
    }
}
