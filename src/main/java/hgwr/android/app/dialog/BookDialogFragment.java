/*
 * Booking prompt offering up to two time slots as buttons, plus a choose-another-time row and a
 * cancel/OK action. showBookDialog keeps at most one tracked dialog in the static instance, hands
 * it the slots and listener, and shows it. When the view is created, the slots decide which rows
 * are visible and what the cancel action reads. Each slot or choose button dismisses the dialog
 * and then reports to the listener.
 */
package hgwr.android.app.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.List;

public class BookDialogFragment extends BaseCustomDialogFragment {

    /**
     * The most recently shown dialog, shared across calls so a repeat call can detect one that is
     * still on screen; it is reset in onDestroy.
     */
    private static BookDialogFragment instance;
    private SelectionListener listener;
    /**
     * Set before show and read in onViewCreated and the click handlers; indexes 0 and 1 map to the
     * first and second buttons.
     */
    private List<TimeSlotDetailedItem> timeSlots;

    @BindView(R.id.viewClickOne)
    LinearLayout mViewClickOne;

    @BindView(R.id.viewClickTwo)
    LinearLayout mViewClickTwo;

    @BindView(R.id.viewChoose)
    LinearLayout mViewChoose;

    @BindView(R.id.tvClickOne)
    TextView mTextClickOne;

    @BindView(R.id.tvClickTwo)
    TextView mTextClickTwo;

    @BindView(R.id.tvChoose)
    TextView mTextChoose;

    @BindView(R.id.tvCancel)
    TextView mTextCancel;

    public static void showBookDialog(List<TimeSlotDetailedItem> timeSlotResponse,
                                      FragmentManager fragmentManager, SelectionListener listener) {
        // Returns early while the previous dialog is still showing, or still waiting to show on
        // this fragment manager, so repeated calls don't stack dialogs.
        if (instance != null && (instance.getDialog() != null ? instance.getDialog().isShowing()
                : instance.getFragmentManager() == fragmentManager && !instance.isRemoving())) {
            return;
        }
        // A fresh fragment each time; the slots and listener live in plain fields, not in the
        // arguments bundle.
        instance = new BookDialogFragment();

        instance.setListener(listener);
        instance.setTimeSlots(timeSlotResponse);
        instance.setCancelable(false);

        if (instance.getDialog() != null) {
            instance.getDialog().setCanceledOnTouchOutside(false);
        }
        instance.show(fragmentManager, "");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_book;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        // The shared reference is cleared only when it still points to this fragment, so a newer
        // dialog shown in the meantime stays tracked.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Shows rows by list size: one slot shows the first button; two slots show both; three or
     * more, e.g. five, show the first two slots plus the choose-another-time row. An empty list
     * hides all three rows. Each label is the slot's id formatted by TimeUtils.formatTimeAmPm. The
     * non-empty cases only make views visible and never hide any, so the starting visibility comes
     * from the layout.
     */
    public void updateTimeSlotButtons(List<TimeSlotDetailedItem> timeSlotDetailedItemList) {

        if (timeSlotDetailedItemList.size() == 1) {
            mViewClickOne.setVisibility(View.VISIBLE);
            mTextClickOne.setText(TimeUtils.formatTimeAmPm(timeSlotDetailedItemList.get(0).getTimeSlotId()));
        } else if (timeSlotDetailedItemList.size() == 2) {
            mViewClickOne.setVisibility(View.VISIBLE);
            mTextClickOne.setText(TimeUtils.formatTimeAmPm(timeSlotDetailedItemList.get(0).getTimeSlotId()));

            mViewClickTwo.setVisibility(View.VISIBLE);
            mTextClickTwo.setText(TimeUtils.formatTimeAmPm(timeSlotDetailedItemList.get(1).getTimeSlotId()));
        } else if (timeSlotDetailedItemList.size() > 2) {
            mViewClickOne.setVisibility(View.VISIBLE);
            mTextClickOne.setText(TimeUtils.formatTimeAmPm(timeSlotDetailedItemList.get(0).getTimeSlotId()));

            mViewClickTwo.setVisibility(View.VISIBLE);
            mTextClickTwo.setText(TimeUtils.formatTimeAmPm(timeSlotDetailedItemList.get(1).getTimeSlotId()));

            mTextChoose.setText(R.string.choose_another_time);
            mViewChoose.setVisibility(View.VISIBLE);
        } else {
            mViewClickOne.setVisibility(View.GONE);
            mViewClickTwo.setVisibility(View.GONE);
            mViewChoose.setVisibility(View.GONE);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setTimeSlots(List<TimeSlotDetailedItem> timeSlots) {
        this.timeSlots = timeSlots;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils2.noOp("DevLog", "timeSlotDetailedItemList: " + timeSlots);

        // With slots, the cancel action reads OK; with none, both slot buttons are hidden and only
        // choose-another-time and Cancel remain.
        if(timeSlots != null && timeSlots.size() > 0) {
            mTextCancel.setText(R.string.string_ok);
            updateTimeSlotButtons(timeSlots);
        } else
        {
            mViewClickOne.setVisibility(View.GONE);
            mViewClickTwo.setVisibility(View.GONE);

            mTextCancel.setText(R.string.string_cancel);
            mViewChoose.setVisibility(View.VISIBLE);
        }

        // These handlers index timeSlots directly, so the first button needs at least one slot and
        // the second at least two; each row is shown only when the list is that long.
        view.findViewById(R.id.tvClickOne).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Dismisses before notifying; the null check covers a listener that was never set
                // or was already cleared in onDestroy.
                BookDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.onTimeSlotSelected(timeSlots.get(0));
                }
            }
        });
        view.findViewById(R.id.tvClickTwo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                BookDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.onTimeSlotSelected(timeSlots.get(1));
                }
            }
        });
        view.findViewById(R.id.tvChoose).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                BookDialogFragment.this.dismiss();
                if (listener != null) {
                    listener.onChooseAnotherTime();
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Cancel only closes the dialog and tells the listener nothing.
                BookDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Callback for the two outcomes that carry a result: a chosen slot, or a request to pick
     * another time.
     */
    public interface SelectionListener {
        void onTimeSlotSelected(TimeSlotDetailedItem timeSlot);

        void onChooseAnotherTime();
    }
}
