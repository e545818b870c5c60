/*
 * Shows a one- or two-button confirm dialog and reports taps to a listener. The static show
 * methods put the title, message and button labels into the fragment's arguments, set the flag
 * fields, and queue the add through show(). onViewCreated then reads the arguments into the bound
 * views, picks the cancel behaviour from which buttons are visible, and wires the click handlers.
 * The static currentDialog lets the show methods skip a request while an earlier dialog is pending
 * or showing. The static listener is shared by every instance, so each show call replaces it for
 * all of them. The three flags are kept across recreation through the saved-state bundle.
 */
package hgwr.android.app.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

public class ConfirmDialogFragment extends BaseCustomDialogFragment {

    /**
     * Static, so it is not tied to one dialog: setListener on any instance overwrites it, and
     * onDismiss and the click handlers of whichever dialog fires read the latest value.
     */
    protected static ConfirmDialogListener listener;
    /**
     * Holds the last dialog created by a static show method and is read by the show gate and by
     * dismissCurrent. It is replaced on each accepted show but never set back to null in this
     * class.
     */
    private static ConfirmDialogFragment currentDialog;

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
     * Read in onViewCreated only when one button is hidden; a dialog with both buttons ignores it.
     * It defaults to true, so a single-button dialog can be dismissed unless a caller says
     * otherwise.
     */
    private boolean cancelable = true;
    private boolean boldYes = false;
    /**
     * When true, onViewCreated makes the fixed number in the message tappable. Only
     * showConfirmDialogNonDismissable sets it.
     */
    private boolean linkPhone = false;
    // From show() until onCreate: the add is queued on getFragmentManager() and getDialog() is null
    private boolean pendingShow = false;

