/*
 * Shows a single deal against an existing reservation and lets the user apply or remove it,
 * returning the edited reservation to the caller. launchDealDetail packs the deal, the reservation
 * as Gson JSON and the already-selected deal lists into the intent, and onCreate reads them back
 * before the base class runs. Apply clicks go through applyOrRemovePromotion, which either asks
 * for confirmation, runs the phone check whose answer arrives in showPromoStatus, or calls
 * applyDeal. Each edit goes to reservationUpdatePresenter, whose result lands in
 * showEditedReservation, and pendingAction records which request onRetryConnection should resend.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.google.gson.Gson;

import hgw.android.app.R;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.promotions.PromocodeDetailItem;
import hgwr.android.app.domain.response.promotions.PromotionInPromocode;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.contract.promotion.PromotionActionView;
import hgwr.android.app.contract.promotion.PromotionListView;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.promotion.presenter.PromotionPresenter;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DealsDetailListActivity extends DealsDetailActivity implements PromotionListView, ReservationListView {

    @BindView(R.id.applyView)
    View applyView;

    @BindView(R.id.reservationBg)
    View reservationBg;

    @BindView(R.id.layoutDealDetailHeaderView)
    View layoutDealDetailHeaderView;


    /**
     * Created in initPresenters and released in onDestroy; it delivers its phone-check result to
     * showPromoStatus.
     */
    private PromotionActionView singtelPresenter;
    /**
     * Sends the whole locally modified reservation; the outcome comes back through
     * showEditedReservation.
     */
    private ReservationCreateView reservationUpdatePresenter;

    /**
     * Kept only so a retry of the phone check can resend the same promotion id.
     */
    String singtelPromoId;
    /**
     * Read from the "TITLE_IN_APP_BROWSER" extra; only a PromotionItem or a PromotionInPromocode
     * makes the apply button and the applied-state display do anything.
     */
    private Object dealItem;
    /**
     * Set optimistically before each update request and flipped back when the request fails, so
     * showEditedReservation can pick the applied or not-applied look.
     */
    private boolean isDealApplied = true;


    /**
     * Deserialized from the "RESERVATION_ITEM" JSON extra, changed in place by every apply or
     * remove, and serialized back in onBackPressed.
     */
    private ReservationItem reservation;
    /**
     * The reservation's own id list as it stood at the last apply click, not a separate copy.
     */
    private List<String> promotionIds;
    /**
     * Deals already chosen for this reservation, passed in by the caller; the first element is the
     * one confirmApplyDeal offers to replace.
     */
    private List<Object> selectedPromotions = new ArrayList<>();
    private List<Object> selectedPromocodes = new ArrayList<>();

    @Override
    protected boolean shouldShowBookButton() {
        return false;
    }

    @Override
    protected boolean shouldResizeLayout() {
        return false;
    }

    /**
     * Tells onRetryConnection which request to send again after a connection error.
     */
    enum PendingAction {
        CHECK_SINGTEL_NUMBER, EDIT_RESERVATION
    }

    PendingAction pendingAction;

    @Override
    protected void onRetryConnection() {
        // Nothing is resent if no request has failed yet.
        if (pendingAction != null) {
            switch (pendingAction) {
                case EDIT_RESERVATION:
                    // Resends the reservation as it is now, including any id changes already made
                    // for the failed attempt.
                    reservationUpdatePresenter.editReservation(reservation);
                    break;
                case CHECK_SINGTEL_NUMBER:
                    ProgressDialogFragment.showProgress(getSupportFragmentManager());
                    // Resends the same values as the original exclusive-deal check; the promotion
                    // id was stored in singtelPromoId at that time.
                    singtelPresenter.checkSingtelPhoneNumber(reservation.getPrimaryPhoneFromList(), singtelPromoId);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void showEditedReservation(ReservationItem reservationItem, String errorMessage) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(errorMessage)) {
            reservation.update(reservationItem);
            EventBus.getDefault().post(reservation);
            if (isDealApplied) {
                showAppliedState();
            } else {
                showNotAppliedState();
            }
        } else {
            // The PromotionItem and PromotionInPromocode branches do the same restore; any other
            // deal type leaves the ids as they are.
            if (dealItem instanceof PromotionItem) {
                reservation.setPromotionIds(promotionIds);
            }
            if (dealItem instanceof PromotionInPromocode) {
                reservation.setPromotionIds(promotionIds);
            }
            isDealApplied = !isDealApplied;
        }
        // Set on both paths, so a later retry always resends the edit, and onErrorReceived
        // receives the message even when it is empty.
        pendingAction = PendingAction.EDIT_RESERVATION;
        onErrorReceived(errorMessage);
    }

    @Override
    protected void initPresenters() {
        singtelPresenter = new PromotionPresenter(this);
        reservationUpdatePresenter = new ReservationUpsertPresenter(this);
    }

    @Override
    protected void shareDeal() {
        if (reservation != null && reservation.getRestaurant() != null) {
            HGWApplication.trackEvent("IBL", "IBLShare");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, reservation.getRestaurant().getShareDealBody());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    private void setupClickListeners() {
        // Both the bottom and the header apply buttons lead to the same handler, and the back icon
        // goes through onBackPressed so the result is still set.
        findViewById(R.id.btnApplyHeader).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onApplyClicked();
            }
        });
        findViewById(R.id.btnApply).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onApplyClicked();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showRestaurantPromotion(RestaurantPromotionSingleItem promotionItem, String errorMessage) {
        ProgressDialogFragment.dismissProgress();
        updateApplyState();
        dealHeaderShimmer.setVisibility(View.GONE);
        dealHeaderShimmer.stopShimmerAnimation();
        if (promotionItem != null) {
            promotion = promotionItem.getPromotion();
            restaurantName = promotionItem.getRestaurant().getRestaurantNameWithOutlet();
            viewRestaurantInfo.setVisibility(View.VISIBLE);
            bindDealInfo();
            initDealDescription();
            bindTerms();
        }

    }

    /**
     * Chooses among four cases from the reservation's current ids. With ids ["A"] and deal "A" it
     * asks to remove. With ids ["A"] and deal "B" it runs the phone check for an exclusive deal,
     * or asks to replace the first selected deal, or applies directly. With no ids it runs the
     * phone check for an exclusive deal or applies directly. A deal of any other type does nothing
     * in the second case.
     */
    private void applyOrRemovePromotion(final String promotionId, final Object deal, final List<String> promotionIds) {
        // Kept so showEditedReservation can restore the ids if the update fails and showPromoStatus can
        // tell whether anything was applied.
        this.promotionIds = promotionIds;
        if (promotionIds.contains(promotionId)) {
            ConfirmDialogFragment.showConfirmDialog(
                    getString(R.string.title_dialog_remove_deal),
                    getString(R.string.content_dialog_remove_deal),
                    getString(R.string.yes),
                    getString(R.string.no),
                    getSupportFragmentManager(),
                    new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            ProgressDialogFragment.showProgress(getSupportFragmentManager());
                            // An empty promotion id tells updatePromotionSelection to remove the
                            // deal rather than add it.
                            updatePromotionSelection(deal, "");
                            reservationUpdatePresenter.editReservation(reservation);
                            // Marks the pending edit as a removal so showEditedReservation shows
                            // the not-applied look on success.
                            isDealApplied = false;
                        }

                        @Override
                        public void onNegative() {
                        }

                        @Override
                        public void onConfirmDismissed() {
                        }
                    });
        } else if (!promotionIds.isEmpty()) {
            if (deal instanceof PromotionItem) {
                // The phone check needs a non-empty id; its answer arrives in showPromoStatus,
                // which then applies or replaces the deal.
                if (((PromotionItem) deal).isSingtelExclusiveType() && !TextUtils.isEmpty(promotionId)) {
                    singtelPromoId = promotionId;
                    ProgressDialogFragment.showProgress(getSupportFragmentManager());
                    singtelPresenter.checkSingtelPhoneNumber(reservation.getPrimaryPhoneFromList(), promotionId);
                } else if (!selectedPromotions.isEmpty()) {
                    confirmApplyDeal(deal, promotionId, ((PromotionItem) selectedPromotions.get(0)).getId());
                } else {
                    applyDeal(deal, promotionId);
                }
            } else if (deal instanceof PromotionInPromocode) {
                if (!selectedPromocodes.isEmpty()) {
                    confirmApplyDeal(deal, promotionId, ((PromotionInPromocode) selectedPromocodes.get(0)).getId());
                } else {
                    applyDeal(deal, promotionId);
                }
            }
        } else {
            if (deal instanceof PromotionItem && ((PromotionItem) deal).isSingtelExclusiveType()
                    && !TextUtils.isEmpty(promotionId)) {
                singtelPromoId = promotionId;
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                singtelPresenter.checkSingtelPhoneNumber(reservation.getPrimaryPhoneFromList(), promotionId);
            } else {
                applyDeal(deal, promotionId);
            }
        }
    }

    /**
     * Callers must pass ArrayLists whose elements are Parcelable and a Parcelable dealItem, or the
     * casts below throw. The activity is started with request code 1999 and returns its
     * reservation JSON from onBackPressed.
     */
    public static void launchDealDetail(
            Activity context,
            PromotionItem promotionItem,
            ReservationItem reservationItem,
            Object dealItem,
            List<Object> listPromotionSelected,
            List<Object> listPromocodeSelected) {

        Bundle bundle = new Bundle();
        // The double cast goes through List<?> because List<Object> cannot be cast straight to an
        // ArrayList of Parcelable.
        bundle.putParcelableArrayList("LIST_PROMOTION_SELECTED", (ArrayList<? extends Parcelable>) (List<?>) listPromotionSelected);
        bundle.putParcelableArrayList("LIST_PROMOCODE_SELECTED", (ArrayList<? extends Parcelable>) (List<?>) listPromocodeSelected);
        bundle.putParcelable("TITLE_IN_APP_BROWSER", (Parcelable) dealItem);
        bundle.putString("PROMOTION_ITEM", new Gson().toJson(promotionItem));

        Intent intent = new Intent(context, DealsDetailListActivity.class);
        intent.putExtra("RESERVATION_ITEM", new Gson().toJson(reservationItem));
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1999);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        dealItem = getIntent().getParcelableExtra("TITLE_IN_APP_BROWSER");
        reservation = new Gson().fromJson(getIntent().getStringExtra("RESERVATION_ITEM"), ReservationItem.class);
        // Both list extras must be present, because addAll throws on a missing one.
        selectedPromotions.addAll(getIntent().<Parcelable>getParcelableArrayListExtra("LIST_PROMOTION_SELECTED"));
        selectedPromocodes.addAll(getIntent().<Parcelable>getParcelableArrayListExtra("LIST_PROMOCODE_SELECTED"));

        super.onCreate(savedInstanceState);
        // The shimmer is hidden at once because loadDealDetail fetches nothing here.
        dealHeaderShimmer.setVisibility(View.GONE);

        applyView.setVisibility(View.VISIBLE);
        hideReservationViews();
        setupClickListeners();

        // Gives both apply buttons their starting look from whether the deal's id is already on
        // the reservation.
        updateApplyState();

        if (dealItem instanceof PromotionItem) {
            promotion = (PromotionItem) dealItem;
            // Requires the reservation to carry a restaurant; the name used is the plain name, not
            // the outlet form that showRestaurantPromotion sets.
            restaurantName = reservation.getRestaurant().getName();
            viewRestaurantInfo.setVisibility(View.VISIBLE);
        } else if (dealItem instanceof PromotionInPromocode) {
            // A promo-code deal is converted into a PromotionItem so the inherited binding code
            // can display it.
            promotion = new PromotionItem((PromotionInPromocode) dealItem);
            restaurantName = reservation.getRestaurant().getName();
            viewRestaurantInfo.setVisibility(View.VISIBLE);
        }
        if (promotion != null) {
            final HashMap<String, String> propertiesMap = new HashMap<>();
            propertiesMap.put("DealName", promotion.getTitle());
            // The deal type is sent as an empty string when the promotion has no tabledb deal.
            String dealType = promotion.getTabledbDeal() != null ? promotion.getTabledbDeal().getDealType() : "";
            propertiesMap.put("DealType", dealType);
            HGWApplication.trackEventWithProperties("New", "DealViews", propertiesMap, promotion.getTitle());
        }
        bindDealInfo();
        initDealDescription();
        bindTerms();
    }

    // UI
    private void hideReservationViews() {
        // Hides the booking, suggestion and other-deal sections of the inherited layout, leaving
        // only the deal content and the apply controls.
        mViewReservation.setVisibility(View.GONE);
        dealIv.setVisibility(View.GONE);
        relativeLayoutBooking.setVisibility(View.GONE);
        restaurantDetailView.setVisibility(View.GONE);
        bookAnotherTimeWithDealTv.setVisibility(View.GONE);
        dealSuggestView.setVisibility(View.GONE);
        similarView.setVisibility(View.GONE);
        viewOtherDeals.setVisibility(View.GONE);
        reservationBg.setVisibility(View.GONE);
        viewMainReservation.setVisibility(View.GONE);
    }

    private void showAppliedState() {
        // The bottom button and the header button are always given the same text, color and
        // background.
        mTextStatusDeal.setText(getString(R.string.status_deal_applied));
        mButtonApply.setText(getString(R.string.applied));
        mButtonApply.setTextColor(getResources().getColor(R.color.positive));
        mButtonApply.setBackground(getDrawable(R.drawable.background_search_book_button_green));

        mButtonHeaderApply.setText(getString(R.string.applied));
        mButtonHeaderApply.setTextColor(getResources().getColor(R.color.positive));
        mButtonHeaderApply.setBackground(getDrawable(R.drawable.background_search_book_button_green));
    }

    private void showNotAppliedState() {
        mTextStatusDeal.setText(getString(R.string.status_deal_apply));
        mButtonApply.setText(getString(R.string.apply));
        mButtonApply.setTextColor(getResources().getColor(R.color.brandPrimary));
        mButtonApply.setBackground(getDrawable(R.drawable.background_search_book_button));

        mButtonHeaderApply.setText(getString(R.string.apply));
        mButtonHeaderApply.setTextColor(getResources().getColor(R.color.brandPrimary));
        mButtonHeaderApply.setBackground(getDrawable(R.drawable.background_search_book_button));
    }

    /**
     * Leaves the buttons unchanged when there is no reservation or the deal is of neither
     * supported type.
     */
    private void updateApplyState() {
        if (reservation != null) {
            if (dealItem instanceof PromotionItem) {
                PromotionItem promotion = (PromotionItem) dealItem;
                if (reservation.getPromotionIds().contains(promotion.getId())) {
                    showAppliedState();
                } else {
                    showNotAppliedState();
                }
            }
            if (dealItem instanceof PromotionInPromocode) {
                PromotionInPromocode promotion = (PromotionInPromocode) dealItem;
                if (reservation.getPromotionIds().contains(promotion.getId())) {
                    showAppliedState();
                } else {
                    showNotAppliedState();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because either presenter is null if initPresenters never ran.
        if (singtelPresenter != null) {
            singtelPresenter.onDestroy();
        }
        if (reservationUpdatePresenter != null) {
            reservationUpdatePresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the reservation as it currently stands, including any deal
        // change made on this screen.
        Intent intent = new Intent();
        intent.putExtra("RESERVATION_ITEM", new Gson().toJson(reservation));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Updates the local reservation first, then sends it; showEditedReservation reverts the flag if the
     * server rejects it.
     */
    public void applyDeal(Object deal, String promotionId) {
        // The progress dialog stays open until showEditedReservation dismisses it.
        ProgressDialogFragment.showProgress(getSupportFragmentManager());
        updatePromotionSelection(deal, promotionId);
        reservationUpdatePresenter.editReservation(reservation);
        isDealApplied = true;
    }

    public void onApplyClicked() {
        if (dealItem instanceof PromotionItem) {
            PromotionItem promotion = (PromotionItem) dealItem;
            // Passes the reservation's live id list, so applyOrRemovePromotion sees any change
            // from an earlier edit.
            applyOrRemovePromotion(promotion.getId(), promotion, reservation.getPromotionIds());
        }
        if (dealItem instanceof PromotionInPromocode) {
            PromotionInPromocode promotion = (PromotionInPromocode) dealItem;
            applyOrRemovePromotion(promotion.getId(), promotion, reservation.getPromotionIds());
        }
    }

    /**
     * An empty promotionId means remove. For a promo-code deal the promo-code list is rebuilt each
     * time: applying deal "P" with promo code "C" leaves ids plus "P", promo codes ["C"] and a
     * voucher group for "C". Removing deletes the deal id and sets promo codes to an empty list,
     * but leaves the previous voucher group in place.
     */
    public void updatePromotionSelection(Object deal, String promotionId) {
        if (deal instanceof PromotionItem) {
            if (TextUtils.isEmpty(promotionId)) {
                reservation.removePromotionId(((PromotionItem) deal).getId());
            } else {
                reservation.addPromotionId(promotionId);
            }
        } else if (deal instanceof PromotionInPromocode) {
            PromotionInPromocode promotion = (PromotionInPromocode) deal;
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(promotionId)) {
                list.add(promotion.getPromoCodeId());
                reservation.addPromotionId(promotionId);
            } else {
                reservation.removePromotionId(promotion.getId());
            }
            reservation.setPromocodeIds(list);
            if (!TextUtils.isEmpty(promotionId)) {
                ReservationItem.PromocodeVoucherGroup group = new ReservationItem.PromocodeVoucherGroup();
                group.setPromoCodeId(promotion.getPromoCodeId());
                group.setVoucherGroupId(promotion.getVoucherGroupId());
                reservation.setPromocodeVoucherGroup(group);
            }
        }
    }

    public void confirmApplyDeal(final Object deal, final String promoId, final String removeId) {
        // On Yes the deal named by removeId is taken off before the new one is added, so the
        // reservation never holds both.
        ConfirmDialogFragment.showConfirmDialog(
                getString(R.string.title_dialog_apply_deal),
                getString(R.string.content_dialog_apply_deal),
                "Yes",
                "No",
                getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        ProgressDialogFragment.showProgress(getSupportFragmentManager());
                        reservation.removePromotionId(removeId);
                        updatePromotionSelection(deal, promoId);
                        reservationUpdatePresenter.editReservation(reservation);
                        isDealApplied = true;
                    }

                    @Override
                    public void onNegative() {
                        // Closes any progress dialog left open by a phone check that led here.
                        ProgressDialogFragment.dismissProgress();
                    }

                    @Override
                    public void onConfirmDismissed() {
                    }
                });
    }

    @Override
    protected void loadDealDetail() {
        // do nothing
    }

    @Override
    protected void setupScrollListener() {

        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Skips the work until the main detail view exists and has been laid out.
                if (mViewMainDetail == null || mViewMainDetail.getHeight() == 0) {
                    return;
                }
                float maxHeight = viewDealInfo.getHeight();

                float ratio = mScrollView.getScrollY() / maxHeight;

                if (ratio == 0) {
                    mTextNameRestaurantAnim.setVisibility(View.GONE);
                    mImageShare.setVisibility(View.VISIBLE);
                    ((View) mImageShare.getParent()).setVisibility(View.VISIBLE);
                    mButtonHeaderApply.setVisibility(View.GONE);
                    mButtonBook.setVisibility(View.GONE);

                } else if (ratio > 1) {  // out of view
                    // The header-to-content margin is subtracted twice, so the header button
                    // appears somewhat before the content end reaches the top.
                    float space = mViewMainDetail.getHeight() - mScrollView.getScrollY() -
                            getResources().getDimensionPixelSize(R.dimen.between_section_standard_margin) -
                            getResources().getDimensionPixelSize(R.dimen.header_to_content_standard_margin) * 2;

                    if (space < 0) {
                        mButtonHeaderApply.setVisibility(View.VISIBLE);
                        mImageShare.setVisibility(View.INVISIBLE);
                        ((View) mImageShare.getParent()).setVisibility(View.INVISIBLE);

                    } else {
                        mImageShare.setVisibility(View.VISIBLE);
                        ((View) mImageShare.getParent()).setVisibility(View.VISIBLE);
                        mButtonHeaderApply.setVisibility(View.GONE);
                    }
                } else {  // in view
                    mTextNameRestaurantAnim.setVisibility(View.VISIBLE);
                    mImageShare.setVisibility(View.VISIBLE);
                    ((View) mImageShare.getParent()).setVisibility(View.VISIBLE);
                    mButtonHeaderApply.setVisibility(View.GONE);

                    // Between the top and the end of the deal info block the ratio runs from 0 to
                    // 1 and is used directly as the fade of the name.
                    mTextNameRestaurantAnim.setAlpha(ratio);
                }
            }
        });
    }

    /**
     * The list and create callbacks below are left empty; this screen acts only on edit results,
     * promotion lookups and phone-check results.
     */
    @Override
    public void showReservationList(List<ReservationItem> reservationItemList, int total, String errorMessage) {
        // do nothing
    }

    @Override
    public void showPromotions(List<PromotionItem> promotionItemList, String errorMessage) {
        // do nothing
    }

    @Override
    public void showPromocodeDetail(PromocodeDetailItem promocodeDetailItem, String errorMessage) {
        // do nothing
    }

    @Override
    public void showMoreReservations(List<ReservationItem> reservationItemList, String errorMessage) {

    }

    @Override
    public void showDeleteReservationResult(String message) {

    }

    @Override
    public void showCreatedReservation(ReservationItem item, String errorMessage) {

    }

    @Override
    public void showReservationsPage(List<ReservationItem> reservationItemList, int total, String message) {

    }

    /**
     * An empty errorMessage means the check succeeded and valid gives its answer. A non-empty
     * value carries an error message instead. This is reached only from an exclusive PromotionItem
     * deal, so the casts hold, and promotionIds was set by applyOrRemovePromotion.
     */
    @Override
    public void showPromoStatus(boolean valid, String errorMessage) {
        // With a valid number the deal is applied, or it replaces the first selected promotion
        // when the reservation already holds ids and one is selected.
        if (TextUtils.isEmpty(errorMessage)) {
            if (valid) {
                if (!promotionIds.isEmpty()) {
                    if (!selectedPromotions.isEmpty()) {
                        confirmApplyDeal(dealItem, ((PromotionItem) dealItem).getId(), ((PromotionItem) selectedPromotions.get(0)).getId());
                    } else {
                        applyDeal(dealItem, ((PromotionItem) dealItem).getId());
                    }
                } else {
                    applyDeal(dealItem, ((PromotionItem) dealItem).getId());
                }
            } else {
                // An invalid number closes the progress dialog and shows a one-button error dialog
                // without changing the reservation.
                ProgressDialogFragment.dismissProgress();
                ConfirmDialogFragment.showConfirmDialog(
                        getString(R.string.dialog_book_title),
                        getString(R.string.invalid_singtel_phone_number_error),
                        "OK", "", getSupportFragmentManager(), null);
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            // Only an unresolved-host error is offered a retry through onRetryConnection; any
            // other error shows the generic message.
            if (AppUtils.isUnresolvedHostError(errorMessage)) {
                pendingAction = PendingAction.CHECK_SINGTEL_NUMBER;
                onErrorReceived(errorMessage);
            } else {
                ConfirmDialogFragment.showConfirmDialog(
                        getString(R.string.dialog_book_title),
                        getString(R.string.common_error), "OK", "", getSupportFragmentManager(), null);
            }
        }
    }
}
