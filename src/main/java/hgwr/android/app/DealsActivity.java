/*
 * Lets the user apply or remove promotions and promo-code deals on a reservation that arrives as
 * JSON, and look up more deals by entering a promo code. A tap on a list item goes through
 * onPromotionSelected and handleDealSelection, which may ask for confirmation or run a
 * phone-number check first. It then edits the local reservation and sends it through the
 * reservation presenter, and showEditedReservation commits or rolls back the selection state when
 * the reply comes. Fields such as selectedItem, removingDeal, pendingPromotionIds and
 * singtelPromoId are set with each request and read in the matching callback. A failure from an
 * unresolved host records a DealRequestType, which onRetryConnection replays, and the reservation
 * and found deals go back to the caller on finish.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.DealsAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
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
import hgwr.android.app.widget.RecyclerViewLoadMore;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing promotions and promo-code deals for one reservation. At most one PromotionItem
 * and one PromotionInPromocode are kept as selected, and selected deals are shown at the front.
 * Changes go to the local reservation first and are settled in showEditedReservation.
 */
public class DealsActivity extends BaseActivity implements PromotionListView, ReservationListView {


    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls every bound
     * view field.
     */
    private Unbinder unbinder;

    @BindView(R.id.image_back)
    ImageView mImageBack;

    @BindView(R.id.rcDeals)
    RecyclerViewLoadMore rcDeals;

    @BindView(R.id.tvAddPromo)
    TextView mTextAddPromo;

    /**
     * Promo-code input row; it swaps visibility with mTextAddPromo, so after a tap on either
     * control only one of the two is shown.
     */
    @BindView(R.id.viewAddPromo)
    LinearLayout mViewAddPromo;

    @BindView(R.id.viewEdittext)
    RelativeLayout mViewEditText;

    @BindView(R.id.etAddPromo)
    EditText mEtAddPromo;

    @BindView(R.id.tvSearch)
    TextView mTextSearch;

    @BindView(R.id.tvSearchError)
    TextView mTextSearchError;

    /**
     * Inline spinner for the promo-code lookup, separate from the modal ProgressDialogFragment
     * used around reservation edits and phone checks.
     */
    @BindView(R.id.progress_bar)
    View mProgreeBar;

    /**
     * Whole add-promo area: hidden while a promo-code deal is selected, and shown again when that
     * deal is removed or none is applied.
     */
    @BindView(R.id.layout_add_promo)
    View mViewAddPromoMain;

    private DealsAdapter dealsAdapter;
    private PromotionActionView promotionPresenter;
    private ReservationCreateView reservationPresenter;
    private ReservationItem reservation;
    /**
     * Compared with the adapter's item count in the load-more listener to decide whether another
     * page is requested.
     */
    private int promotionCount;
    /**
     * Promotions received from the launching intent; rendered again when the detail screen returns
     * changed promotion ids.
     */
    private List<PromotionItem> promotionList = new ArrayList<>();
    /**
     * Promotions followed by the promo-code deals found so far, rebuilt by renderPromotions with
     * selected items moved to the front before it is handed to the adapter.
     */
    private List<Object> mergedItems;
    /**
     * Each of these two lists holds the applied deal of its type; index 0 is read as the deal to
     * replace when another deal of that type is chosen.
     */
    private List<Object> selectedPromotions = new ArrayList<>();
    private List<Object> selectedPromocodes = new ArrayList<>();
    /**
     * Placeholder that is neither deal type, so the instanceof checks in showEditedReservation match
     * nothing until a deal is chosen.
     */
    private Object selectedItem = new Object();
    /**
     * Promotion ids held before the last change. showEditedReservation writes them back when the update
     * fails with an error other than an unresolved host.
     */
    List<String> pendingPromotionIds;
    /**
     * Promo-code deals found by search: seeded from the intent, extended by showPromocodeDetail
     * and returned under DEAL_SEARCH_DATA when the screen finishes.
     */
    private List<Object> dealSearchData = new ArrayList<>();
    /**
     * True while the promo field holds only whitespace; the search button then acts as Cancel and
     * collapses the input row instead of searching.
     */
    private boolean inputEmpty = true;
    /**
     * Tells showEditedReservation whether the pending update removed a deal or applied one.
     */
    private boolean removingDeal = false;
    /**
     * Promotion id sent with the last phone-number check, kept so onRetryConnection can send the
     * same check again.
     */
    private String singtelPromoId;