    /**
     * Acts once the tracked fragment has been shown, so a pending show is removed after it
     * commits. Allowing state loss lets this run after the host has saved its state.
     */
    public static void dismissCurrent() {
        if (currentDialog != null && currentDialog.getFragmentManager() != null) {
            currentDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * Title-only variant. With no message or No label, tvContent and tvNo end up hidden, so the
     * dialog follows the default cancelable flag. Unlike the other variants, the title is stored
     * even when it is null.
     */
    public static void showConfirmTitle(String title, String yes, FragmentManager fragmentManager, ConfirmDialogListener listener) {
        // A new dialog is made only when none is tracked, or when the tracked one is neither
        // pending on this same manager nor showing. Example: a second call on the same manager
        // while the first is still pending finds pendingShow true, so the left group is false and
        // the call is dropped. After the tracked dialog is dismissed it is no longer showing, and
        // onCreate has cleared pendingShow, so a new one replaces it.
        if (currentDialog == null || ((!currentDialog.pendingShow || currentDialog.getFragmentManager() != fragmentManager) && (currentDialog.getDialog() == null || !currentDialog.getDialog().isShowing()))) {
            //create dialog
            currentDialog = new ConfirmDialogFragment();

            //create arguments for dialog
            Bundle args = new Bundle();
            args.putString("DIALOG_TITLE", title);
            if (yes != null) {
                args.putString("DIALOG_POSITIVE", yes);
            }
            currentDialog.setArguments(args);
            currentDialog.setListener(listener);

            //display dialog
            currentDialog.show(fragmentManager, "");
        }
    }

    /**
     * Method to create an instance of the "Confirm Dialog". It checks if a confirm dialog is showing.  If no, it creates and displays the dialog
     */
    public static void showConfirmDialog(String title, String message, String yes, String no, FragmentManager fragmentManager, ConfirmDialogListener listener) {
        // Null values are left out of the arguments, so the matching view is hidden. For example,
        // a null no gives a single-button dialog that follows the default cancelable value of
        // true.
        if (currentDialog == null || ((!currentDialog.pendingShow || currentDialog.getFragmentManager() != fragmentManager) && (currentDialog.getDialog() == null || !currentDialog.getDialog().isShowing()))) {
            //create dialog
            currentDialog = new ConfirmDialogFragment();

            //create arguments for dialog
            Bundle args = new Bundle();
            if (title != null) {
                args.putString("DIALOG_TITLE", title);
            }
            if (message != null) {
                args.putString("DIALOG_MESSAGE", message);
            }
            if (yes != null) {
                args.putString("DIALOG_POSITIVE", yes);
            }
            if (no != null) {
                args.putString("DIALOG_NEGATIVE", no);
            }

            currentDialog.setArguments(args);

            currentDialog.setListener(listener);

            //display dialog
            currentDialog.show(fragmentManager, "");

        }
    }

    /**
     * Same as showConfirmDialog, but it passes cancelable through. That value only takes effect
     * when one of the two buttons is missing.
     */
    public static void showConfirmDialogCancelable(String title, String message, String yes, String no, FragmentManager fragmentManager, ConfirmDialogListener listener, boolean cancelable) {
        if (currentDialog == null || ((!currentDialog.pendingShow || currentDialog.getFragmentManager() != fragmentManager) && (currentDialog.getDialog() == null || !currentDialog.getDialog().isShowing()))) {
            //create dialog
            currentDialog = new ConfirmDialogFragment();

            //create arguments for dialog
            Bundle args = new Bundle();
            if (title != null) {
                args.putString("DIALOG_TITLE", title);
            }
            if (message != null) {
                args.putString("DIALOG_MESSAGE", message);
            }
            if (yes != null) {
                args.putString("DIALOG_POSITIVE", yes);
            }
            if (no != null) {
                args.putString("DIALOG_NEGATIVE", no);
            }
            currentDialog.setDismissible(cancelable);

            currentDialog.setArguments(args);

            currentDialog.setListener(listener);

            //display dialog
            currentDialog.show(fragmentManager, "");

        }
    }

    /**
     * Adds an optional bold Yes label on top of the cancelable option.
     */
    public static void showConfirmDialogOptions(String title, String message, String yes, String no, FragmentManager fragmentManager, ConfirmDialogListener listener, boolean cancelable, boolean boldYes) {
        if (currentDialog == null || ((!currentDialog.pendingShow || currentDialog.getFragmentManager() != fragmentManager) && (currentDialog.getDialog() == null || !currentDialog.getDialog().isShowing()))) {
            //create dialog
            currentDialog = new ConfirmDialogFragment();

            //create arguments for dialog
            Bundle args = new Bundle();
            if (title != null) {
                args.putString("DIALOG_TITLE", title);
            }
            if (message != null) {
                args.putString("DIALOG_MESSAGE", message);
            }
            if (yes != null) {
                args.putString("DIALOG_POSITIVE", yes);
            }
            if (no != null) {
                args.putString("DIALOG_NEGATIVE", no);
            }
            currentDialog.setBoldYes(boldYes);
            currentDialog.setDismissible(cancelable);

            currentDialog.setArguments(args);

            currentDialog.setListener(listener);

            //display dialog
            currentDialog.show(fragmentManager, "");

        }
    }

    /**
     * Behaves like showConfirmDialogOptions and also always turns on the phone link. Whether the
     * dialog can be cancelled still comes from the cancelable argument and the number of buttons.
     */
    public static void showConfirmDialogNonDismissable(String title, String message, String yes, String no, FragmentManager fragmentManager, ConfirmDialogListener listener, boolean cancelable, boolean boldYes) {
        if (currentDialog == null || ((!currentDialog.pendingShow || currentDialog.getFragmentManager() != fragmentManager) && (currentDialog.getDialog() == null || !currentDialog.getDialog().isShowing()))) {
            //create dialog
            currentDialog = new ConfirmDialogFragment();

            //create arguments for dialog
            Bundle args = new Bundle();
            if (title != null) {
                args.putString("DIALOG_TITLE", title);
            }
            if (message != null) {
                args.putString("DIALOG_MESSAGE", message);
            }
            if (yes != null) {
                args.putString("DIALOG_POSITIVE", yes);
            }
            if (no != null) {
                args.putString("DIALOG_NEGATIVE", no);
            }
            currentDialog.setBoldYes(boldYes);
            currentDialog.setDismissible(cancelable);
            currentDialog.setPhoneLinkEnabled(true);
            currentDialog.setArguments(args);
            currentDialog.setListener(listener);

            //display dialog
            currentDialog.show(fragmentManager, "");

        }
    }

    public void setListener(ConfirmDialogListener listener) {
        ConfirmDialogFragment.listener = listener;

    }

    public void setBoldYes(boolean boldYes) {
        this.boldYes = boldYes;
    }

    // whether a single-button dialog can be dismissed by back press or touch outside
    public void setDismissible(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setPhoneLinkEnabled(boolean linkPhone) {
        this.linkPhone = linkPhone;
    }

    /**
     * The literal "timeout" is swapped for a string resource before display, and null or empty
     * text hides the view. It needs a context and a bound mTextContent, so it can only run once
     * the view exists.
     */
    public void setContentText(String content) {
        if ("timeout".equals(content)) {
            content = getContext().getResources().getString(R.string.singtel_request_time_out);
        }

        mTextContent.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        mTextContent.setText(content);

    }

    /**
     * An empty or null label hides the Yes button, and onViewCreated reads that visibility to
     * decide whether the dialog can be cancelled.
     */
    public void setYesText(String yesText) {
        mTextYes.setText(yesText);
        mTextYes.setVisibility(TextUtils.isEmpty(yesText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        if (listener != null) {
            listener.onConfirmDismissed();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ends the pending window, so later show calls are gated only by whether this dialog is
        // showing.
        pendingShow = false;
        // The flags are not stored in the arguments, so after recreation they come only from the
        // saved state; the current field values are the fallback.
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("DIALOG_CANCELABLE", cancelable);
            boldYes = savedInstanceState.getBoolean("DIALOG_BOLD_YES", boldYes);
            linkPhone = savedInstanceState.getBoolean("DIALOG_LINK_PHONE", linkPhone);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate; renaming one side loses that flag on
        // recreation.
        outState.putBoolean("DIALOG_CANCELABLE", cancelable);
        outState.putBoolean("DIALOG_BOLD_YES", boldYes);
        outState.putBoolean("DIALOG_LINK_PHONE", linkPhone);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //assuming view has been created and titles, contents and buttons have been binded
        if (getArguments() != null) {
            setTitleText(getArguments().getString("DIALOG_TITLE"));
            setContentText(getArguments().getString("DIALOG_MESSAGE"));
            setYesText(getArguments().getString("DIALOG_POSITIVE"));
            setNoText(getArguments().getString("DIALOG_NEGATIVE"));

        }

        // One button hidden: back press and outside touch follow the cancelable flag. Both buttons
        // shown: both are always disabled. Applied to this instance.
        if ((mTextYes.getVisibility() == View.GONE) || (mTextNo.getVisibility() == View.GONE)) {
            if (getDialog() != null) {
                // setCancelable covers back press, while touch outside has to be set on the dialog
                // separately.
                setCancelable(cancelable);
                getDialog().setCanceledOnTouchOutside(cancelable);
            }
        } else {
            //non-dismissable dialog if there are 2 buttons.
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(false);
                setCancelable(false);
            }
        }

        // This only ever switches the label to bold; false leaves the layout's typeface unchanged.
        if (boldYes) {
            mTextYes.setTypeface(null, Typeface.BOLD);
        }

        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        view.findViewById(R.id.tvYes).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                ConfirmDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        // The No button takes the same dismiss-then-notify path but reports onNegative.
        view.findViewById(R.id.tvNo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                ConfirmDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });

        // Runs after setContentText, so it works on the final text, including the timeout
        // substitution.
        if (linkPhone && mTextContent != null && mTextContent.getText() != null) {
            String contentText = mTextContent.getText().toString();
            if (contentText != null && contentText.contains("1800-555-0100")) {

                SpannableStringBuilder builder = new SpannableStringBuilder(mTextContent.getText());
                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.phone_blue));

                // Only the first occurrence is linked. Example: if the number starts at index 10,
                // both spans cover 10 up to 10 plus its length, with the end exclusive.
                int phoneStartIndex = contentText.indexOf("1800-555-0100");
                int phoneEndIndex = phoneStartIndex + "1800-555-0100".length();

                // Tapping the number dismisses the dialog and reports onNegative, the same as the
                // No button. updateDrawState removes the underline, so only the colour marks the
                // link.
                ClickableSpan cs = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        ConfirmDialogFragment.this.dismiss();
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                builder.setSpan(cs, phoneStartIndex, phoneEndIndex, 0);
                builder.setSpan(textColorSpan, phoneStartIndex, phoneEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mTextContent.setText(builder, TextView.BufferType.SPANNABLE);
                // Without LinkMovementMethod, the TextView does not pass taps on to the
                // ClickableSpan, so the number would not respond.
                mTextContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }

    /**
     * A null or empty title hides the header.
     */
    public void setTitleText(String title) {
        mTextTitle.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        mTextTitle.setText(title);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Builds the transaction itself so it can commit allowing state loss, which avoids the
        // exception a plain commit throws after the host has saved its state. The add then runs
        // later, and pendingShow covers that gap.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        pendingShow = true;
    }

    /**
     * The separator between the buttons is shown only when the No button is.
     */
    public void setNoText(String noText) {
        mTextNo.setText(noText);
        mTextNo.setVisibility(TextUtils.isEmpty(noText) ? View.GONE : View.VISIBLE);

        mVerticalSeparator.setVisibility((mTextNo.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);
    }

    /**
     * Implemented by callers of the static show methods; one implementation serves every dialog
     * through the static field.
     */
    public interface ConfirmDialogListener {
        void onPositive();

        void onNegative();

        void onConfirmDismissed();
    }

}
