/*
 * Shows an error popup with a header and message, using the same layout as ErrorDialogFragment,
 * and calls onOk before dismissing when its button is tapped. showError stores the header and
 * message as arguments. onCreateView styles the window, reads the arguments and wires the button,
 * and onViewCreated fills the views and colours the header. Unlike ErrorDialogFragment, the header
 * stays visible.
 */
package hgwr.android.app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

public class ErrorMissingHourDialogFragment extends BaseDialogFragment {

    @BindView(R.id.btn_ok)
    public TextView btnOK;

    @BindView(R.id.tv_error_header)
    TextView tvHeader;
    @BindView(R.id.tv_error_content)
    TextView tvMessage;
    private String message;
    private String title;
    private String buttonText;
    private ErrorMissingHourDialogListener callback;

    private void setCallback(ErrorMissingHourDialogListener callback) {
        this.callback = callback;
    }

    /**
     * Only the header and message are stored. With no label key, buttonText becomes empty and the
     * label and cancel branch in onViewCreated is skipped.
     */
    public static void showError(FragmentManager fragmentManager, String header, String msg, ErrorMissingHourDialogListener callback) {
        ErrorMissingHourDialogFragment fragment = new ErrorMissingHourDialogFragment();
        Bundle args = new Bundle();
        args.putString("ERROR_TITLE_ARRGUMENT", header);
        args.putString("ERROR_MSG_ARRGUMENT", msg);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }


    @Override
    protected void applyDialogStyle() {
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme100);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // requestFeature must come before any content is added to the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        View v = inflater.inflate(R.layout.layout_error_dialog, null);

        final Bundle args = getArguments();
        if (args != null) {
            title = args.getString("ERROR_TITLE_ARRGUMENT", "");
            message = args.getString("ERROR_MSG_ARRGUMENT", "");
            // Reads a key that showError never writes, so it always holds the empty default when
            // the dialog is shown through showError.
            buttonText = args.getString("ERROR_BUTTON_ARRGUMENT", "");

            Logger.info("msg:" + message + "|" + title + "|" + buttonText);
        }

        v.findViewById(R.id.btn_ok).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onOk();
                }
                ErrorMissingHourDialogFragment.this.dismiss();
            }
        });
        return v;
    }


    @Override
    protected void applyTransparentBackground(Dialog dialog) {
        //Do nothing
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Logger.info("msg:" + message + "|" + title);

        tvHeader.setText(title);
        tvMessage.setText(message);
        // The header stays visible and is given a dark gray set in code, overriding whatever
        // colour the layout declares.
        tvHeader.setTextColor(getResources().getColor(R.color.darkGray));
        if (!TextUtils.isEmpty(buttonText)) {
            btnOK.setText(buttonText);
            applyCancelable(getDialog(), false);
        }
    }


    /**
     * Only onOk is defined, so dismissing the dialog by any other means reports nothing.
     */
    public interface ErrorMissingHourDialogListener {
        void onOk();
    }


}