    // Request to repeat once the connection is back
    DealRequestType pendingRequest;
    /**
     * Each constant names a request to replay; EDIT_RESERVATION resends the local reservation as
     * it was already modified, without going through the selection again.
     */
    enum DealRequestType {
        CHECK_PROMOCODE,
        LOAD_PROMOTION_MORE,
        CHECK_SINGTEL_NUMBER,
        EDIT_RESERVATION
    }

    private void setupClickListeners() {
        findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                finishWithResult();
            }
        });

        // Swaps the Add promo label for the input row.
        findViewById(R.id.tvAddPromo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                mTextAddPromo.setVisibility(View.GONE);
                mViewAddPromo.setVisibility(View.VISIBLE);

            }
        });

        findViewById(R.id.tvSearch).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                AppUtils.hideKeyboard(DealsActivity.this);
                // With an empty field the button reads Cancel (set by resetSearchState), so
                // pressing it only collapses the input row.
                if (inputEmpty) {
                    mViewAddPromo.setVisibility(View.GONE);
                    mTextAddPromo.setVisibility(View.VISIBLE);
                } else {
                    mProgreeBar.setVisibility(View.VISIBLE);
                    // Clears any red error styling left by showSearchError before the new lookup
                    // starts.
                    mViewEditText.setBackground(getDrawable(R.drawable.background_edittext_search_location));
                    mTextSearchError.setVisibility(View.GONE);
                    // The lookup is scoped to the reservation's date, table id and adult count;
                    // its result arrives in showPromocodeDetail.
                    promotionPresenter.checkPromocode(mEtAddPromo.getText().toString(),
                            reservation.getDate().getTime(),
                            reservation.getTabledbId(),
                            reservation.getSeatAdult());
                    // Hidden while the lookup runs; showSearchError shows it again, or
                    // resetSearchState does when showPromocodeDetail clears the text.
                    mTextSearch.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    @Override
    protected void onRetryConnection() {
        // Replays the request that last failed with an unresolved host. It reads current field
        // values, so a promo code edited in the meantime is what gets checked.
        if (pendingRequest != null) {
              switch (pendingRequest) {
                  case EDIT_RESERVATION:
                      reservationPresenter.editReservation(reservation);
                      break;
                  case CHECK_PROMOCODE:
                      promotionPresenter.checkPromocode(mEtAddPromo.getText().toString(),
                              reservation.getDate().getTime(),
                              reservation.getTabledbId(),
                              reservation.getSeatAdult());
                      break;
                  case LOAD_PROMOTION_MORE:
                      promotionPresenter.onLoadMoreError();
                      promotionPresenter.loadMorePromotions();
                      break;
                  case CHECK_SINGTEL_NUMBER:
                      // Shown again because showPromoStatus dismissed the progress when the first
                      // check failed.
                      ProgressDialogFragment.showProgress(getSupportFragmentManager());
                      // singtelPromoId still holds the id passed on the first attempt.
                      promotionPresenter.checkSingtelPhoneNumber(reservation.getPrimaryPhoneFromList(), singtelPromoId);
                      break;
              }
        }
    }

    /**
     * The reservation is changed locally before the server update. Setting removingDeal to false
     * makes showEditedReservation treat the reply as an apply.
     */
    public void saveDeal(Object currentDeal, String promoId) {
        ProgressDialogFragment.showProgress(getSupportFragmentManager());
        updateReservationPromotions(currentDeal, promoId);
        reservationPresenter.editReservation(reservation);
        // selectedItem and removingDeal are set right after the request is sent;
        // showEditedReservation reads both to decide what to commit.
        selectedItem = currentDeal;
        removingDeal = false;
    }


    /**
     * Handles the action button on a list item; items that are neither deal type are ignored. Each
     * type passes its own id and the reservation's current promotion ids to handleDealSelection.
     */
    public void onPromotionSelected(Object item) {
        if (item instanceof PromotionItem) {
            final PromotionItem promotionItem = (PromotionItem) item;
            handleDealSelection(promotionItem.getId(), promotionItem, reservation.getPromotionIds());
        } else if (item instanceof PromotionInPromocode) {
            final PromotionInPromocode promotionPromoCode = (PromotionInPromocode) item;
            handleDealSelection(promotionPromoCode.getId(), promotionPromoCode, reservation.getPromotionIds());
        }
    }

    /**
     * Switches the search button between a red Search and Cancel as the promo field gains or loses
     * non-whitespace text; for example, a field holding only spaces counts as empty.
     */
    public void setupPromoTextWatcher() {
        mEtAddPromo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                if (charSequence.toString().trim().length() > 0) {

                    inputEmpty = false;
                    mTextSearch.setText(getString(R.string.search));
                    mTextSearch.setTextColor(getResources().getColor(R.color.red_add_promocode));

                } else {
                    inputEmpty = true;
                    // Emptying the field also removes error styling and the inline spinner.
                    resetSearchState();
                }

            }

            @Override
            public void afterTextChanged(final Editable editable) {
            }
        });
    }

    /**
     * Applies or removes one deal on the local reservation only; an empty promoId means remove.
     * For a PromotionItem it adds promoId or removes the item's own id. For a PromotionInPromocode
     * the promo-code id list is replaced, holding just this deal's promo-code id on apply and
     * nothing on remove, and a voucher group is set only on apply.
     */
    public void updateReservationPromotions(Object item, String promoId) {
        if (item instanceof PromotionItem) {
            if (TextUtils.isEmpty(promoId)) {
                reservation.removePromotionId(((PromotionItem) item).getId());
            } else {
                reservation.addPromotionId(promoId);
            }
        } else if (item instanceof PromotionInPromocode) {
            final PromotionInPromocode promotionPromocode = (PromotionInPromocode) item;

            // A new list replaces any earlier promo-code ids, so after this method the reservation
            // holds at most one.
            final List<String> promocodeIds = new ArrayList<>();
            if (!TextUtils.isEmpty(promoId)) {
                promocodeIds.add(promotionPromocode.getPromoCodeId());
                reservation.addPromotionId(promoId);
            } else {
                reservation.removePromotionId(promotionPromocode.getId());
            }

            reservation.setPromocodeIds(promocodeIds);

            if (!TextUtils.isEmpty(promoId)) {
                final ReservationItem.PromocodeVoucherGroup promocodeVoucherGroup = new ReservationItem.PromocodeVoucherGroup();
                promocodeVoucherGroup.setPromoCodeId(promotionPromocode.getPromoCodeId());
                promocodeVoucherGroup.setVoucherGroupId(promotionPromocode.getVoucherGroupId());
                reservation.setPromocodeVoucherGroup(promocodeVoucherGroup);
            }
        }
    }

    /**
     * Chooses between removing, replacing or adding a deal. It first copies the reservation's
     * promotion ids into pendingPromotionIds for rollback and records currentDeal. An already
     * applied promoId leads to a remove confirmation. Otherwise an exclusive-type PromotionItem
     * with a non-empty id goes to a phone-number check, which is answered in showPromoStatus. Any
     * other deal replaces the selection of its type after confirmation, or is saved directly when
     * nothing of that type is selected.
     */
    public void handleDealSelection(String promoId, Object currentDeal, List<String> currentPromotionIds) {
        // Copied so later edits to the reservation's list leave the snapshot unchanged.
        this.pendingPromotionIds = new ArrayList<>(currentPromotionIds);
        this.selectedItem = currentDeal;

        if (currentPromotionIds.contains(promoId)) {
            // A tap on an applied deal asks to remove it; No or dismissing leaves the reservation
            // unchanged.
            ConfirmDialogFragment.showConfirmDialog(getString(R.string.title_dialog_remove_deal),
                    getString(R.string.content_dialog_remove_deal), "Yes", "No", getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            ProgressDialogFragment.showProgress(getSupportFragmentManager());
                            updateReservationPromotions(currentDeal, "");
                            selectedItem = currentDeal;
                            reservationPresenter.editReservation(reservation);
                            // Marks the coming reply as a removal, so showEditedReservation clears
                            // the selection instead of moving the item to the front.
                            removingDeal = true;
                        }

                        @Override
                        public void onConfirmDismissed() {
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        } else {
            // A deal is already applied, so a selection of the same type must be confirmed for
            // replacement. Example: promotion A is selected and B is tapped;
            // confirmDealReplacement removes A's id and adds B's in one edit.
            if (!currentPromotionIds.isEmpty()) {
                if (currentDeal instanceof PromotionItem) {
                    if (((PromotionItem) currentDeal).isSingtelExclusiveType() && !TextUtils.isEmpty(promoId)) {
                        singtelPromoId = promoId;
                        ProgressDialogFragment.showProgress(getSupportFragmentManager());
                        promotionPresenter.checkSingtelPhoneNumber(reservation.getPrimaryPhoneFromList(), promoId);
                    } else {
                        if (!selectedPromotions.isEmpty()) {
                            confirmDealReplacement(currentDeal, promoId, ((PromotionItem) selectedPromotions.get(0)).getId());
                        } else {
                            saveDeal(currentDeal, promoId);
                        }
                    }
                } else if (currentDeal instanceof PromotionInPromocode) {
                    if (!selectedPromocodes.isEmpty()) {
                        confirmDealReplacement(currentDeal, promoId, ((PromotionInPromocode) selectedPromocodes.get(0)).getId());
                    } else {
                        saveDeal(currentDeal, promoId);
                    }
                }
            } else {
                // No deal is applied yet, so nothing needs replacing; only the phone check can
                // come between the tap and the save.
                if (currentDeal instanceof PromotionItem && ((PromotionItem) currentDeal).isSingtelExclusiveType() && !TextUtils.isEmpty(promoId)) {
                    singtelPromoId = promoId;
                    ProgressDialogFragment.showProgress(getSupportFragmentManager());
                    promotionPresenter.checkSingtelPhoneNumber(reservation.getPrimaryPhoneFromList(), promoId);
                } else {
                    saveDeal(currentDeal, promoId);
                }
            }
        }
    }

    /**
     * Asks before swapping deals. On Yes, promoToReplaceId is removed and the new deal applied in
     * the same local edit, so a single editReservation call carries both changes.
     */
    public void confirmDealReplacement(Object currentDeal, String promoId, String promoToReplaceId) {
        ConfirmDialogFragment.showConfirmDialog(getString(R.string.title_dialog_apply_deal),
                getString(R.string.content_dialog_apply_deal),
                "Yes",
                "No",
                getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        ProgressDialogFragment.showProgress(getSupportFragmentManager());
                        reservation.removePromotionId(promoToReplaceId);
                        updateReservationPromotions(currentDeal, promoId);
                        reservationPresenter.editReservation(reservation);
                        selectedItem = currentDeal;
                        removingDeal = false;
                    }

                    @Override
                    public void onConfirmDismissed() {
                    }

                    @Override
                    public void onNegative() {
                        // Closes the progress a phone-number check left open when this dialog was
                        // reached from showPromoStatus.
                        ProgressDialogFragment.dismissProgress();
                    }
                });
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dealsAdapter = new DealsAdapter(this);
        rcDeals.setLayoutManager(layoutManager);
        rcDeals.setAdapter(dealsAdapter);
        // Runs when the list scrolls near its end. Another page is requested only while fewer
        // items are listed than promotionCount, and the page arrives in showPromotions.
        rcDeals.setOnMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            if (overallItemsCount < promotionCount) {
                dealsAdapter.showLoadingMore();
                promotionPresenter.loadMorePromotions();
            } else {
                dealsAdapter.hideLoadingMore();
            }
        });
        // accept handles an item's apply or remove action; onItemSelected opens its detail screen.
        dealsAdapter.setListener(new ItemCallback() {
            @Override
            public void accept(final Object item) {
                onPromotionSelected(item);
            }

            @Override
            public void onItemSelected(final Object item) {
                openDealDetail(item);
            }
        });

    }

    /**
     * A promo-code deal is wrapped in a PromotionItem for the detail screen, and the original
     * object is passed too, together with both selection lists.
     */
    public void openDealDetail(Object item) {
        if (item instanceof PromotionItem) {
            DealsDetailListActivity.launchDealDetail(this, (PromotionItem) item, reservation, item, selectedPromotions, selectedPromocodes);
        }
        if (item instanceof PromotionInPromocode) {
            PromotionItem promotionPromoCode = new PromotionItem((PromotionInPromocode) item);
            DealsDetailListActivity.launchDealDetail(this, promotionPromoCode, reservation, item, selectedPromotions, selectedPromocodes);
        }
    }


    /**
     * These ReservationListView callbacks have no use on this screen and do nothing.
     */
    @Override
    public void showMoreReservations(List<ReservationItem> reservations, String errorMessage) {
    }

    @Override
    public void showCreatedReservation(ReservationItem reservation, String errorMessage) {
    }

    @Override
    public void showDeleteReservationResult(String errorMessage) {
    }

    @Override
    public void showReservationsPage(List<ReservationItem> reservations, int total, String errorMessage) {
    }

    @Override
    public void showReservationList(List<ReservationItem> reservations, int total, String errorMessage) {
    }

    /**
     * Reply to every editReservation call made on this screen.
     */
    @Override
    public void showEditedReservation(ReservationItem reservation, String errorMessage) {
        // Every editReservation call on this screen is preceded by showProgress, so the dialog is
        // closed first on any outcome.
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(errorMessage)) {
            // Merged into this screen's reservation instead of replacing it, then posted on the
            // EventBus for other subscribers.
            this.reservation.update(reservation);
            org.greenrobot.eventbus.EventBus.getDefault().post(this.reservation);
            if (removingDeal) {
                if (selectedItem instanceof PromotionItem) {
                    selectedPromotions.clear();
                }
                if (selectedItem instanceof PromotionInPromocode) {
                    selectedPromocodes.clear();
                    // Removing the promo-code deal reopens the add-promo area so another code can
                    // be entered.
                    mViewAddPromoMain.setVisibility(View.VISIBLE);
                }
                if (selectedItem != null) {
                    // Reset to the neutral placeholder so a later reply cannot match a stale deal.
                    selectedItem = new Object();
                }
                dealsAdapter.setReservation(this.reservation);
            } else {
                // Apply: the new deal becomes the only selection of its type and is moved to the
                // top of the list.
                if (selectedItem instanceof PromotionItem) {
                    selectedPromotions.clear();
                    selectedPromotions.add(selectedItem);
                    dealsAdapter.moveToFront(selectedItem, this.reservation);
                }
                if (selectedItem instanceof PromotionInPromocode) {
                    selectedPromocodes.clear();
                    selectedPromocodes.add(selectedItem);
                    dealsAdapter.moveToFront(selectedItem, this.reservation);
                    mViewAddPromoMain.setVisibility(View.GONE);
                }
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            // A host that cannot be resolved counts as a lost connection. The edit stays on the
            // local reservation, and onRetryConnection sends it again.
            if (AppUtils.isUnresolvedHostError(errorMessage)) {
                pendingRequest = DealRequestType.EDIT_RESERVATION;
                this.onErrorReceived(errorMessage);
            } else {
                // For a promo-code deal, other errors restore the promo-code fields from the deal
                // that is still selected, or clear them when none was selected.
                if (selectedItem instanceof PromotionInPromocode) {
                    if (!selectedPromocodes.isEmpty()) {
                        updateReservationPromotions(selectedPromocodes.get(0), ((PromotionInPromocode) selectedPromocodes.get(0)).getId());
                    } else {
                        this.reservation.setPromocodeIds(new ArrayList<>());
                        this.reservation.setPromocodeVoucherGroup(null);
                    }
                }
                // Restores the ids captured before the tap, then refreshes the adapter so the list
                // shows the earlier state.
                this.reservation.setPromotionIds(pendingPromotionIds);
                dealsAdapter.setReservation(this.reservation);
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
                        getString(R.string.common_error), "OK", "", getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void showRestaurantPromotion(final RestaurantPromotionSingleItem promotionPage, final String errorMessage) {

    }

    /**
     * Receives a page requested by load-more; a null list only hides the loading footer.
     * LOAD_PROMOTION_MORE is recorded before onErrorReceived so a connection retry asks for the
     * page again.
     */
    @Override
    public void showPromotions(List<PromotionItem> items, String errorMessage) {
        if (items != null) {
            dealsAdapter.addPromotions(items);
        } else {
            dealsAdapter.hideLoadingMore();
        }
        pendingRequest = DealRequestType.LOAD_PROMOTION_MORE;
        onErrorReceived(errorMessage);
    }

    @Override
    public void showPromocodeDetail(PromocodeDetailItem promocodeDetail, String errorMessage) {

        // A code counts as found only when it returns at least one promotion; otherwise the field
        // is styled as an error.
        if (promocodeDetail != null && !promocodeDetail.getPromotions().isEmpty()) {
            List<Object> dataSet = new ArrayList<>();
            // The adapter filters the result against dealSearchData; whatever remains is appended
            // to the list and remembered in dealSearchData.
            dataSet.addAll(dealsAdapter.filterPromotions(dealSearchData, promocodeDetail));
            if (!dataSet.isEmpty()) {
                dealsAdapter.addItems(dataSet, reservation);
                dealSearchData.addAll(dataSet);
            }
            mViewAddPromo.setVisibility(View.GONE);
            mTextAddPromo.setVisibility(View.VISIBLE);
            // Clearing the text fires the text watcher, which resets the search button to Cancel
            // and hides the spinner.
            mEtAddPromo.setText("");
        } else {
            showSearchError();
        }
        pendingRequest = DealRequestType.CHECK_PROMOCODE;
        onErrorReceived(errorMessage);
    }

    /**
     * Puts the search row back to idle; called when the field is emptied, including by
     * showPromocodeDetail after a successful lookup.
     */
    public void resetSearchState() {
        mTextSearch.setVisibility(View.VISIBLE);
        mTextSearch.setText(getString(R.string.cancel));
        mTextSearch.setTextColor(getResources().getColor(R.color.darkGray));
        mViewEditText.setBackground(getDrawable(R.drawable.background_edittext_search_location));
        mTextSearchError.setVisibility(View.GONE);
        mProgreeBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the reservation, which may have been edited, as JSON and the found promo-code deals
     * as parcelables. The cast of dealSearchData is unchecked, so every entry must be Parcelable
     * for the bundle to be written.
     */
    public void finishWithResult() {
        Bundle conData = new Bundle();
        conData.putParcelableArrayList("DEAL_SEARCH_DATA", (ArrayList<? extends Parcelable>) (List<?>) dealSearchData);
        Intent intent = new Intent();
        intent.putExtra("RESERVATION_ITEM", new Gson().toJson(reservation));
        intent.putExtras(conData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shown when a code yields no promotions; the search button comes back so the user can try
     * again.
     */
    public void showSearchError() {
        mViewEditText.setBackground(getDrawable(R.drawable.background_edittext_search_error_red));
        mTextSearchError.setVisibility(View.VISIBLE);
        mProgreeBar.setVisibility(View.INVISIBLE);
        mTextSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Used while mergedItems is built: it records item as the selection of its type and moves it
     * to index 0. Each call replaces the selection list with a new one-element list, so the last
     * matching item of a type wins, and items moved later end up ahead of earlier ones.
     */
    public void moveToFront(Object item) {
        if (item instanceof PromotionItem) {
            selectedPromotions = new ArrayList<>();
            selectedPromotions.add(item);
            // Removing at the visited index and inserting at 0 shifts the visited items right by
            // one, so the loop neither skips nor revisits an item. Example: [A, B, C] with C
            // selected at i = 2 becomes [C, A, B], and the loop ends.
            mergedItems.remove(item);
            mergedItems.addAll(0, selectedPromotions);
        }
        if (item instanceof PromotionInPromocode) {
            selectedPromocodes = new ArrayList<>();
            selectedPromocodes.add(item);
            mergedItems.remove(item);
            mergedItems.addAll(0, selectedPromocodes);
        }
    }

    /**
     * Rebuilds the whole list from promotions plus found promo-code deals and works out both
     * selections again from the reservation. A null or empty promotion list does nothing, so the
     * previous list and selections stay.
     */
    public void renderPromotions(List<PromotionItem> promotions) {
        ProgressDialogFragment.dismissProgress();
        if (promotions != null && !promotions.isEmpty()) {
            mergedItems = new ArrayList<>();
            mergedItems.addAll(promotions);
            mergedItems.addAll(dealSearchData);
            // Cleared so deals no longer on the reservation lose their selected state before the
            // scan.
            selectedPromotions.clear();
            selectedPromocodes.clear();
            for (int i = 0; i < mergedItems.size(); i++) {
                if (dealsAdapter.isSelectedPromotion(mergedItems.get(i), reservation)) {
                    moveToFront(mergedItems.get(i));
                }
            }
            // The add-promo area is visible only while no promo-code deal is selected.
            if (selectedPromocodes.isEmpty()) {
                mViewAddPromoMain.setVisibility(View.VISIBLE);
            } else {
                mViewAddPromoMain.setVisibility(View.GONE);
            }

            dealsAdapter.replaceItems(mergedItems, reservation);
            if (10 > mergedItems.size()) {
                dealsAdapter.hideLoadingMore();
            }
        }
    }

    /**
     * Answer to the phone-number check started in handleDealSelection. selectedItem is the
     * PromotionItem tapped then, and its own id is used as the promo id. A valid number then
     * follows the non-exclusive path: replace after confirmation when a deal was applied and a
     * promotion is selected, otherwise save.
     */
    @Override
    public void showPromoStatus(boolean valid, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            if (valid) {
                if (!pendingPromotionIds.isEmpty()) {
                    if (!selectedPromotions.isEmpty()) {
                        confirmDealReplacement(selectedItem, ((PromotionItem) selectedItem).getId(), ((PromotionItem) selectedPromotions.get(0)).getId());
                    } else {
                        saveDeal(selectedItem, ((PromotionItem) selectedItem).getId());
                    }
                } else {
                    saveDeal(selectedItem, ((PromotionItem) selectedItem).getId());
                }
            } else {
                // An invalid number only closes the progress and shows why; the reservation is not
                // touched.
                ProgressDialogFragment.dismissProgress();
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
                        getString(R.string.invalid_singtel_phone_number_error), "OK", "", getSupportFragmentManager(), null);
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            // Recorded so onRetryConnection repeats the check with singtelPromoId.
            if (AppUtils.isUnresolvedHostError(errorMessage)) {
                pendingRequest = DealRequestType.CHECK_SINGTEL_NUMBER;
                this.onErrorReceived(errorMessage);
            } else {
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
                        getString(R.string.common_error), "OK", "", getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-render the list when the deal detail screen changed the applied promotions
        if (resultCode == Activity.RESULT_OK) {
            // Every RESULT_OK reply is expected to carry a RESERVATION_ITEM extra, since data is
            // read directly.
            ReservationItem reservationItemUpdated = new Gson().fromJson(data.getStringExtra("RESERVATION_ITEM"), ReservationItem.class);
            // The list is rebuilt only when request code 1999 returns different promotion ids; the
            // returned reservation then replaces the local one outright.
            if (requestCode == 1999 && !AppUtils.sameElements(reservation.getPromotionIds(), reservationItemUpdated.getPromotionIds())) {
                reservation = reservationItemUpdated;
                renderPromotions(promotionList);
            }
        }

    }

    /**
     * Back gives the same result as the back icon, so the caller receives the edits either way.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Order matters: views are bound before listeners and the text watcher are attached, and the
     * presenters, reservation and adapter must exist before the first renderPromotions call uses
     * them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);
        unbinder = ButterKnife.bind(this);
        setupClickListeners();
        promotionPresenter = new PromotionPresenter(this);
        reservationPresenter = new ReservationUpsertPresenter(this);
        reservation = new Gson().fromJson(getIntent().getStringExtra("RESERVATION_ITEM"), ReservationItem.class);
        // addAll needs the DEAL_SEARCH_DATA extra to be present; a null list makes it throw.
        dealSearchData.addAll(getIntent().getParcelableArrayListExtra("DEAL_SEARCH_DATA"));
        promotionList = getIntent().getParcelableArrayListExtra("LIST_PROMOTION_DATA");
        setupRecyclerView();
        renderPromotions(promotionList);
        setupPromoTextWatcher();
    }

    /**
     * Releases the ButterKnife bindings, which nulls every bound view field, then calls onDestroy
     * on each presenter that was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (promotionPresenter != null) {
            promotionPresenter.onDestroy();
        }
        if (reservationPresenter != null) {
            reservationPresenter.onDestroy();
        }
    }
}
