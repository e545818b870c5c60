/*
 * Two-button confirm dialog built on the dialog_confirm layout. newInstance puts the title,
 * message and button labels in the arguments bundle, and keeps the listener and cancelable flag on
 * the instance. onViewCreated reads the arguments back into the views and wires the buttons to the
 * listener. An empty text hides its view, so a null negative label gives a single-button dialog.
 */
package hgwr.android.app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

/*
    This dialog is used to provide the Yes/No option for the user to select OK or Cancel
 */
public class CheckAppVersionDialog extends BaseCustomDialogFragment {

    @BindView(R.id.tvTitle)
    TextView mTextTitle;

    @BindView(R.id.tvContent)
    TextView mTextContent;

    @BindView(R.id.tvNo)
    TextView mTextNo;

    @BindView(R.id.tvYes)
    TextView mTextYes;

    @BindView(R.id.viewVerticalSeparator)
    View mVerticalSeparator;
    /**
     * Held only in a field, not in the arguments, so a recreated fragment has no callback; each
     * use checks for null.
     */
    ConfirmDialogFragment.ConfirmDialogListener callback;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_confirm;
    }

    public static CheckAppVersionDialog newInstance(String title, String message, String positiveButtonText,
                                                    String negativeButtonText, ConfirmDialogFragment.ConfirmDialogListener listener,
                                                    boolean isCancelable) {
        CheckAppVersionDialog fragment = new CheckAppVersionDialog();

        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MESSAGE", message);
        args.putString("DIALOG_POSITIVE", positiveButtonText);
        args.putString("DIALOG_NEGATIVE", negativeButtonText);
        fragment.setArguments(args);

        fragment.setCallback(listener);
        fragment.setCancelable(isCancelable);
        return fragment;
    }

    private void setCallback(ConfirmDialogFragment.ConfirmDialogListener callback) {
        this.callback = callback;
    }

    /**
     * Must be called after the views are bound. The exact message "timeout" is replaced by a
     * string resource, and an empty or null message hides the content view.
     */
    public void setMessage(String message) {

        if ("timeout".equals(message)) {
            message = getContext().getResources().getString(R.string.singtel_request_time_out);
        }
        mTextContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        mTextContent.setText(message);
    }

    public void setTitle(String title) {
        mTextTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTextTitle.setText(title);
    }

    public void setNegativeText(String text) {
        mTextNo.setText(text);
        mTextNo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // The separator follows the negative button, so hiding that button also hides the divider.
        mVerticalSeparator.setVisibility(mTextNo.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
    }

    public void setPositiveText(String text) {
        mTextYes.setText(text);
        mTextYes.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Fires on every dismissal, whatever closed the dialog, including after a negative click.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onConfirmDismissed();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read with fixed keys that must match the ones written in newInstance.
        setTitle(getArguments().getString("DIALOG_TITLE"));
        setMessage(getArguments().getString("DIALOG_MESSAGE"));
        setPositiveText(getArguments().getString("DIALOG_POSITIVE"));
        setNegativeText(getArguments().getString("DIALOG_NEGATIVE"));

        mTextYes.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                // The positive click does not dismiss the dialog; it only notifies the callback.
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });

        // A negative click closes the dialog, then notifies the callback.
        mTextNo.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
    }

    // Commits allowing state loss so showing never fails after onSaveInstanceState
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
