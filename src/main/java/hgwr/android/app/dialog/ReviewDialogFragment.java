/*
 * Shows a review prompt with like, dislike, did-not-dine and close buttons, configured before
 * showing by one of two static helpers. showReview sets a listener and a readOnly flag, and
 * showForReservation sets a listener and a reservation. onViewCreated shapes the layout from those
 * values: a reservation adds a title with the restaurant name and time, and readOnly hides the
 * did-not-dine row and the info text. Each button dismisses first and then reports to a
 * ConfirmDialogListener. Closing a dialog that is not read-only opens ReviewDialogCancelFragment
 * with the restaurant's name.
 */
package hgwr.android.app.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.storage.reservationreview.ReservationReviewPreference;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class ReviewDialogFragment extends BaseCustomDialogFragment {
    private ReservationItem reservation;
    /**
     * This reuses ConfirmDialogFragment's listener: like maps to onPositive, dislike to
     * onNegative, and did-not-dine to onConfirmDismissed.
     */
    private ConfirmDialogFragment.ConfirmDialogListener listener;
    /**
     * Only showReview sets this flag; showForReservation leaves it at its current value.
     */
    private boolean readOnly = false;

    @BindView(R.id.close_btn)
    TextView closeBtn;
    @BindView(R.id.did_not_dined_tv)
    TextView didNotDinedTv;
    @BindView(R.id.line_dined)
    View lineDined;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.info_tv)
    TextView infoTv;

    public static void showReview(ReviewDialogFragment fragment, FragmentManager fragmentManager, boolean readOnly, ConfirmDialogFragment.ConfirmDialogListener listener) {
        fragment.setListener(listener);
        fragment.setReadOnly(readOnly);
        // The tag is RestaurantDetailActivity's simple name, whereas showForReservation tags with
        // this class's name.
        fragment.show(fragmentManager, RestaurantDetailActivity.class.getSimpleName());
    }

    /**
     * The caller supplies the fragment, so any setReadOnly made on it beforehand still applies.
     */
    public static void showForReservation(ReviewDialogFragment fragment, ReservationItem reservation, FragmentManager fragmentManager, ConfirmDialogFragment.ConfirmDialogListener listener) {
        fragment.setListener(listener);
        fragment.setReservation(reservation);
        fragment.show(fragmentManager, ReviewDialogFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_review;
    }

    public ReviewDialogFragment() {
    }

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }

    public void setListener(ConfirmDialogFragment.ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setReservation(ReservationItem reservation) {
        this.reservation = reservation;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (reservation != null) {
            // The restaurant name and the reservation's review date text fill the two format
            // arguments of review_dialog_title.
            titleTv.setText(getString(R.string.review_dialog_title, reservation.getRestaurant().getName(), reservation.getDateTimeDescriptionForReview()));
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (readOnly) {
            didNotDinedTv.setVisibility(View.GONE);
            infoTv.setVisibility(View.GONE);
            lineDined.setVisibility(View.GONE);
            // With readOnly and no reservation, the title hidden just above is shown again with
            // the fixed recommend_this_place_title text.
            if (reservation == null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(R.string.recommend_this_place_title);
            }
        }

        view.findViewById(R.id.likeBtn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // dismiss runs before the callback, so the listener acts while the dialog is
                // already being removed.
                dismiss();
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });

        view.findViewById(R.id.dislikeBtn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });

        view.findViewById(R.id.did_not_dined_tv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                // Without a reservation this button only dismisses. With one, the id is passed to
                // activeReviewStatus before onConfirmDismissed is called.
                if (reservation != null) {
                    ReservationReviewPreference.getInstance().activeReviewStatus(reservation.getId());

                    if (listener != null) {
                        listener.onConfirmDismissed();
                    }
                }
            }
        });

        view.findViewById(R.id.close_btn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // dismiss only schedules removal, so the getFragmentManager calls below still
                // reach this fragment's manager.
                dismiss();

                // readOnly is read at click time, so a read-only dialog closes without a
                // follow-up.
                if (!readOnly) {
                    // show cancel dialog
                    if (reservation == null || reservation.getRestaurant() == null) {
                        ReviewDialogCancelFragment.showDialog(getFragmentManager(), "");
                    } else {
                        ReviewDialogCancelFragment.showDialog(getFragmentManager(), reservation.getRestaurant().getName());
                    }
                }
            }
        });
    }

    /**
     * Must be set before the view is created, because onViewCreated reads it once to hide rows.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
