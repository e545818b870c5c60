/*
 * Shows the user's reservations in a paged list, with a shimmer placeholder while loading and a
 * text view when nothing comes back. A ReservationUpsertPresenter fetches the data and answers
 * through the ReservationListView callbacks: showReservationsPage for the first page and
 * showMoreReservations for later pages. Each callback records a ListLoadState, so
 * onRetryConnection can repeat the matching request. Every full reload uses the loyalty request
 * when loyalty is enabled and the stored profile has a non-empty converzion id, and otherwise the
 * email-based request. Reloads run from onCreate, onResume, onNewIntent and two EventBus
 * subscribers, and item taps open the reservation modify, restaurant detail or review screens.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.ReservationHistoryAdapter;
import hgwr.android.app.adapter.callback.RawItemCallback;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.listener.ViewClickListener;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReservationHistoryActivity extends BaseActivity implements ReservationListView {
    @BindView(R.id.rcUpcomingAndHistory)
    RecyclerViewLoadMore mRcUpcomingAndHistory;
    @BindView(R.id.viewShimmerReservation)
    ShimmerLayout mViewShimmerReservation;

    private ReservationHistoryAdapter adapter;
    @BindView(R.id.tv_no_reservation)
    TextView tvNoReservation;
    private Unbinder unbinder;
    private ReservationCreateView presenter;
    /**
     * Null until the first page or load-more response arrives; while it is null, onRetryConnection
     * does nothing.
     */
    ListLoadState loadState;
    /**
     * Holds the total reported with the last non-empty first page, and the load-more listener
     * compares the loaded count against it; it stays 0 until such a page arrives, so no load-more
     * is requested before then.
     */
    private int totalCount;


    /**
     * Read from the "email" intent extra in onCreate and again in onNewIntent, and passed to every
     * email-based list request.
     */
    private String userEmail;

    /**
     * Tap guards: each is cleared on a tap and set back after 1000 ms by the matching Runnable
     * below, so further taps within that second open no second screen.
     */
    private boolean canOpenDetail = true;
    private boolean canOpenReview = true;

    private Runnable detailClickReset = new Runnable() {
        @Override
        public void run() {
            canOpenDetail = true;
        }
    };

    private Runnable reviewClickReset = new Runnable() {
        @Override
        public void run() {
            canOpenReview = true;
        }
    };

    /**
     * Repeats the request that belongs to the current load state.
     */
    @Override
    protected void onRetryConnection() {
        // The state names the last response that was handled, so a retry repeats the request that
        // produced it.
        if (loadState != null) {
            switch (loadState) {
                case LOAD_LIST:
                    HGWApplication.getInstance();
                    // The loyalty request needs both the feature flag and a stored profile with a
                    // non-empty converzion id; a null profile or an empty id falls back to the
                    // email request.
                    if (HGWApplication.isLoyaltyEnabled() && (UserProfilePreference.getInstance().getUserProfile() != null && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId()))) {
                        presenter.loadLoyaltyReservationsWithVoucherTotal(userEmail, UserProfilePreference.getInstance().getUserProfile().getConverzionId());
                    } else {
                        presenter.loadReservationsWithVoucherTotal(userEmail, true);
                    }
                    break;
                case LOAD_MORE:
                    // A load-more retry first reports the earlier failure to the presenter, then
                    // asks for the next page again.
                    presenter.onReservationMoreError();
                    presenter.loadMoreReservations();
                    break;
            }
        }
    }

    /**
     * Passes the whole item as Gson JSON under "RESERVATION_ITEM", so the receiving screen must
     * parse the same shape. Request code 2004 comes back to onActivityResult, which only hands it
     * to super; on return the list is reloaded by onResume.
     */
    public void openReservationConfirm(Object item, boolean isModify) {
        Bundle bundle = new Bundle();
        bundle.putString("RESERVATION_ITEM", new Gson().toJson(item));
        Intent intent = new Intent(ReservationHistoryActivity.this, ReservationConfirmDetailActivity.class);
        intent.putExtra("RESERVATION_FROM_HOME", true);
        intent.putExtra("IS_MODIFY", isModify);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2004);
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new ReservationHistoryAdapter(this);
        mRcUpcomingAndHistory.setLayoutManager(layoutManager);
        mRcUpcomingAndHistory.setAdapter(adapter);
        // Asks for another page only while fewer items are shown than the server total. For
        // example, 20 of 45 shows the footer and loads more, while 45 of 45 hides the footer.
        mRcUpcomingAndHistory.setOnMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            if (overallItemsCount < totalCount) {
                adapter.showLoadMore();
                presenter.loadMoreReservations();
            } else {
                adapter.hideLoadMore();
            }
        });
        adapter.setListener(new RawItemCallback() {
            @Override
            public void accept(Object raw) {
                if (canOpenDetail) {
                    canOpenDetail = false;
                    // new Handler() binds to the looper of the thread handling the tap, which is
                    // the UI thread, so the reset runs there after one second.
                    new Handler().postDelayed(detailClickReset, 1000);
                    // The cast is unchecked, so the adapter must pass only ReservationItem objects
                    // to accept.
                    ReservationItem item = (ReservationItem) raw;
                    // A booking time later than now counts as upcoming. An upcoming booking opens
                    // the modify confirm screen only when no sale payment id is set; otherwise the
                    // tap does nothing, yet the guard still blocks taps for a second. A past
                    // booking opens the restaurant detail by id.
                    if (item.getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis()) {
                        if (TextUtils.isEmpty(item.getSalePaymentId())) {
                            openReservationConfirm(raw, true);
                        }
                    } else {
                        RestaurantDetailActivity.startWithId(ReservationHistoryActivity.this, item.getRestaurant().getId());
                    }
                }
            }

            @Override
            public void onItemSelected(Object raw) {
                if (canOpenReview) {
                    canOpenReview = false;
                    new Handler().postDelayed(reviewClickReset, 1000);
                    // Objects of other types are ignored but still use up the one-second guard.
                    if (raw instanceof ReservationItem) {
                        Intent intent = new Intent(ReservationHistoryActivity.this, AddReviewActivity.class);
                        ReservationItem item = (ReservationItem) raw;
                        Bundle bundle = new Bundle();
                        bundle.putString("RESERVATION_ITEM", new Gson().toJson(item));
                        intent.putExtra("RESTAURANT_ID", item.getRestaurant().getId());
                        intent.putExtra("TABLE_DB", item.getRestaurant().getTabledbId());
                        intent.putExtras(bundle);
                        // IS_LIKE carries the item's like flag to the review screen.
                        if (item.isLike()) {
                            intent.putExtra("IS_LIKE", true);
                        } else {
                            intent.putExtra("IS_LIKE", false);
                        }
                        ReservationHistoryActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void showMoreReservations(List<ReservationItem> bookings, String failedReason) {

        // A null list means no page arrived, so the footer is hidden instead of items being
        // appended.
        if (bookings != null) {
            adapter.addReservations(bookings);
        } else {
            adapter.hideLoadMore();
        }
        // Set before onErrorReceived so that a retry made after this response repeats the
        // load-more.
        loadState = ListLoadState.LOAD_MORE;
        onErrorReceived(failedReason);

    }

    @Override
    public void showReservationsPage(List<ReservationItem> bookings, int total, String failedReason) {

        // The progress dialog and the shimmer are cleared whether or not data came back.
        ProgressDialogFragment.dismissProgress();
        mViewShimmerReservation.stopShimmerAnimation();
        mViewShimmerReservation.setVisibility(View.GONE);

        // A null list and an empty list both show the no-reservation text, and in that case
        // totalCount keeps its old value.
        if (bookings != null && bookings.size() > 0) {
            mRcUpcomingAndHistory.setVisibility(View.VISIBLE);
            tvNoReservation.setVisibility(View.GONE);
            // Replaces the adapter contents instead of appending, so every full reload starts the
            // list over.
            adapter.setReservations(bookings);
            totalCount = total;
            Logger.info("getReservationWithVoucherTotalListResponse: " + new Gson().toJson(bookings));

        } else {
            mRcUpcomingAndHistory.setVisibility(View.GONE);
            tvNoReservation.setVisibility(View.VISIBLE);
        }

        loadState = ListLoadState.LOAD_LIST;
        onErrorReceived(failedReason);
    }

    /**
     * ReservationListView requires these callbacks; this screen does not use them, so they do
     * nothing.
     */
    @Override
    public void showDeleteReservationResult(String errorMessage) {

    }

    @Override
    public void showReservationList(List<ReservationItem> reservations, int total, String failedReason) {

    }

    @Override
    public void showCreatedReservation(ReservationItem reservation, String failedReason) {

    }

    @Override
    public void showEditedReservation(ReservationItem reservation, String failedReason) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar style is set before super.onCreate.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_history);
        // Views are bound before setupRecyclerView, which uses them, and before any request whose
        // answer touches them.
        unbinder = ButterKnife.bind(this);
        presenter = new ReservationUpsertPresenter(this);
        userEmail = getIntent().getStringExtra("email");
        setupRecyclerView();

        HGWApplication.getInstance();
        if (HGWApplication.isLoyaltyEnabled() && (UserProfilePreference.getInstance().getUserProfile() != null && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId()))) {
            presenter.loadLoyaltyReservationsWithVoucherTotal(userEmail, UserProfilePreference.getInstance().getUserProfile().getConverzionId());
        } else {
            presenter.loadReservationsWithVoucherTotal(userEmail, true);
        }

        // Paired with unregister in onDestroy, so both subscriber methods below run only between
        // these two calls. Because onResume follows onCreate, a fresh start sends the list request
        // twice.
        EventBus.getDefault().register(this);

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; presenter.onDestroy comes after, so the presenter is
        // released after the views.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return it, so the email read below belongs to the
        // new caller.
        setIntent(intent);
        mViewShimmerReservation.setVisibility(View.VISIBLE);
        mViewShimmerReservation.startShimmerAnimation();
        userEmail = getIntent().getStringExtra("email");

        HGWApplication.getInstance();
        if (HGWApplication.isLoyaltyEnabled() && (UserProfilePreference.getInstance().getUserProfile() != null && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId()))) {
            presenter.loadLoyaltyReservationsWithVoucherTotal(userEmail, UserProfilePreference.getInstance().getUserProfile().getConverzionId());
        } else {
            presenter.loadReservationsWithVoucherTotal(userEmail, true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shimmer is started again in onResume.
        mViewShimmerReservation.stopShimmerAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground shows the placeholder and reloads from the first page.
        mViewShimmerReservation.setVisibility(View.VISIBLE);
        mViewShimmerReservation.startShimmerAnimation();
        HGWApplication.getInstance();
        if (HGWApplication.isLoyaltyEnabled() && (UserProfilePreference.getInstance().getUserProfile() != null && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId()))) {
            presenter.loadLoyaltyReservationsWithVoucherTotal(userEmail, UserProfilePreference.getInstance().getUserProfile().getConverzionId());
        } else {
            presenter.loadReservationsWithVoucherTotal(userEmail, true);
        }
        Logger.info("ON RESUME call API?..");
    }

    /**
     * Runs for any ReservationItem posted on the default EventBus and reloads the first page.
     */
    @Subscribe
    public void updateReservation(ReservationItem event) {
        mViewShimmerReservation.setVisibility(View.VISIBLE);

        HGWApplication.getInstance();
        if (HGWApplication.isLoyaltyEnabled() && (UserProfilePreference.getInstance().getUserProfile() != null && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId()))) {
            presenter.loadLoyaltyReservationsWithVoucherTotal(userEmail, UserProfilePreference.getInstance().getUserProfile().getConverzionId());
        } else {
            presenter.loadReservationsWithVoucherTotal(userEmail, true);
        }
    }

    @Subscribe
    public void updateVoucherList(PaymentResultEventData eventData) {
        // Only a selected payment result triggers a reload.
        if (eventData.isSelected()) {
            HGWApplication.getInstance();
            if (HGWApplication.isLoyaltyEnabled() && (UserProfilePreference.getInstance().getUserProfile() != null && !TextUtils.isEmpty(UserProfilePreference.getInstance().getUserProfile().getConverzionId()))) {
                presenter.loadLoyaltyReservationsWithVoucherTotal(userEmail, UserProfilePreference.getInstance().getUserProfile().getConverzionId());
            } else {
                presenter.loadReservationsWithVoucherTotal(userEmail, true);
            }
        }
    }

    /**
     * LOAD_LIST marks a first-page load and LOAD_MORE a next-page load.
     */
    enum ListLoadState {
        LOAD_LIST,
        LOAD_MORE
    }
}
