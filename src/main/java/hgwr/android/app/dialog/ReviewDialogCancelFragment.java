/*
 * Shows a dialog whose text is built from a caller-supplied name, with a close button that
 * dismisses it. showDialog keeps the last dialog in a static instance. It skips the call while
 * that dialog is visible or while its add is still pending on the same fragment manager. Otherwise
 * it creates and shows a new one.
 */
package hgwr.android.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

public class ReviewDialogCancelFragment extends BaseCustomDialogFragment {
    private static ReviewDialogCancelFragment instance;
    /**
     * The message stays empty unless setMessage is called; ReviewDialogFragment passes an empty
     * string when it has no restaurant name.
     */
    private String message = "";

    @BindView(R.id.cancelMsgTv)
    TextView cancelMsgTv;

    public static void showDialog(FragmentManager fragmentManager, String message) {
        if (instance == null || (instance.getDialog() == null
                ? instance.getFragmentManager() != fragmentManager || instance.isRemoving()
                : !instance.getDialog().isShowing())) {
            instance = new ReviewDialogCancelFragment();
            instance.setMessage(message);
            instance.show(fragmentManager, ReviewDialogCancelFragment.class.getSimpleName());
        }
    }

    public ReviewDialogCancelFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_review_cancel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // message is the format argument of not_ready_to_review_msg; after recreation by the
        // framework it is empty, since it is held only in a field.
        cancelMsgTv.setText(getString(R.string.not_ready_to_review_msg, message));
        view.findViewById(R.id.close_btn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
    }
}
