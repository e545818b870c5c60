/*
 * Shows a title-less dialog with optional header and content text and with Cancel and OK buttons.
 * When a ReminderListener is set, the buttons call onCancel or onConfirm. Without a listener,
 * Cancel saves the reservation reminder as off, while OK saves it as on and posts a RefreshEvent
 * on the default EventBus. Each time its view is built, the dialog also records the reminder as
 * shown in HomePreference. Setters must be called before the view is created, because
 * onViewCreated reads headerText, contentText and hideCancel only once.
 */
package hgwr.android.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.mvp.data.event.RefreshEvent;
import hgwr.android.app.storage.home.HomePreference;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class ReminderDialogFragment extends BaseDialogFragment {
    private ReminderListener listener;

    /**
     * Read once in onViewCreated, where true hides the Cancel button.
     */
    private boolean hideCancel = false;
    /**
     * null keeps the header text that the layout supplies; contentText works the same way for
     * content.
     */
    private String headerText;
    private String contentText;

    @BindView(R.id.btnCancel)
    public Button mButtonCancel;
    @BindView(R.id.btnOk)
    public Button mButtonOk;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.content)
    TextView content;

    public ReminderDialogFragment() {
        super();
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    @Override protected void applyDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme100);
    }

    /**
     * The override replaces the base background hook without calling super and hands the dialog to
     * AppUtils.setNonCancelableDialog.
     */
    @Override protected void applyTransparentBackground(Dialog dialog) {
        AppUtils.setNonCancelableDialog(dialog);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature is requested here because this runs before DialogFragment sets the
        // dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The layout is inflated with a null parent, so the root's layout params in
        // layout_reminder_dialog are not applied.
        View view = inflater.inflate(R.layout.layout_reminder_dialog, null);
        view.findViewById(R.id.btnCancel).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (listener == null) {
                    // This branch is taken when no listener is set, including after recreation,
                    // and the choice goes straight to HomePreference.
                    HomePreference.getInstance().saveReservationReminder(false);
                } else {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btnOk).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (listener == null) {
                    HomePreference.getInstance().saveReservationReminder(true);
                    // The refresh event is posted only on this no-listener path; when a listener
                    // is set, the caller decides what to do.
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        // This is recorded each time the view is built, before any button is pressed, so it runs
        // again if the view is recreated.
        HomePreference.getInstance().saveShowReservationReminder(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null checks keep the layout's default text when the setters were not called.
        if (headerText != null) {
            header.setText(headerText);
        }
        if (contentText != null) {
            content.setText(contentText);
        }
        if (hideCancel) {
            // GONE removes the Cancel button from layout, so OK is the only choice.
            mButtonCancel.setVisibility(View.GONE);
        }
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public interface ReminderListener {
        void onConfirm();
        void onCancel();
    }
}
