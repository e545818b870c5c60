package hgwr.android.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

/**
 * Explains that cash-outs go to the Dash wallet. The button reports onOk and the close icon
 * onCancel through the shared ErrorDialogListener; either closes the dialog.
 */
public class LoyaltyDashDialog extends BaseDialogFragment {

    @BindView(R.id.btn_ok)
    public TextView btnOK;

    private ErrorDialogFragment.ErrorDialogListener listener;

    private void setListener(ErrorDialogFragment.ErrorDialogListener listener) {
        this.listener = listener;
    }

    public static void show(FragmentManager fragmentManager, ErrorDialogFragment.ErrorDialogListener listener) {
        LoyaltyDashDialog fragment = new LoyaltyDashDialog();
        fragment.setListener(listener);
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }

    @Override
    protected void applyDialogStyle() {
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme100);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        View v = inflater.inflate(R.layout.layout_loyalty_dash_dialog, null);

        v.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                LoyaltyDashDialog.this.dismiss();
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // btnOK is bound by the base class.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOk();
                }
                LoyaltyDashDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void applyTransparentBackground(Dialog dialog) {
        //Do nothing
    }
}
