/*
 * Shows a popup with a fixed bonus image and a button label formatted with a fixed point count,
 * and reports the close icon through an ErrorDialogListener's onCancel. showSucceed keeps the
 * listener on the new instance and shows it. onCreateView styles the window, inflates the layout,
 * looks up its views with findViewById rather than annotations, and wires the close icon.
 */
package hgwr.android.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import hgw.android.app.R;

public class LoyaltyCashoutSucceedDialog extends BaseDialogFragment {

    /**
     * Looked up in onCreateView, and only its text is set there.
     */
    public TextView btnOk;
    ImageView imgDollar;
    /**
     * Held only on this instance, so a null listener makes the close icon just dismiss.
     */
    private ErrorDialogFragment.ErrorDialogListener listener;

    private void setListener(ErrorDialogFragment.ErrorDialogListener listener) {
        this.listener = listener;
    }

    public static void showSucceed(FragmentManager fragmentManager, ErrorDialogFragment.ErrorDialogListener listener, boolean touchOutsideEnabled) {
        LoyaltyCashoutSucceedDialog fragment = new LoyaltyCashoutSucceedDialog();
        fragment.setListener(listener);
        fragment.setTouchOutsideEnabled(touchOutsideEnabled);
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
        View v = inflater.inflate(R.layout.layout_loyalty_information_cashout_succeed_dialog, null);

        btnOk = v.findViewById(R.id.btn_ok);
        imgDollar = v.findViewById(R.id.img_dollar);

        // Closing reports onCancel first and then dismisses; onOk is not called anywhere in this
        // class.
        v.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCancel();
                }
                LoyaltyCashoutSucceedDialog.this.dismiss();
            }
        });
        imgDollar.setImageResource(R.mipmap.ic_bonus_5_points);
        // The point count is fixed at 5 and inserted into the format string from resources; the
        // image resource is fixed as well.
        String point = "5";
        btnOk.setText(String.format(getString(R.string.loyalty_earn_point_hungry), point));

        return v;
    }

    /**
     * Left empty, so nothing extra is applied to the dialog's background here.
     */
    @Override
    protected void applyTransparentBackground(Dialog dialog) {
        //Do nothing
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);


    }

    public void setTouchOutsideEnabled(boolean touchOutsideEnabled) {

    }


}
