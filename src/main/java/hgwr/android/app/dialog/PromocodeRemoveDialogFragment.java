/*
 * Asks for a yes or no confirmation: yes calls the caller's DialogDismissListener and then
 * dismisses, and no only dismisses. The static show method and onDestroy share instance. show
 * skips the call while the current dialog is visible or still being added on the same fragment
 * manager. onDestroy drops the listener and clears instance when it is the current one, so the
 * next show starts fresh.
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

public class PromocodeRemoveDialogFragment extends BaseCustomDialogFragment {
    private static PromocodeRemoveDialogFragment instance;
    /**
     * Package-private; it is set only by the private setListener, called from show.
     */
    DialogDismissListener listener;
    @BindView(R.id.btn_no)
    TextView btnNo;
    @BindView(R.id.btn_yes)
    TextView btnYes;

    private void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }

    public static void show(FragmentManager fragmentManager, DialogDismissListener listener) {
        if (instance == null || (instance.getDialog() == null
                ? instance.getFragmentManager() != fragmentManager || instance.isRemoving()
                : !instance.getDialog().isShowing())) {
            instance = new PromocodeRemoveDialogFragment();
            instance.setListener(listener);
            // The class's simple name is used as the fragment tag.
            instance.show(fragmentManager, PromocodeRemoveDialogFragment.class.getSimpleName());
        }
    }

    public PromocodeRemoveDialogFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_promocode_clear_confirm;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener releases the caller once the fragment is destroyed.
        listener = null;
        // Only the current instance clears the static field, so destroying an older fragment does
        // not forget a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_no).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.btn_yes).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss. It is null when the fragment was not
                    // created through show, as after recreation by the framework.
                    listener.onDismissed();
                }
                dismiss();
            }
        });
    }
}
