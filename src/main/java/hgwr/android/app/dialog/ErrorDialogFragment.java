/*
 * Shows a one-button error popup with a message and reports the OK tap through a callback. The
 * static show methods put the header, message and optional button label into the arguments.
 * onCreateView styles the window, inflates the layout, reads the arguments into fields and wires
 * the button. onViewCreated then copies those fields into the bound views. The header text is set
 * but its view is always hidden.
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

public class ErrorDialogFragment extends BaseDialogFragment {

    @BindView(R.id.btn_ok)
    public TextView btnOK;

    @BindView(R.id.tv_error_header)
    TextView tvHeader;
    @BindView(R.id.tv_error_content)
    TextView tvMessage;
    private String message;
    private String title;
    private String buttonText;
    /**
     * Not part of the arguments, so only the static show methods set it. A null callback makes OK
     * just dismiss the dialog.
     */
    private ErrorDialogListener callback;

    private void setCallback(ErrorDialogListener callback) {
        this.callback = callback;
    }

    /**
     * No header is stored, so title reads as empty. A non-empty label makes the dialog
     * non-cancelable in onViewCreated.
     */
    public static void showErrorWithButton(FragmentManager fragmentManager, String msg, String buttonText, ErrorDialogListener callback) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("ERROR_BUTTON_ARRGUMENT", buttonText);
        args.putString("ERROR_MSG_ARRGUMENT", msg);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }

    /**
     * No label is stored, so buttonText reads as empty, and both the layout's button text and the
     * base class's cancel setting stay as they are.
     */
    public static void showError(FragmentManager fragmentManager, String header, String msg, ErrorDialogListener callback) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("ERROR_TITLE_ARRGUMENT", header);
        args.putString("ERROR_MSG_ARRGUMENT", msg);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }


    @Override
    protected void applyDialogStyle() {
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme80);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // requestFeature must run before content is added to the window, so it comes before
        // inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPopup;
        View v = inflater.inflate(R.layout.layout_error_dialog, null);

        final Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to empty strings, so the later isEmpty check and setText
            // calls never see null from here.
            title = args.getString("ERROR_TITLE_ARRGUMENT", "");
            message = args.getString("ERROR_MSG_ARRGUMENT", "");
            buttonText = args.getString("ERROR_BUTTON_ARRGUMENT", "");

            Logger.info("msg:" + message + "|" + title + "|" + buttonText);
        }

        // Here the callback runs before dismiss, the reverse of the order in the confirm dialog.
        v.findViewById(R.id.btn_ok).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onOk();
                }
                ErrorDialogFragment.this.dismiss();
            }
        });
        return v;
    }


    /**
     * Left empty; the window background is set in onCreateView instead.
     */
    @Override
    protected void applyTransparentBackground(Dialog dialog) {
        //Do nothing
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Logger.info("msg:" + message + "|" + title);

        // The header is filled and then hidden, so only the message shows.
        tvHeader.setText(title);
        tvMessage.setText(message);
        tvHeader.setVisibility(View.GONE);

        // Example: showErrorWithButton with a label replaces the button text and passes false to
        // applyCancelable; showError leaves both unchanged.
        if (!TextUtils.isEmpty(buttonText)) {
            btnOK.setText(buttonText);
            applyCancelable(getDialog(), false);
        }
    }


    /**
     * onCancel is never called in this class; LoyaltyCashoutSucceedDialog calls it from its close
     * icon.
     */
    public interface ErrorDialogListener {
        void onCancel();

        void onOk();
    }


}
