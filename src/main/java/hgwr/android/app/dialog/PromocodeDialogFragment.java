/*
 * Shows a dialog whose message is built from the caller's minSpend text, with a close button that
 * dismisses it. showDialog keeps the last dialog in a static instance. It ignores the call while
 * that dialog is visible or while its add is still pending on the same fragment manager. In any
 * other case it replaces the instance with a new dialog.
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

public class PromocodeDialogFragment extends BaseCustomDialogFragment {
    private static PromocodeDialogFragment instance;
    /**
     * The message stays empty when setMessage is never called, as after the framework recreates
     * the fragment, because it is held only in a field.
     */
    private String message = "";

    @BindView(R.id.tv_msg)
    TextView tvMessage;

    public static void showDialog(FragmentManager fragmentManager, String minSpend) {
        if (instance == null || (instance.getDialog() == null
                ? instance.getFragmentManager() != fragmentManager || instance.isRemoving()
                : !instance.getDialog().isShowing())) {
            instance = new PromocodeDialogFragment();
            instance.setMessage(minSpend);
            instance.show(fragmentManager, PromocodeDialogFragment.class.getSimpleName());
        }
    }

    public PromocodeDialogFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_promocode_require_min;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // message fills the format argument of voucher_promocode_add_not_satisfy; tvMessage must
        // already be bound by the time super.onViewCreated returns.
        tvMessage.setText(getString(R.string.voucher_promocode_add_not_satisfy, message));
        view.findViewById(R.id.close_btn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
    }
}
