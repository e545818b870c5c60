/*
 * A non-cancelable variant of the loading dialog that spins a circle image. It shares the parent's
 * static instance field, but its own showProgress and dismissProgress hide the parent's and never
 * set showing, so isProgressShowing does not report this dialog. Because instance is shared,
 * either class's dismissProgress removes whichever dialog was shown last.
 */
package hgwr.android.app.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import hgw.android.app.R;

public class ProgressOTPDialogFragment extends ProgressDialogFragment {
    /**
     * Unlike the parent's version, this one leaves the showing flag untouched.
     */
    public static void dismissProgress() {
        if (instance != null && instance.getFragmentManager() != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    public static void showProgress(FragmentManager fragmentManager) {
        // Checks whether the current dialog is visible, not the showing flag, so a stale instance
        // is replaced; one whose add is still pending on this fragment manager is kept.
        if (instance == null || (instance.getDialog() == null
                ? instance.getFragmentManager() != fragmentManager || instance.isRemoving()
                : !instance.getDialog().isShowing())) {
            instance = new ProgressOTPDialogFragment();
            // With setCancelable(false), neither back press nor a tap outside closes the dialog,
            // so dismissProgress is how it goes away.
            instance.setCancelable(false);
            instance.show(fragmentManager, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_otp_loading, container, false);

        ImageView imageView = view.findViewById(R.id.circle);
        // The rotation starts as soon as the view is inflated and runs for as long as the view
        // exists.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_animaiton);
        imageView.startAnimation(rotate);
        return view;
    }
}
