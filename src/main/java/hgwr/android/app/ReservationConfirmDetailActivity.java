/*
 * Shows a confirmed reservation received as JSON and lets the user change its date, time, pax,
 * note and deals, cancel it, share it, and buy or redeem restaurant vouchers. onCreate parses the
 * reservation, starts the restaurant, featured-menu and voucher loads, and binds the edit form;
 * each presenter answers through one of the show callbacks below, which update views and a pair of
 * flags per request. handleRequestError reads those flags so the offline state is raised once
 * every outstanding request has answered, and onRetryConnection re-sends only the failed ones.
 * Form saves and deal toggles both go through editReservation and are told apart by isSavingEdit,
 * while reservationItem is the shared state nearly every step reads or changes.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;

import app.log.Logger;
import hgw.android.app.R;
import hgwr.android.app.adapter.DealsAdapter;
import hgwr.android.app.adapter.FeatureMenuAdapter;
import hgwr.android.app.adapter.ReservationVoucherAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ReminderDialogFragment;
import hgwr.android.app.domain.request.RedeemVoucherRequest;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.domain.response.promotions.PromocodeDetailItem;
import hgwr.android.app.domain.response.promotions.PromotionInPromocode;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.domain.response.voucher.EditReservationReviewResponseWrapper;
import hgwr.android.app.domain.response.voucher.VoucherGroupItemData;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.response.voucher.VoucherReservationItem;
import hgwr.android.app.mvp.data.event.EventMarker;
import hgwr.android.app.mvp.data.event.FavoriteEvent;
import hgwr.android.app.mvp.data.event.LogoutEvent;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.menu.MenuListView;
import hgwr.android.app.contract.menu.MenuStatusView;
import hgwr.android.app.contract.promotion.PromotionActionView;
import hgwr.android.app.contract.promotion.PromotionListView;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.contract.voucher.ReservationReviewResultView;
import hgwr.android.app.contract.voucher.ReservationReviewView;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.presenter.menu.RestaurantMenuPresenter;
import hgwr.android.app.promotion.presenter.PromotionPresenter;
import hgwr.android.app.reservation.presenter.ReservationUpsertPresenter;
import hgwr.android.app.mvp.voucher.impl.ReservationVoucherPresenter;
import hgwr.android.app.storage.home.HomePreference;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.ReservationFormPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.widget.CenterSnapHelper;
import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.widget.HGWMapView;
import hgwr.android.app.widget.MultiDiagonalImageView;
import hgwr.android.app.widget.decoration.RightSpaceItemDecoration;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several presenter view interfaces, and many of their methods are left empty here.
 * Through StatusCallback, handed to the voucher adapter in setupVouchers, onSuccess redeems one
 * voucher, onError opens a voucher's detail and onLoaded opens a voucher group;
 * View.OnClickListener serves only the Redeem all text.
 */
public class ReservationConfirmDetailActivity extends BaseActivity
        implements MenuListView, PromotionListView, ReservationListView, RestaurantView, ReservationReviewResultView, View.OnClickListener, StatusCallback {

    /**
     * Keys for intent extras and bundle entries shared with callers and with DealsActivity;
     * RESERVATION_ITEM_KEY carries the reservation as a Gson JSON string both into this screen and
     * back from DealsActivity.
     */
    private static final String RESERVATION_ITEM_KEY = "RESERVATION_ITEM";
    private static final String RESERVATION_FROM_HOME = "RESERVATION_FROM_HOME";
    private static final String IS_MODIFY = "IS_MODIFY";
    /**
     * An int extra; any value other than -1 is the home tab that back navigation opens, and its
     * presence is also passed to the feedback screen after a cancel.
     */
    private static final String CHECK_BOOK_RESERVATION = "CHECK_BOOK_RESERVATION";
    /**
     * Read in onCreate only to log an extra analytics event when its int value is non-zero.
     */
    private static final String CHECK_BOOK_DEAL = "CHECK_BOOK_DEAL";
    private static final String DEAL_SEARCH_DATA = "DEAL_SEARCH_DATA";
    private static final String LIST_PROMOTION_DATA = "LIST_PROMOTION_DATA";

    @BindView(R.id.svReservationConfirm)
    NestedScrollView svReservationConfirm;
    @BindView(R.id.relativeLayoutBooking)
    View relativeLayoutBooking;
    @BindView(R.id.llFeaturedMenu)
    View llFeaturedMenu;
    @BindView(R.id.placeReservation)
    View placeReservation;
    @BindView(R.id.reservationFormWidget)
    ReservationFormWidget reservationFormWidget;
    @BindView(R.id.mViewEditText)
    RelativeLayout mViewEditText;
    @BindView(R.id.llMain)
    LinearLayout mMainView;
    @BindView(R.id.tvAddPromo)
    TextView mTextAddPromo;
    @BindView(R.id.mViewHeaderAnim)
    LinearLayout mViewHeaderAnim;
    @BindView(R.id.mToolBarAmin)
    LinearLayout mToolBarAmin;
    @BindView(R.id.mViewAddPromoMain)
    LinearLayout mViewAddPromoMain;
    @BindView(R.id.mViewAddPromo)
    LinearLayout mViewAddPromo;
    @BindView(R.id.mTextSeeAll)
    TextView mTextSeeAll;
    @BindView(R.id.mTextSearchError)
    TextView mTextSearchError;
    @BindView(R.id.mProgressBar)
    View mProgressBar;
    @BindView(R.id.tvSearch)
    TextView mTextSearch;
    @BindView(R.id.tvPhoneReservation)
    TextView mTextPhoneReservation;
    @BindView(R.id.tvPhoneContact)
    TextView mTextPhoneContact;
    @BindView(R.id.tvLocation)
    TextView mTextLocation;
    @BindView(R.id.mViewLine)
    View mViewLine;
    @BindView(R.id.etAddPromo)
    EditText mEtAddPromo;
    @BindView(R.id.mViewServation)
    LinearLayout mViewServation;
    @BindView(R.id.mViewDealsParent)
    LinearLayout mViewDealsParent;
    @BindView(R.id.mViewDeals)
    LinearLayout mViewDeals;
    @BindView(R.id.mImageMultiDiagonal)
    MultiDiagonalImageView mImageMultiDiagonal;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.lnVoucherList)
    LinearLayout lnVoucherList;
    @BindView(R.id.lnVoucherWrapper)
    LinearLayout lnVoucherWrapper;
    @BindView(R.id.rvVouchers)
    RecyclerView rvVouchers;
    @BindView(R.id.btnGo)
    TextView btnGo;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.modifyView)
    View modifyView;
    @BindView(R.id.rlGo)
    View rlGo;
    @BindView(R.id.edtSpecialRequest)
    CleanableEditText edtSpecialRequest;
    @BindView(R.id.rootView)
    ViewGroup rootView;
    @BindView(R.id.text_title)
    TextView tvTitle;
    @BindView(R.id.tvConfirmMsg)
    TextView tvConfirmMsg;
    @BindView(R.id.llLocation)
    LinearLayout mLLLocation;
    @BindView(R.id.llPhone)
    LinearLayout mLLPhone;
    @BindView(R.id.tvVoucherSection)
    TextView tvVoucherSection;
    @BindView(R.id.shimmerVouchers)
    ShimmerLayout shimmerVouchers;
    @BindView(R.id.mShimmerDeals)
    ShimmerLayout mShimmerDeals;
    @BindView(R.id.tvRedeemAll)
    TextView tvRedeemAll;
    @BindView(R.id.rcDeals)
    RecyclerView rcDeals;
    @BindView(R.id.rcFeatureMenu)
    RecyclerView rcFeatureMenu;
    @BindView(R.id.tvSeeAllFeaturedMenu)
    TextView tvSeeAllFeaturedMenu;
    @BindView(R.id.viewHungryRewards)
    LinearLayout viewHungryRewards;
    @BindView(R.id.viewHungryRewardsBanner)
    LinearLayout viewHungryRewardsBanner;
    @BindView(R.id.tvFindOutMore)
    TextView tvFindOutMore;
    private FeatureMenuAdapter featuredMenuAdapter;
    /**
     * showMenuItems appends server results to this list and then calls notifyDataSetChanged on the
     * adapter that received it in setupFeaturedMenu.
     */
    private List<MenuItemDetailItem> featuredMenuItems;

    /**
     * Restaurant promotions left after PromotionItem.filterPromotionList for the form's current
     * date, slot, pax and shift; also handed to DealsActivity by See all.
     */
    private List<PromotionItem> promotionItems;
    /**
     * Filtered restaurant promotions followed by every promo-code result; rebuilt by
     * updatePromotionList and scanned by syncSelectedPromotions to find what the reservation
     * already uses.
     */
    private List<Object> combinedPromotions;
    /**
     * Restaurant promotions the adapter reports as selected on the reservation; replaced with a
     * fresh list on each rebuild and passed to the deal detail screen.
     */
    private List<Object> selectedPromotionItems = new ArrayList<>();
    private List<Object> selectedPromocodeItems = new ArrayList<>();
    /**
     * Promotions found through promo codes, by auto-apply, or returned from DealsActivity; unlike
     * the selections it survives list rebuilds and is appended after the restaurant promotions.
     */
    private List<Object> dealSearchResults = new ArrayList<>();

    /**
     * Set only by a successful showRestaurantInfo; null until then, and several handlers check it
     * before use.
     */
    RestaurantFullItem restaurant;
    private GoogleMap googleMap;
    private Unbinder unbinder;
    private LinearLayoutManager voucherLayoutManager;
    private ReservationVoucherAdapter voucherAdapter;
    /**
     * The promotion loaded by auto-apply; its premium flag is passed to the promotion filter in
     * updatePromotionList.
     */
    private PromotionItem selectedPromotion;

    private DealsAdapter dealsAdapter;

    /**
     * Rebuilt each time bindReservationDetails runs; holds the shift id and the chosen secondary
     * promotion and promo code for the form.
     */
    ReservationFormPresenter formController;
    ReservationReviewView voucherPresenter;
    /**
     * Promotion id whose phone check is in flight, kept so onRetryConnection can send the same
     * check again.
     */
    String pendingPromotionId;

    /**
     * Starts as a plain Object so both instanceof checks in the failure branch of
     * showEditedReservation fail until selectPromotion sets a real deal.
     */
    private Object pendingPromotion = new Object();
    /**
     * The reservation's promotion id list as it stood when selectPromotion ran; put back on the
     * reservation when a deal toggle fails.
     */
    List<String> promotionIds;
    private boolean isPromoFieldEmpty = true;

    /**
     * While true, updatePromotionList loads the promotion the reservation already carries instead
     * of building the list; cleared by the first promo-code or promotion-detail response and by a
     * changed DealsActivity result.
     */
    private boolean autoApplyPromotions = true;
    /**
     * When false, restaurant promotions are not shown by default; set from whether the last
     * searched promo code allows additional promotions.
     */
    private boolean showDefaultPromotions = true;

    /**
     * Id from findMissingPromotionId, reused as the promo code of the auto-applied item and for
     * the promotion-detail retry.
     */
    private String promoCode = "";

    private MenuStatusView menuPresenter;
    private RestaurantPresenter restaurantPresenter;
    private PromotionActionView promotionPresenter;

    private ReservationCreateView reservationPresenter;
    private HGWMapView mapView;

    ReservationItem reservationItem;
    boolean isModify;

    boolean reservationRequestOk = true; //this will be updated every time a response returns, regardless of success
    boolean restaurantRequestOk = true; //this will be updated every time a response returns, regardless of success
    boolean menuRequestOk = true; //this will be updated every time a response returns, regardless of success
    /**
     * Despite its name, this holds whether the last promotion-detail response was anything but a
     * host-resolution failure; onRetryConnection reloads when it is false.
     */
    boolean promotionRequestPending = true;
    boolean promoCodeRequestOk = true; //this will be updated every time a response returns, regardless of success
    boolean phoneRequestOk = true; //this will be updated every time a response returns, regardless of success
    boolean cancelRequestOk = true; //this will be updated every time a response returns, regardless of success
    boolean editRequestOk = true; //this will be updated every time a response returns, regardless of success

    /**
     * Each ready or done flag is false while its request is outstanding; all start true so
     * handleRequestError is not held back by requests never sent.
     */
    boolean reservationDataReady = true;
    boolean restaurantDataReady = true;
    boolean menuDataReady = true;
    boolean promotionDataReady = true;
    boolean promoCodeDataReady = true;
    boolean cancelDone = true;
    boolean editDone = true;

    /**
     * Set by any host-resolution error and cleared once handleRequestError raises the offline
     * state.
     */
    boolean hasRequestError = false;

    /**
     * Tells showEditedReservation whether the pending update came from the Go button (an edit) or from
     * toggling a promotion, since both use editReservation.
     */
    boolean isSavingEdit;
    /**
     * Set by an EventMarker that arrives while the app is in the background, so onResume rebinds
     * the reservation on return.
     */
    private boolean needsRefresh = false;

    @BindView(R.id.tvTitleAnim)
    TextView mTextReservationAnim;
    @BindView(R.id.tvRestaurantNameAnim)
    TextView mTextRestaurantNameAnim;

    /**
     * Turns the button next to the promo field into a red Search while the field has text and back
     * into a gray Cancel when it is empty; isPromoFieldEmpty, read by the tvSearch handler, picks
     * which action a tap takes.
     */
    private void setupPromoSearchWatcher() {
        mEtAddPromo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text counts as empty, so typing only spaces keeps the Cancel
                // behaviour.
                if (s.toString().trim().length() > 0) {// Text Not Empty
                    isPromoFieldEmpty = false;
                    mTextSearch.setText(getString(R.string.search));
                    mTextSearch.setTextColor(getResources().getColor(R.color.red_add_promocode));
                } else {// Text Empty
                    isPromoFieldEmpty = true;
                    resetPromoSearch();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Enables Go only when the form differs from the saved reservation in day, time slot, shift,
     * pax or note. The note compare ignores case, so changing only letter case keeps Go disabled.
     * Any exception, such as a null saved note, is caught and leaves Go as it was. Called from the
     * note watcher and both form listener callbacks.
     */
    private boolean updateSubmitState() {
        try {
            Calendar oldReservation = Calendar.getInstance();
            Calendar modifyReservation = Calendar.getInstance();
            oldReservation.setTime(reservationItem.getDate());
            // The widget date is in seconds, so it is scaled to milliseconds; 1,000 seconds
            // becomes 1,000,000 ms.
            modifyReservation.setTime(new Date(reservationFormWidget.getReservationDate() * 1000L));


            //Condtion get diffrence date
            boolean isDiffrentDate = false;
            // Only the calendar day is compared here; a new time on the same day is caught by the
            // slot id check below.
            if (!DateUtils2.isSameDay(oldReservation, modifyReservation)) {
                isDiffrentDate = true;
            }

            boolean isDiffrentTime = false;
            if (reservationItem.getTimeSlotId() != reservationFormWidget.getReservationTime()) {
                isDiffrentTime = true;
            }
            boolean isDifferentShiftID = false;
            if (reservationItem.getShiftId() != formController.getShiftId()) {
                isDifferentShiftID = true;
            }
            boolean isDiffrentPax = false;
            if (reservationItem.getSeatTotal() != reservationFormWidget.getReservationPax()) {
                isDiffrentPax = true;
            }
            boolean isDiffrentNote = false;
            if (!reservationItem.getNote().equalsIgnoreCase(edtSpecialRequest.getText().toString())) {
                isDiffrentNote = true;
            }

            Logger.info("checkDifferentOldReservation: " + isDiffrentDate + "|" + isDiffrentTime + "|" +
                    isDifferentShiftID + "|" + isDiffrentPax + "|" + isDiffrentNote);

            // Any one difference enables Go; for example a pax change from 2 to 4 with everything
            // else equal is enough.
            if (isDiffrentDate || isDiffrentTime || isDifferentShiftID || isDiffrentPax || isDiffrentNote) {
                Logger.info("checkDifferentOldReservation: " + true);
                rlGo.setClickable(true);
                rlGo.setEnabled(true);
            } else {
                Logger.info("checkDifferentOldReservation: " + false);
                rlGo.setClickable(false);
                rlGo.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Logged-in users go to the opt-in screen for a result under request code 2009, whose
     * RESULT_OK hides the rewards section in onActivityResult; others go to login with no result
     * expected.
     */
    private void openLoyaltyOrLogin() {
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            Intent intent = new Intent(this, LoyaltyOptInActivity.class);
            startActivityForResult(intent, 2009);
        } else {
            Intent intent = new Intent(this, LoginSignUpActivity.class);
            startActivity(intent);
        }

    }

    private void setupDealsList() {
        // Vertical scrolling is switched off so the list moves with the outer NestedScrollView
        // instead of scrolling by itself.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dealsAdapter = new DealsAdapter(this);
        rcDeals.setLayoutManager(layoutManager);
        rcDeals.setAdapter(dealsAdapter);
        // The accept action adds or removes a deal on the reservation through onPromotionClicked;
        // selecting an item opens its detail screen.
        dealsAdapter.setListener(new ItemCallback() {
            @Override
            public void accept(Object item) {
                onPromotionClicked(item);
            }

            @Override
            public void onItemSelected(Object item) {
                openDealDetail(item);
            }
        });
    }

    private void setupFeaturedMenu() {
        featuredMenuAdapter = new FeatureMenuAdapter();
        featuredMenuItems = new ArrayList<>();
        featuredMenuAdapter.setMenuItems(featuredMenuItems);
        // Horizontal list with right spacing; the snap helper below centres a card when a fling
        // ends.
        rcFeatureMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcFeatureMenu.addItemDecoration(new RightSpaceItemDecoration(this));
        rcFeatureMenu.setAdapter(featuredMenuAdapter);

        new CenterSnapHelper(this).attachToRecyclerView(rcFeatureMenu);
    }

    /**
     * Wires every tap on the screen and then sets the rewards section visibility. Must run after
     * ButterKnife.bind and after reservationItem is parsed, since the handlers read those fields
     * when tapped.
     */
    private void setupClickListeners() {

        findViewById(R.id.tvViewInforRestaurant).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Nothing happens until showRestaurantInfo has stored the restaurant.
                if (restaurant != null) {
                    RestaurantDetailActivity.startWithItem(ReservationConfirmDetailActivity.this, restaurant.getId(), restaurant);
                }
            }
        });

        findViewById(R.id.ivBackAnim).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                returnToHomeOrFinish();
            }
        });

        findViewById(R.id.tvModify).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                // Opens the edit form in place of the Modify link; Go stays unclickable until
                // updateSubmitState finds a change.
                modifyView.setVisibility(View.VISIBLE);
                tvModify.setVisibility(View.GONE);
                //Disable click Go in first loading init
                findViewById(R.id.rlGo).setClickable(false);
            }
        });

        findViewById(R.id.rlGo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                // Copies the form into reservationItem before sending; the date goes from seconds
                // to milliseconds.
                reservationItem.setDate(new Date(reservationFormWidget.getReservationDate() * 1000L));
                reservationItem.setTimeSlotId(reservationFormWidget.getReservationTime());
                // Adult and total seats both take the pax value.
                reservationItem.setSeatAdult(reservationFormWidget.getReservationPax());
                reservationItem.setSeatTotal(reservationFormWidget.getReservationPax());
                reservationItem.setShiftId(formController.getShiftId());
                reservationItem.setNote(edtSpecialRequest.getText().toString());
                Logger.info("Note: " + edtSpecialRequest.getText().toString());

                // Marks this editReservation as a form save so showEditedReservation takes its
                // edit branch instead of the deal-toggle one.
                isSavingEdit = true;
                // Kept false until showEditedReservation runs, so handleRequestError waits for this
                // save.
                editDone = false;
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                reservationPresenter.editReservation(reservationItem);
            }
        });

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
                AppUtils.hideKeyboard(ReservationConfirmDetailActivity.this);
                // With an empty field the button reads Cancel and closes the promo box; otherwise
                // it starts a promo-code check.
                if (isPromoFieldEmpty) {
                    mViewAddPromo.setVisibility(View.GONE);
                    mTextAddPromo.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTextSearch.setVisibility(View.INVISIBLE);
                    mViewEditText.setBackground(getDrawable(R.drawable.background_edittext_search_location));
                    mTextSearchError.setVisibility(View.GONE);
                    // Held false until showPromocodeDetail answers, so the offline check waits for
                    // it.
                    promoCodeDataReady = false;
                    // The check uses the reservation's saved date in milliseconds, table db id and
                    // adult count, not the form's unsaved values.
                    promotionPresenter.checkPromocode(mEtAddPromo.getText().toString(), reservationItem.getDate().getTime(), reservationItem.getTabledbId(), reservationItem.getSeatAdult());
                }
            }
        });

        findViewById(R.id.ivDelete).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Only the positive answer acts; No and dismissing the dialog leave the
                // reservation untouched.
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.cancel_booking_text), getString(R.string.cancel_booking_confirm),
                        "Yes", "No", getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                            @Override
                            public void onPositive() {
                                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                                // Kept false until showDeleteReservationResult runs.
                                cancelDone = false;
                                reservationPresenter.deleteReservation(reservationItem.getId(), reservationItem.getVerificationKey(), reservationItem.getVersion());
                            }

                            @Override
                            public void onNegative() {

                            }

                            @Override
                            public void onConfirmDismissed() {

                            }
                        });
            }
        });
        findViewById(R.id.tvSeeAll).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                Bundle bundle = new Bundle();
                // DealsActivity gets the reservation as JSON plus the current promo-code results
                // and filtered promotions; both lists are cast to parcelable lists, so their
                // elements must be Parcelable. Its result comes back under request code 1998.
                bundle.putString(RESERVATION_ITEM_KEY, new Gson().toJson(reservationItem));
                bundle.putParcelableArrayList(DEAL_SEARCH_DATA, (ArrayList<? extends Parcelable>) (List<?>) dealSearchResults);
                bundle.putParcelableArrayList(LIST_PROMOTION_DATA, (ArrayList<? extends Parcelable>) promotionItems);

                Intent mIntent = new Intent(ReservationConfirmDetailActivity.this, DealsActivity.class);
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 1998);
            }
        });

        findViewById(R.id.tvSeeAllFeaturedMenu).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {

                Bundle bundle = new Bundle();
                // Opens the full menu with the loaded restaurant's id and table db id.
                bundle.putInt("RESTAURANT_ID", restaurant.getId());
                bundle.putString("TABLE_DB", restaurant.getTabledbId());
                Intent intent = new Intent(ReservationConfirmDetailActivity.this, AllMenuListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


            }
        });

        findViewById(R.id.ivShareAnim).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                shareReservation();
            }
        });

        findViewById(R.id.flMapMask).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurant != null) {
                    Intent i = new Intent(ReservationConfirmDetailActivity.this, RestaurantDetailFullMapActivity.class);
                    // The map screen receives the whole restaurant as JSON.
                    i.putExtra("RESTAURANT_FULL_ITEM", new Gson().toJson(restaurant));
                    startActivity(i);
                }
            }
        });

        findViewById(R.id.tvFindOutMore).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                openHungryRewardsPage();
                // The tap is tracked after the page is opened.
                HGWApplication.getInstance().trackEvent("Home", "ClickHGRFindOutMore", null, null);
            }
        });

        findViewById(R.id.viewHungryRewardsBanner).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                openLoyaltyOrLogin();
                HGWApplication.getInstance().trackEvent("Home", "ClickHGRHomeBanner", null, null);
            }
        });

        // Hides the rewards section for logged-in loyalty or suspended members.
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            if ((UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember() || UserProfilePreference.getInstance().getUserProfile().isSuspendedMember())) {
                if (viewHungryRewards.getVisibility() != View.GONE) {
                    viewHungryRewards.setVisibility(View.GONE);
                }
            }
        }

        // When loyalty is enabled the section is first shown, then hidden again for those members,
        // and a banner view is tracked only if it stays visible.
        if (HGWApplication.isLoyaltyEnabled()) {
            viewHungryRewards.setVisibility(View.VISIBLE);
            if (UserProfilePreference.getInstance().isUserLoggined()) {
                if ((UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember() || UserProfilePreference.getInstance().getUserProfile().isSuspendedMember())) {
                    viewHungryRewards.setVisibility(View.GONE);
                }
            }
            if (viewHungryRewards.getVisibility() == View.VISIBLE) {
                //Home Page - HGR Banner - Banner Viewed
                HGWApplication.getInstance().trackEvent("Home", "ViewHGRHomeBanner", null, null);
            }
        }
    }


    /**
     * Fills the header and note from reservationItem and rebuilds the form controller on it;
     * called from onCreate, on retry, and after an EventMarker. Does nothing when reservationItem
     * is null.
     */
    private void bindReservationDetails() {
        if (reservationItem != null) {
            tvDateTime.setText(reservationItem.getDateTimePaxDescriptionOnHome());
            tvTitle.setText(reservationItem.getRestaurant().getRestaurantNameWithOutlet());
            mTextReservationAnim.setText(reservationItem.getDateTimePaxDescriptionOnHome());
            mTextRestaurantNameAnim.setText(reservationItem.getRestaurant().getName());
            // A null or blank saved note leaves the field as it is.
            if (reservationItem.getNote() != null) {
                if (reservationItem.getNote().trim().length() > 0) {
                    edtSpecialRequest.setText(reservationItem.getNote());
                }
            }

            // Every note edit rechecks whether Go should be enabled.
            edtSpecialRequest.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Logger.info("afterTextChanged checkDifferentOldReservation");
                    updateSubmitState();
                }
            });

            // Held false until the form controller reports through onLoading.
            reservationDataReady = false;
            // Seeds the widget with the saved date in milliseconds, slot and adult count before
            // the controller is built.
            reservationFormWidget.restoreState(reservationItem.getDate().getTime(), reservationItem.getTimeSlotId(), reservationItem.getSeatAdult());
            // The previous controller is destroyed first so only one keeps driving the widget.
            if (formController != null) {
                formController.destroy();
            }
            formController = new ReservationFormPresenter(reservationFormWidget, reservationItem.getRestaurant().getId(), reservationItem.getTabledbId());
            formController.setPaxFixed(true);
            formController.setShiftId(reservationItem.getShiftId());

            formController.refreshForm();
            formController.setListener(new ReservationFormPresenter.ReservationListener() {
                // Reports the form's loading state. The flags take isLoading and !isError as
                // given, a failure is passed to handleRequestError as a host-resolution message so
                // it counts toward the offline state, and the widget is disabled whenever
                // isLoading is false. updateSubmitState runs after the clickable flag is set, so
                // its choice wins.
                @Override
                public void onLoading(boolean isLoading, boolean isError) {
                    reservationDataReady = isLoading;
                    reservationRequestOk = !isError;
                    if (isError) {
                        handleRequestError("Unable to resolve host");
                    } else {
                        handleRequestError(null);
                    }
                    rlGo.setClickable(isLoading);
                    Logger.info("onDataReady rlGo.setClickable(false)");
                    updateSubmitState();
                    reservationFormWidget.setDisabled(!isLoading);
                }

                // Runs when the form changes. The deals section shows only if the restaurant is
                // loaded and allows the promo field; the deals list is then rebuilt for the new
                // slot and Go rechecked.
                @Override
                public void onUpdated() {
                    if (restaurant != null) {
                        if (restaurant.isShowPromoField()) {
                            mViewDealsParent.setVisibility(View.VISIBLE);
                        } else {
                            mViewDealsParent.setVisibility(View.GONE);
                        }
                    } else {
                        mViewDealsParent.setVisibility(View.GONE);
                    }

                    updatePromotionList(restaurant);
                    Logger.info("onDataChanged checkDifferentOldReservation");
                    updateSubmitState();
                }

                // Drops all selected deals, empties the deals list, clears the reservation item
                // and hides the deals section.
                @Override
                public void onReset() {
                    if (selectedPromocodeItems != null) {
                        selectedPromocodeItems.clear();
                    }
                    if (selectedPromotionItems != null) {
                        selectedPromotionItems.clear();
                    }
                    if (dealsAdapter != null) {
                        dealsAdapter.clearItems();
                    }
                    if (reservationItem != null) {
                        reservationItem.clearAll();

                    }
                    mViewDealsParent.setVisibility(View.GONE);
                    Logger.info("onForceChange checkDifferentOldReservation");
                }
            });
        }
    }

    /**
     * Shows a shimmer placeholder and starts the voucher load for the reservation's table db id;
     * showRestaurantVouchers stops the shimmer. Reads reservationItem directly, so onCreate must
     * have parsed one.
     */
    private void setupVouchers() {
        shimmerVouchers.startShimmerAnimation();
        // Redeem all stays hidden until showRestaurantVouchers finds more than one eligible
        // voucher.
        tvRedeemAll.setVisibility(View.GONE);
        tvRedeemAll.setOnClickListener(this);
        voucherLayoutManager = new LinearLayoutManager(ReservationConfirmDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter starts empty and gets this activity as its StatusCallback for voucher taps.
        voucherAdapter = new ReservationVoucherAdapter(ReservationConfirmDetailActivity.this, new ArrayList<>(), this);
        rvVouchers.setLayoutManager(voucherLayoutManager);
        rvVouchers.setAdapter(voucherAdapter);
        rvVouchers.setHasFixedSize(true);

        lnVoucherList.setVisibility(View.GONE);
        // The voucher list stays hidden until showRestaurantVouchers has data.
        voucherPresenter = new ReservationVoucherPresenter(this);
        Logger.info("initVoucher base-on restaurant ID: " + reservationItem.getTabledbId());

        //This case we get vouchers base-on reservation item
        voucherPresenter.loadRedeemAndBuyVouchers(reservationItem.getTabledbId());
        Logger.info("initVoucher " + getIntent().getParcelableExtra("PAYMENT_RESULT_KEY"));
    }

    /**
     * Opens the rewards page in the in-app browser with an empty title.
     */
    private void openHungryRewardsPage() {

        Intent mBrowserIntent = new Intent(this, HungryRewardBrowserActivity.class);
        mBrowserIntent.putExtra("URL_IN_APP_BROWSER", "https://www.dining.example/rewards");
        mBrowserIntent.putExtra("TITLE_IN_APP_BROWSER", "");
        startActivity(mBrowserIntent);
    }

    private void setupBannerSize() {
        // Banner height is the screen width divided by 2.443; a 1080 px wide screen gives 442.08,
        // cut to 442 px, with the standard header margin on top.
        int height = (int) (AppUtils.screenWidth(this) / 2.443F);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.header_to_content_standard_margin), 0, 0);
        viewHungryRewardsBanner.setLayoutParams(layoutParams);
    }

    /**
     * The screen name is tracked only when the reservation's restaurant has a non-empty name.
     */
    private void trackBookingConfirmed() {
        if (reservationItem != null && reservationItem.getRestaurant() != null && !TextUtils.isEmpty(reservationItem.getRestaurant().getName())) {
            String restaurantName = reservationItem.getRestaurant().getName();
            HGWApplication.getInstance().trackScreen(restaurantName + " - " + "Booking Confirmed");
        }
    }

    /**
     * Builds the redeem request for the given vouchers and the reservation id, or null without a
     * reservation, and opens the redeem screen; its RESULT_OK returns under request code 2007.
     */
    private void openRedeemVouchers(List<VoucherReservationItem> vouchers) {
        Intent mRedeemVoucherRequest = new Intent(this, RedeemVoucherActivity.class);
        RedeemVoucherRequest data = RedeemVoucherRequest.build(getApplicationContext(), vouchers, reservationItem!=null? reservationItem.getId() : null);

        Logger.info("request infor: " + new Gson().toJson(data));
        mRedeemVoucherRequest.putExtra("REDEEMP_VOUCHER_DATA", data);
        startActivityForResult(mRedeemVoucherRequest, 2007);
    }

    /**
     * Puts the search control back to its idle look: gray Cancel label, normal background, no
     * error text and no spinner.
     */
    private void resetPromoSearch() {
        mTextSearch.setVisibility(View.VISIBLE);
        mTextSearch.setText(getString(R.string.cancel));
        mTextSearch.setTextColor(getResources().getColor(R.color.darkGray));
        mViewEditText.setBackground(getDrawable(R.drawable.background_edittext_search_location));
        mTextSearchError.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the banner after a voucher flow and reloads the voucher list so new or used vouchers
     * appear.
     */
    private void showVoucherResult(boolean isRedeemed, String mPaymentId, int totalCount) {
        tvConfirmMsg.setVisibility(View.VISIBLE);
        // A redemption names the payment id; otherwise a purchase of 3 gives the plural text with
        // 3, exactly 1 gives the singular text, and 0 hides the banner.
        if (isRedeemed) {
            tvConfirmMsg.setText(getString(R.string.redeemed_voucher_successful_info, mPaymentId));
        } else if (totalCount > 1) {
            tvConfirmMsg.setText(getString(R.string.new_vouchers_added_info_reservation, totalCount));
        } else if (totalCount == 1) {
            tvConfirmMsg.setText(R.string.new_voucher_added_info_reservation);
        } else {
            tvConfirmMsg.setVisibility(View.GONE);
        }

        // After one second the page scrolls back to the top so the banner is in view.
        svReservationConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                svReservationConfirm.fullScroll(ScrollView.FOCUS_UP);
                svReservationConfirm.smoothScrollTo(0, 0);
            }
        }, 1000);

        Logger.info("showMessageAfterRedemptionPayment ?: " + isRedeemed + "|" + mPaymentId);
        voucherPresenter.loadRedeemAndBuyVouchers(reservationItem.getTabledbId());
    }

    /**
     * Raises the offline state at most once per batch of requests. A host-resolution error only
     * sets hasRequestError; the callback fires when that flag is set and every tracked request has
     * answered. If the menu fails offline while the restaurant load is still pending, nothing
     * happens until showRestaurantInfo also calls here; then onNetworkStateChanged(true) runs and
     * the flag resets. Null or other errors only trigger the check.
     */
    private void handleRequestError(String errorMessage) {
        if (AppUtils.isUnresolvedHostError(errorMessage)) {
            hasRequestError = true;
        }
        // The phone check is counted through phoneRequestOk rather than a ready flag.
        if (reservationDataReady && restaurantDataReady && menuDataReady && promotionDataReady &&
                promoCodeDataReady && phoneRequestOk && cancelDone && editDone && hasRequestError) {
            hasRequestError = false;
            onNetworkStateChanged(true);
        }
    }

    /**
     * Re-sends only requests whose last response was a host-resolution failure, first clearing
     * their ready or done flag so handleRequestError waits for them again.
     */
    @Override
    protected void onRetryConnection() {
        if (!reservationRequestOk) {
            reservationDataReady = false;
            bindReservationDetails();
        }

        if (!restaurantRequestOk) {
            restaurantDataReady = false;
            restaurantPresenter.loadRestaurantDetail(reservationItem.getRestaurant().getId());
        }
        if (!menuRequestOk) {
            menuDataReady = false;
            menuPresenter.loadFeaturedMenuList(reservationItem.getRestaurant().getId(), reservationItem.getTabledbId());

        }
        if (!promotionRequestPending) {
            promotionDataReady = false;
            promotionPresenter.loadPromotionDetail(promoCode);
        }
        // The promo-code retry uses the field's current text, not the text that failed.
        if (!promoCodeRequestOk) {
            promoCodeDataReady = false;
            promotionPresenter.checkPromocode(mEtAddPromo.getText().toString(), reservationItem.getDate().getTime(), reservationItem.getTabledbId(), reservationItem.getSeatAdult());
        }
        // Sends the same phone check again for pendingPromotionId.
        if (!phoneRequestOk) {
            promotionPresenter.checkSingtelPhoneNumber(reservationItem.getPrimaryPhoneFromList(), pendingPromotionId);
        }
        // Cancel and edit retries show the progress dialog again because their failure paths
        // dismissed it.
        if (!cancelRequestOk) {
            cancelDone = false;
            ProgressDialogFragment.showProgress(getSupportFragmentManager());
            reservationPresenter.deleteReservation(reservationItem.getId(), reservationItem.getVerificationKey(), reservationItem.getVersion());
        }
        if (!editRequestOk) {
            editDone = false;
            ProgressDialogFragment.showProgress(getSupportFragmentManager());
            reservationPresenter.editReservation(reservationItem);
        }

    }

    /**
     * Appends results to the featured list; a null or empty result hides the whole section.
     */
    @Override
    public void showMenuItems(List<MenuItemDetailItem> menuItemDetailItems, String error) {
        if (menuItemDetailItems != null && menuItemDetailItems.size() > 0) {
            featuredMenuItems.addAll(menuItemDetailItems);
            featuredMenuAdapter.notifyDataSetChanged();
        } else {
            llFeaturedMenu.setVisibility(View.GONE);
            tvSeeAllFeaturedMenu.setVisibility(View.INVISIBLE);
        }

        // Marks the menu request as answered and records whether it failed offline before checking
        // the offline state.
        menuDataReady = true;
        menuRequestOk = !AppUtils.isUnresolvedHostError(error);
        handleRequestError(error);

    }


    /**
     * ReservationListView callbacks that this screen leaves empty.
     */
    @Override
    public void showReservationsPage(List<ReservationItem> items, int total, String error) {
    }

    @Override
    public void showSubmissionsPage(ArrayList<SubmissionItem> items, int currentPage, String error) {
    }

    @Override
    public void showAllPhotos(ArrayList<RestaurantPhotoItem> photos, String error) {
    }

    @Override
    public void showCreatedReservation(ReservationItem item, String error) {
    }

    @Override
    public void showReservationReviewResult(EditReservationReviewResponseWrapper item, String error) {
    }

    /**
     * Merges the redeem and buy voucher lists for the reservation's table db id with
     * AppUtils2.combineVouchers; the error argument is not read.
     */
    @Override
    public void showRestaurantVouchers(List<Object> vouchers, String error) {
        Logger.info("getRedeemAndBuyVoucherListDone data: " + reservationItem.getTabledbId());
        shimmerVouchers.stopShimmerAnimation();
        shimmerVouchers.setVisibility(View.GONE);

        List<VoucherReservationItem> data = AppUtils2.combineVouchers(vouchers, reservationItem.getTabledbId());

        // A null or empty merge hides the whole voucher wrapper.
        if (data != null && !data.isEmpty()) {
            lnVoucherWrapper.setVisibility(View.VISIBLE);
            lnVoucherList.setVisibility(View.VISIBLE);
            voucherAdapter.setItems(data);
            // Redeem all and the summed value title appear only when filterByDinnerId(data, true)
            // holds more than one voucher; with one or none the plain title is used.
            if (AppUtils2.filterByDinnerId(data, true).size() > 1) {
                tvRedeemAll.setVisibility(View.VISIBLE);
                String voucherValue = AppUtils2.formatUsualPriceTotal(AppUtils2.filterByDinnerId(data, true));
                // An empty formatted total falls back to the plain title.
                if (TextUtils.isEmpty(voucherValue)) {
                    tvVoucherSection.setText(getString(R.string.vouchers_title));
                } else {
                    tvVoucherSection.setText(getString(R.string.voucher_group_title, getString(R.string.vouchers_title), voucherValue));
                }
            } else {
                tvRedeemAll.setVisibility(View.GONE);
                tvVoucherSection.setText(getString(R.string.vouchers_title));
            }
        } else {
            lnVoucherWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * StatusCallback hook that opens a voucher group; only a VoucherReservationItem with a
     * non-empty group id opens it.
     */
    @Override
    public void onLoaded(Object item) {
        Logger.info("onBuyVoucherItemClick ALL");
        if (item instanceof VoucherReservationItem) {
            VoucherReservationItem voucherItem = (VoucherReservationItem) item;
            String groupId = null;
            // A failure reading the group id is caught and treated like no group.
            try {
                groupId = voucherItem.getGroupID();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.info("onBuyVoucherItemClick ALL " + groupId);
            if (!TextUtils.isEmpty(groupId)) {
                openVoucherGroup(voucherItem);
            }
        }
    }

    /**
     * Handles every editReservation response. The done and Ok flags are set before branching, so
     * the offline check sees this request as answered either way.
     */
    @Override
    public void showEditedReservation(ReservationItem item, String error) {
        editDone = true;
        editRequestOk = !AppUtils.isUnresolvedHostError(error);
        // Form save: on success the edit form closes, the server copy is merged into
        // reservationItem, the header text and edit message update and RESULT_OK is set; on
        // failure progress ends and either the offline check or a generic dialog follows.
        if (isSavingEdit) {
            isSavingEdit = false;
            if (TextUtils.isEmpty(error)) {
                tvModify.setVisibility(View.VISIBLE);
                modifyView.setVisibility(View.GONE);
                reservationItem.update(item);
                tvDateTime.setText(reservationItem.getDateTimePaxDescriptionOnHome());
                mTextReservationAnim.setText(reservationItem.getDateTimePaxDescriptionOnHome());
                tvConfirmMsg.setText(R.string.edit_msg);
                tvConfirmMsg.setVisibility(View.VISIBLE);

                setResult(RESULT_OK);
                svReservationConfirm.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svReservationConfirm.fullScroll(ScrollView.FOCUS_UP);
                        svReservationConfirm.scrollTo(0, 0);
                    }
                }, 1000);

                // The updated reservation is posted on EventBus only when its first email and its
                // primary phone, with + removed, match the signed-in profile, ignoring case.
                if (reservationItem.getEmails() != null && reservationItem.getEmails().size() > 0) {
                    if (reservationItem.getEmails().get(0).equalsIgnoreCase(UserProfilePreference.getInstance().getUserProfile().getEmail())
                            && reservationItem.getPrimaryPhoneNumber().replace("+", "").equalsIgnoreCase(UserProfilePreference.getInstance().getUserProfile().getFullPhoneNumber())) {
                        EventBus.getDefault().post(reservationItem);
                    }
                }
                // Rebuilding the list also dismisses the progress dialog shown by the Go handler.
                updatePromotionList(restaurant);
            } else {
                ProgressDialogFragment.dismissProgress();
                if (AppUtils.isUnresolvedHostError(error)) {
                    handleRequestError(error);
                } else {
                    ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                            "OK", "", getSupportFragmentManager(), null);
                }
            }
        } else {
            // Deal toggle: success merges the server copy, rebuilds the deals list and always
            // posts the reservation on EventBus.
            if (TextUtils.isEmpty(error)) {
                reservationItem.update(item);
                updatePromotionList(restaurant);
                EventBus.getDefault().post(reservationItem);
            } else {
                ProgressDialogFragment.dismissProgress();
                // On failure the promotion id list saved by selectPromotion is put back for either
                // kind of deal.
                if (pendingPromotion instanceof PromotionItem) {
                    reservationItem.setPromotionIds(promotionIds);
                }
                if (pendingPromotion instanceof PromotionInPromocode) {
                    reservationItem.setPromotionIds(promotionIds);
                }
            }

        }


    }

    /**
     * Result of the promo-code search; the answer also marks the search request done and updates
     * its Ok flag before the offline check.
     */
    @Override
    public void showPromocodeDetail(PromocodeDetailItem promocodeDetailItems, String error) {
        // Any answer stops auto-apply, so later rebuilds build the list instead of loading the
        // reservation's promotion.
        autoApplyPromotions = false;
        // A null result or an empty promotion list shows the error style and leaves the box open.
        if (promocodeDetailItems != null && !promocodeDetailItems.getPromotions().isEmpty()) {
            List<Object> promotions = new ArrayList<>();
            // Promotions from the adapter's filter are added to the search results; if none
            // remain, the lists are not touched but the box still closes.
            promotions.addAll(dealsAdapter.filterPromotions(dealSearchResults, promocodeDetailItems));
            if (!promotions.isEmpty()) {
                dealSearchResults.addAll(promotions);
                // A code that does not allow additional promotions hides the default ones and
                // rebuilds; otherwise its promotions are appended to the current list as they are.
                if (!promocodeDetailItems.getPromocode().isAdditionalPromotions()) {
                    showDefaultPromotions = false;
                    updatePromotionList(restaurant);
                } else {
                    showDefaultPromotions = true;
                    dealsAdapter.addItems(promotions, reservationItem);
                }
            }
            // Closes the promo box, clears the field and shows See all.
            mViewAddPromo.setVisibility(View.GONE);
            mTextAddPromo.setVisibility(View.VISIBLE);
            mEtAddPromo.setText("");
            mTextSeeAll.setVisibility(View.VISIBLE);
        } else {
            showPromoError();
        }
        promoCodeDataReady = true;
        promoCodeRequestOk = !AppUtils.isUnresolvedHostError(error);
        handleRequestError(error);
    }

    /**
     * Routes a tapped deal of either kind to selectPromotion with the reservation's current
     * promotion ids.
     */
    public void onPromotionClicked(Object dealItem) {

        if (dealItem instanceof PromotionItem) {
            PromotionItem item = (PromotionItem) dealItem;
            selectPromotion(item.getId(), item, reservationItem.getPromotionIds());
        }
        if (dealItem instanceof PromotionInPromocode) {
            PromotionInPromocode item = (PromotionInPromocode) dealItem;
            selectPromotion(item.getId(), item, reservationItem.getPromotionIds());
        }
    }

    /**
     * Records each promotion the adapter reports as selected on the reservation and passes it to
     * the form controller. The selected lists are not cleared here, so updatePromotionList
     * replaces them before calling.
     */
    public void syncSelectedPromotions(List<Object> promotions) {
        // Both controller slots are cleared first; when several items of one kind are selected,
        // the last one in list order stays set.
        formController.setSecondaryPromotion(null);
        formController.setPromoCode(null);

        for (int i = 0; i < promotions.size(); i++) {
            if (dealsAdapter.isSelectedPromotion(promotions.get(i), reservationItem)) {
                if (promotions.get(i) instanceof PromotionItem) {
                    selectedPromotionItems.add(promotions.get(i));
                    formController.setSecondaryPromotion((PromotionItem) promotions.get(i));

                }

                if (promotions.get(i) instanceof PromotionInPromocode) {
                    selectedPromocodeItems.add(promotions.get(i));
                    formController.setPromoCode((PromotionInPromocode) promotions.get(i));
                }
            }
        }
    }

    /**
     * An empty itemID removes the item's own id from the reservation; a non-empty one adds itemID.
     */
    public void togglePromotion(Object item, String itemID) {
        if (item instanceof PromotionItem) {

            if (TextUtils.isEmpty(itemID)) {
                reservationItem.removePromotionId(((PromotionItem) item).getId());
            } else {
                reservationItem.addPromotionId(itemID);
            }
        } else if (item instanceof PromotionInPromocode) {
            // For a promo-code promotion the promo code list is replaced: one code when adding and
            // an empty list when removing, so togglePromotion(item, "") leaves promocodeIds empty.
            final PromotionInPromocode promocodeItem = (PromotionInPromocode) item;
            List<String> promocodeIDs = new ArrayList<>();
            if (!TextUtils.isEmpty(itemID)) {
                promocodeIDs.add(promocodeItem.getPromoCodeId());
                reservationItem.addPromotionId(itemID);
            } else {
                reservationItem.removePromotionId(promocodeItem.getId());
            }
            reservationItem.setPromocodeIds(promocodeIDs);

            // The promo code and voucher group pair is stored only when adding.
            if (!TextUtils.isEmpty(itemID)) {
                ReservationItem.PromocodeVoucherGroup promocodeVoucherGroup = new ReservationItem.PromocodeVoucherGroup();
                promocodeVoucherGroup.setPromoCodeId(promocodeItem.getPromoCodeId());
                promocodeVoucherGroup.setVoucherGroupId(promocodeItem.getVoucherGroupId());

                reservationItem.setPromocodeVoucherGroup(promocodeVoucherGroup);
            }


        }
    }

    /**
     * The id list is kept so showEditedReservation can put it back on the reservation if the update
     * fails. A selected id asks for confirmation to remove it. An unselected one is added at once.
     */
    public void selectPromotion(String promotionID, final Object item, List<String> promotionIds) {
        // pendingPromotion is set before every editReservation below so a failed update knows
        // which kind of deal it was.
        this.promotionIds = promotionIds;
        // An id already on the reservation asks for confirmation and is removed only on Yes.
        if (promotionIds.contains(promotionID)) {
            ConfirmDialogFragment.showConfirmDialog(getString(R.string.title_dialog_remove_deal), getString(R.string.content_dialog_remove_deal),
                    "Yes", "No", getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            ProgressDialogFragment.showProgress(getSupportFragmentManager());
                            pendingPromotion = item;
                            togglePromotion(item, "");
                            editDone = false;
                            reservationPresenter.editReservation(reservationItem);
                        }

                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onConfirmDismissed() {

                        }
                    });
        } else {
            // Adding: the progress dialog shows before either path.
            ProgressDialogFragment.showProgress(getSupportFragmentManager());
            pendingPromotion = item;
            // A promotion of the exclusive type first checks the reservation's primary phone;
            // showPromoStatus finishes the add. Other promotions are added and saved at once.
            if (item instanceof PromotionItem && !TextUtils.isEmpty(promotionID)) {
                final PromotionItem promotionItem = (PromotionItem) item;
                //check singtel apply phone number.
                if (promotionItem.isSingtelExclusiveType()) {
                    //Verify singtel number
                    pendingPromotionId = promotionID;
                    promotionPresenter.checkSingtelPhoneNumber(reservationItem.getPrimaryPhoneFromList(), promotionID);
                } else {
                    togglePromotion(item, promotionID);
                    editDone = false;
                    reservationPresenter.editReservation(reservationItem);
                }


            } else {
                // Promo-code items, and promotions without an id, skip the phone check.
                togglePromotion(item, promotionID);
                editDone = false;
                reservationPresenter.editReservation(reservationItem);
            }

        }

    }

    /**
     * Finishes through the default back handling and then, when launched with a home tab, also
     * opens HomeActivity on that tab.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        returnToHomeOrFinish();
    }

    /**
     * CHECK_BOOK_RESERVATION gives the home tab; when it is absent (-1) the screen just finishes.
     */
    public void returnToHomeOrFinish() {
        if (getIntent().getIntExtra(CHECK_BOOK_RESERVATION, -1) != -1) {
            HomeActivity.startWithTab(this, getIntent().getIntExtra(CHECK_BOOK_RESERVATION, -1));
        } else {
            finish();
        }
    }

    /**
     * Only Redeem all is handled: the vouchers passing filterByDinnerId(..., true) are redeemed
     * together.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == tvRedeemAll.getId()) {

            Logger.info("REDEEM ALL");
            List<VoucherReservationItem> voucherList = AppUtils2.filterByDinnerId(voucherAdapter.getItems(), true);
            openRedeemVouchers(voucherList);

        }
    }

    /**
     * StatusCallback hook that opens the detail of one voucher.
     */
    @Override
    public void onError(Object item) {
        Logger.info("item clicked: " + item);
        if (item instanceof VoucherReservationItem) {
            VoucherReservationItem voucherItem = (VoucherReservationItem) item;
            Intent myIntent = new Intent(ReservationConfirmDetailActivity.this, VoucherDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("VOUCHER_DETAIL_ITEM_KEY", new VoucherItemData(voucherItem));
            myIntent.putExtras(mBundle);
            // CLEAR_TOP with SINGLE_TOP reuses a detail screen already in the task and clears the
            // screens above it instead of stacking a new one.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(myIntent);
        }
    }

    /**
     * Result of the phone check started in selectPromotion. pendingPromotion is a PromotionItem
     * here, since selectPromotion sets it before starting the check.
     */
    @Override
    public void showPromoStatus(boolean isValid, String error) {
        // Any response that is not a host-resolution failure clears the phone failure flag; an
        // empty error also sets it true below.
        phoneRequestOk = !AppUtils.isUnresolvedHostError(error);
        if (TextUtils.isEmpty(error)) {
            phoneRequestOk = true;
            if (isValid) {
                // A valid number finishes adding the promotion and saves; an invalid one ends the
                // progress and shows the invalid-number dialog.
                togglePromotion(pendingPromotion, ((PromotionItem) pendingPromotion).getId());
                editDone = false;
                reservationPresenter.editReservation(reservationItem);
            } else {
                ProgressDialogFragment.dismissProgress();

                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.invalid_singtel_phone_number_error),
                        "OK", "", getSupportFragmentManager(), null);
            }
        } else {
            ProgressDialogFragment.dismissProgress();

            if (AppUtils.isUnresolvedHostError(error)) {
                handleRequestError(error);
            } else {
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                        "OK", "", getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Opens the deal detail screen with the current selections.
     */
    public void openDealDetail(Object dealItem) {
        if (dealItem instanceof PromotionItem) {
            DealsDetailListActivity.launchDealDetail(this, (PromotionItem) dealItem, reservationItem,
                    dealItem, selectedPromotionItems, selectedPromocodeItems);
        }

        if (dealItem instanceof PromotionInPromocode) {
            PromotionInPromocode promocodePromotion = (PromotionInPromocode) dealItem;
            // A promo-code promotion is wrapped as a PromotionItem for display, and the original
            // object is passed alongside it.
            DealsDetailListActivity.launchDealDetail(this, new PromotionItem(promocodePromotion),
                    reservationItem, dealItem, selectedPromotionItems, selectedPromocodeItems);
        }

    }


    /**
     * Ends the deals shimmer and marks the restaurant request answered whether or not the load
     * worked.
     */
    @Override
    public void showRestaurantInfo(RestaurantFullItem restaurantFullItem, String error) {
        mShimmerDeals.stopShimmerAnimation();
        mShimmerDeals.setVisibility(View.GONE);
        mViewDeals.setVisibility(View.VISIBLE);
        restaurantDataReady = true;
        restaurantRequestOk = !AppUtils.isUnresolvedHostError(error);
        if (TextUtils.isEmpty(error)) {
            restaurant = restaurantFullItem;
            Logger.info("Resstaurant detail: " + new Gson().toJson(restaurantFullItem));

            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("RestaurantName", restaurant.getName());
            HGWApplication.trackEventWithProperties("New", "ReservationMade", eventData, restaurant.getName());

            // Both numbers empty hides the whole phone row; otherwise each empty number hides its
            // own line, so a hotline with no contact number shows one line.
            if (TextUtils.isEmpty(restaurantFullItem.getNumberReservationsHotline()) && TextUtils.isEmpty(restaurantFullItem.getNumberPhone())) {
                mLLPhone.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(restaurantFullItem.getNumberReservationsHotline())) {
                    mTextPhoneReservation.setVisibility(View.GONE);
                } else {
                    mTextPhoneReservation.setText(AppUtils.formatPhoneWithCode(restaurantFullItem.getNumberReservationsHotline()) + " (" + getString(R.string.reservations) + ")");
                }
                if (TextUtils.isEmpty(restaurantFullItem.getNumberPhone())) {
                    mTextPhoneContact.setVisibility(View.GONE);
                } else {
                    mTextPhoneContact.setText(AppUtils.formatPhoneWithCode(restaurantFullItem.getNumberPhone()) + " (" + getString(R.string.contact_us) + ")");
                }

            }

            // An empty address hides the location row and skips the map marker.
            if (TextUtils.isEmpty(restaurantFullItem.getDisplayAddress())) {
                mLLLocation.setVisibility(View.GONE);
            } else {
                mTextLocation.setText(restaurantFullItem.getDisplayAddress() );
                // googleMap is set by onMapReady; the marker call uses whatever value it holds at
                // this point.
                mapView.showItemMarker(googleMap, restaurantFullItem);
            }

            // The deals list is built once the restaurant's promotions are known.
            updatePromotionList(restaurantFullItem);
            Logger.info("isReservationPremiumBooking " + reservationItem.getSalePaymentId());
            // Modify controls show only for reservations without a sale payment id; isModify
            // decides whether the edit form starts open.
            if (TextUtils.isEmpty(reservationItem.getSalePaymentId())) {
                tvModify.setVisibility(isModify ? View.GONE : View.VISIBLE);
                modifyView.setVisibility(isModify ? View.VISIBLE : View.GONE);
            } else {
                tvModify.setVisibility(View.GONE);
                modifyView.setVisibility(View.GONE);
            }
        }
        handleRequestError(error);

    }

    /**
     * Records this activity class as the payment root in the application, then opens group detail
     * under request code 2006, whose RESULT_OK reads the purchase count.
     */
    public void openVoucherGroup(VoucherReservationItem voucherItemData) {

        Logger.info("Resstaurant open Voucher IBL screen");

        VoucherGroupItemData voucherItem = VoucherGroupItemData.createFromVoucherReservationItem(voucherItemData);
        Intent myIntent = new Intent(this, VoucherGroupDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("voucher_group_item", voucherItem);
        myIntent.putExtras(mBundle);

        HGWApplication.getInstance().setPaymentRootClass(ReservationConfirmDetailActivity.class);
        startActivityForResult(myIntent, 2006);
    }

    /**
     * Handles only RESULT_OK. Any exception in a branch, such as a null data intent or a missing
     * reservation extra, is logged and the result ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ReservationItem updatedReservation = null;
            try {
                // The returned reservation JSON, when present, is parsed before the switch for the
                // deal cases.
                if (data.hasExtra(RESERVATION_ITEM_KEY)) {
                    String reservationString = data.getStringExtra(RESERVATION_ITEM_KEY);
                    updatedReservation = new Gson().fromJson(reservationString, ReservationItem.class);
                }
                switch (requestCode) {

                    case 1998:

                        // After DealsActivity the list reloads when AppUtils.sameElements finds
                        // different promotion ids or the number of promo-code results changed; the
                        // returned reservation replaces the current one and auto-apply stops.
                        if (!AppUtils.sameElements(reservationItem.getPromotionIds(), updatedReservation.getPromotionIds()) ||
                                dealSearchResults.size() != data.getParcelableArrayListExtra(DEAL_SEARCH_DATA).size()) {
                            reservationItem = updatedReservation;
                            autoApplyPromotions = false;
                            if (reservationItem != null) {
                                dealSearchResults.clear();
                                dealSearchResults.addAll(data.getParcelableArrayListExtra(DEAL_SEARCH_DATA));
                                updatePromotionList(restaurant);
                            }
                        }
                        break;
                    case 1999:

                        // Request code 1999 compares promotion ids only and keeps the current
                        // search results.
                        if (!AppUtils.sameElements(reservationItem.getPromotionIds(), updatedReservation.getPromotionIds())) {
                            reservationItem = updatedReservation;
                            if (reservationItem != null) {
                                updatePromotionList(restaurant);
                            }
                        }
                        break;
                    case 2007:
                        Logger.info("REDEEM_VOUCHER_REQUEST after redeem: " );
                        // Redemption shows the returned title in the redeemed banner.
                        String paymentID = data.getStringExtra("REDEEMP_VOUCHER_TITLE");
                        showVoucherResult(true, paymentID, 0);
                        break;

                    case 2006:
                        Logger.info("MY_VOUCHER_REQUEST after bought: " );
                        PaymentResultEventData paymentResultEventData = data.getParcelableExtra("PAYMENT_RESULT_KEY");
                        // Without a payment result the count stays 0 and the banner is hidden.
                        int totalVoucher = 0;
                        if (paymentResultEventData != null) {
                            totalVoucher = paymentResultEventData.getTotalCount();
                        }
                        showVoucherResult(false, "", totalVoucher);
                        break;

                    case 2009:
                        // Opt-in finished, so the rewards section is hidden.
                        if (viewHungryRewards.getVisibility() != View.GONE) {
                            viewHungryRewards.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
                Logger.logThrowable(e);
            }
        }
    }

    /**
     * Sets up views first, then parses the reservation and starts loads. The presenters are
     * created before bindReservationDetails, setupClickListeners and setupVouchers because those
     * read reservationItem and the presenters.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_confirm);
        // Registered here and unregistered in onDestroy; the subscribers are
        // updateDateTimeReservation and processLoginSuccess.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        HGWApplication.trackEvent("Booking Flow ", "Book4Confirm");

        setupBannerSize();
        //Init view auto scroll
        setupScrollEffects();

        // The map fragment comes from the platform fragment manager; googleMap stays null until
        // onMapReady runs.
        mapView = (HGWMapView) getFragmentManager().findFragmentById(R.id.mvLocation);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
            }
        });

        setupPromoSearchWatcher();
        placeReservation.setVisibility(View.GONE);

        // Go and the form stay disabled until the form controller reports through onLoading.
        rlGo.setClickable(false);
        reservationFormWidget.setDisabled(true);
        btnGo.setText(R.string.confirm);
        // A missing extra leaves reservationItem null, which skips the restaurant and menu loads
        // below.
        reservationItem = new Gson().fromJson(getIntent().getStringExtra(RESERVATION_ITEM_KEY), ReservationItem.class);

        // Coming from home hides the confirmation banner and also skips the reminder dialog.
        boolean isFromHome = getIntent().getBooleanExtra(RESERVATION_FROM_HOME, false);
        if (isFromHome) {
            tvConfirmMsg.setVisibility(View.GONE);
        } else {
            tvConfirmMsg.setVisibility(View.VISIBLE);
        }

        // Decides whether the edit form starts open once the restaurant loads.
        isModify = getIntent().getBooleanExtra(IS_MODIFY, false);
        setupFeaturedMenu();
        setupDealsList();

        restaurantPresenter = new RestaurantPresenterImpl(this);
        promotionPresenter = new PromotionPresenter(this);
        if (reservationItem != null) {
            // The ready flag drops before each load so the offline check waits for its answer.
            restaurantDataReady = false;
            restaurantPresenter.loadRestaurantDetail(reservationItem.getRestaurant().getId());
        }
        menuPresenter = new RestaurantMenuPresenter(this);
        if (reservationItem != null) {
            menuDataReady = false;
            menuPresenter.loadFeaturedMenuList(reservationItem.getRestaurant().getId(), reservationItem.getTabledbId());
        }

        reservationPresenter = new ReservationUpsertPresenter(this);
        bindReservationDetails();
        Logger.info("reservationItem " + new Gson().toJson(reservationItem));
        //Show alarm
        if (!HomePreference.getInstance().isReservationReminder() && !isModify && !isFromHome) {
            ReminderDialogFragment dialogFragment = new ReminderDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
        }

        //Check from Deals
        HGWApplication.getInstance().logEvent("MakeReservationWithDeal");
        // MakeReservationWithDeal is logged on every open; MakeReservationEvent only with a
        // non-zero CHECK_BOOK_DEAL.
        if (getIntent() != null && (getIntent().getIntExtra(CHECK_BOOK_DEAL, 0) != 0)) {
            if (HGWApplication.getInstance() != null) {
                HGWApplication.getInstance().logEvent("MakeReservationEvent");
            }
        }
        // Listeners and vouchers come last because they read reservationItem and the presenters
        // created above.
        setupClickListeners();
        setupVouchers();
        trackBookingConfirmed();
    }

    /**
     * Calls super first, then unbinds views, leaves EventBus and releases every presenter and the
     * form controller that was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (menuPresenter != null) {
            menuPresenter.onDestroy();
        }
        if (promotionPresenter != null) {
            promotionPresenter.onDestroy();
        }
        if (restaurantPresenter != null) {
            restaurantPresenter.onDestroy();
        }
        if (reservationPresenter != null) {
            reservationPresenter.onDestroy();
        }
        if (voucherPresenter != null) {
            voucherPresenter.onDestroy();
        }
        if (formController != null) {
            formController.destroy();
        }
    }

    /**
     * Runs when an existing instance is brought back with a new intent; reads the purchase count
     * from PAYMENT_RESULT_KEY, 0 when absent, and shows the matching banner, which also reloads
     * vouchers. setIntent is not called, so getIntent keeps the old extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.info("onNewIntent " + intent.getParcelableExtra("PAYMENT_RESULT_KEY"));
        PaymentResultEventData paymentResultEventData = intent.getParcelableExtra("PAYMENT_RESULT_KEY");
        int totalVoucher = 0;
        if (paymentResultEventData != null) {
            totalVoucher = paymentResultEventData.getTotalCount();
        }
        showVoucherResult(false, "", totalVoucher);
        super.onNewIntent(intent);
    }

    /**
     * The deals shimmer runs only while the screen is visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mShimmerDeals.stopShimmerAnimation();
    }

    /**
     * Restarts the shimmer and applies a reservation refresh that arrived while the app was in the
     * background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mShimmerDeals.startShimmerAnimation();
        AppUtils.hideKeyboard(this);
        if (needsRefresh) {
            bindReservationDetails();
            reservationFormWidget.dismissDatePicker();
            needsRefresh = false;
        }
    }

    /**
     * Receives LogoutEvent on the main thread, refreshes loyalty status and, when loyalty is
     * enabled, hides the rewards section for members and shows it for everyone else, suspended
     * members included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processLoginSuccess(LogoutEvent event) {
        Logger.info("Received Login Event and refresh Banner");
        HGWApplication.getInstance().refreshLoyaltyStatus();
        if (HGWApplication.isLoyaltyEnabled()) {
            if (UserProfilePreference.getInstance().getUserProfile().isLoyaltyMember()) {
                if (viewHungryRewards.getVisibility() != View.GONE) {
                    viewHungryRewards.setVisibility(View.GONE);
                }
            } else {
                viewHungryRewards.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Red background, error text, and the search button back in place of the spinner; the typed
     * code stays in the field.
     */
    public void showPromoError() {
        mViewEditText.setBackground(getDrawable(R.drawable.background_edittext_search_error_red));
        mTextSearchError.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextSearch.setVisibility(View.VISIBLE);
    }


    /**
     * Shares the restaurant's reservation text for the booking time, slot and adult count as plain
     * text through a chooser.
     */
    public void shareReservation() {
        if (reservationItem != null) {
            HGWApplication.trackEvent("IBL", "IBLShare");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, reservationItem.getRestaurant().getShareBodyOfReservation(reservationItem.getBookingDateInMilisecond(), reservationItem.getTimeSlotId(), reservationItem.getSeatAdult()));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }


    /**
     * Drives the collapsing header from the scroll position: the booking block fades, the diagonal
     * image cuts deeper, and the toolbar header and divider fade in.
     */
    public void setupScrollEffects() {
        svReservationConfirm.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // Skipped until the header has a height, since it is the divisor of alpha.
                if (mViewServation != null && mViewServation.getHeight() != 0) {
                    float headerHeight = mViewServation.getHeight();
                    float scrollY = svReservationConfirm.getScrollY();

                    // Alpha reaches 0 when the scroll passes the header minus the toolbar; with a
                    // 600 px header and 150 px toolbar that is 450, scrollY 600 gives 0.25 and
                    // 1050 gives 1.
                    int scrollHeaderImage = mViewServation.getHeight() - mToolBarAmin.getHeight();
                    float alpha = (scrollY - scrollHeaderImage) / headerHeight;

                    //Calculate message no-show
                    int startMarginMessageNoShow = (int) (mViewServation.getHeight() + relativeLayoutBooking.getHeight() + AppUtils.measureHeight(findViewById(R.id.ivDelete))
                            + getResources().getDimension(R.dimen.left_right_standard_margin) * 2
                            + getResources().getDimension(R.dimen.cluster_of_element_standard_margin)
                            + getResources().getDimension(R.dimen.between_section_standard_margin));
                    // The block start covers the header, booking block, delete icon, two side
                    // margins and two section margins; the end is the rest of the main content
                    // height.
                    int endMarginMessageNoShow = mMainView.getHeight() - startMarginMessageNoShow;

                    // Distance scrolled past the booking block's top, in block heights; 100 px
                    // past a 400 px block gives 0.25 and alpha 0.75.
                    float alphaNoShow = (svReservationConfirm.getScrollY()
                            - getResources().getDimension(R.dimen.cluster_of_element_standard_margin)
                            - mViewServation.getHeight()
                            - getResources().getDimension(R.dimen.between_section_standard_margin)
                            - AppUtils.measureHeight(findViewById(R.id.ivDelete))
                            - getResources().getDimension(R.dimen.left_right_standard_margin)) / relativeLayoutBooking.getHeight();
                    if (alphaNoShow <= 0) {
                        relativeLayoutBooking.setAlpha(1);
                    } else {
                        relativeLayoutBooking.setAlpha(1 - alphaNoShow);
                    }

                    // The diagonal grows with the distance scrolled past the booking block, scaled
                    // by the remaining content height over diagonalCutHeight. Before that point it
                    // is 0.
                    if ((scrollY - startMarginMessageNoShow) > 0) {
                        // With an end margin of 2000 and a diagonalCutHeight of 10, each 200 px
                        // past the start adds one step, so 500 px past gives 2 after the int cast.
                        mImageMultiDiagonal.updateDiagonal(mImageMultiDiagonal.getWidth(), mImageMultiDiagonal.getHeight(), (int) ((svReservationConfirm.getScrollY() - startMarginMessageNoShow) / (endMarginMessageNoShow / AppConstants.diagonalCutHeight)));
                        mImageMultiDiagonal.invalidate();
                    } else {
                        mImageMultiDiagonal.updateDiagonal(mImageMultiDiagonal.getWidth(), mImageMultiDiagonal.getHeight(), 0);
                        mImageMultiDiagonal.invalidate();
                    }


                    // Hidden only when alpha is exactly 0; any other value shows the header and
                    // divider with that alpha.
                    if (alpha == 0) {
                        mViewLine.setVisibility(View.GONE);
                        mViewHeaderAnim.setVisibility(View.GONE);

                    } else {

                        mViewHeaderAnim.setVisibility(View.VISIBLE);
                        mViewHeaderAnim.setAlpha(alpha);


                        mViewLine.setVisibility(View.VISIBLE);
                        mViewLine.setAlpha(alpha);

                    }
                }


            }
        });
    }

    /**
     * Rebuilds the deals section from the restaurant's promotions and the reservation's
     * selections.
     */
    public void updatePromotionList(RestaurantFullItem restaurantItem) {
        // Always dismisses the progress dialog first, so every caller that showed one relies on
        // this.
        ProgressDialogFragment.dismissProgress();
        if (restaurantItem != null && restaurantItem.getPromotions() != null && !restaurantItem.getPromotions().isEmpty()) {
            // While auto-apply is on, a promotion on the reservation that the restaurant list
            // lacks is loaded first; showRestaurantPromotion then turns auto-apply off and calls
            // back here.
            promoCode = dealsAdapter.findMissingPromotionId(reservationItem, restaurantItem.getPromotions());
            if (!TextUtils.isEmpty(promoCode) && autoApplyPromotions) {
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                promotionDataReady = false;
                promotionPresenter.loadPromotionDetail(promoCode);
            } else if (reservationItem.getPromotionIds() != null && reservationItem.getPromotionIds().size() > 0 && autoApplyPromotions) {
                // Failing that, the reservation's first promotion id is loaded the same way.
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                promotionDataReady = false;
                promotionPresenter.loadPromotionDetail(reservationItem.getPromotionIds().get(0));
            } else {
                //Update Promotions
                ArrayList<PromotionItem> promotionItems = restaurantItem.getPromotions();
                // Filtering uses the form's current, possibly unsaved, values; the date is
                // converted from seconds to milliseconds.
                long reservationDate = reservationFormWidget.getReservationDate() * 1000L;
                int reservationTime = reservationFormWidget.getReservationTime();
                int seatTotal = reservationFormWidget.getReservationPax();
                int selectedShift = formController.getShiftId();
                // Premium state comes only from a promotion loaded by auto-apply.
                boolean isPremiumBooking = (selectedPromotion != null && selectedPromotion.isPremiumBooking());
                this.promotionItems = PromotionItem.filterPromotionList(promotionItems, reservationDate, reservationTime, seatTotal, selectedShift, isPremiumBooking);

                Logger.info("updateListPromotions2 " + this.promotionItems);

                if (this.promotionItems.isEmpty()) {
                    mViewDealsParent.setVisibility(View.GONE);
                } else {
                    mViewDealsParent.setVisibility(View.VISIBLE);
                    mTextSeeAll.setVisibility(View.VISIBLE);
                    // The combined list and both selection lists are rebuilt fresh before
                    // syncSelectedPromotions fills them.
                    combinedPromotions = new ArrayList<>();
                    this.selectedPromotionItems = new ArrayList<>();
                    this.selectedPromocodeItems = new ArrayList<>();
                    if (this.promotionItems.size() > 0) {
                        combinedPromotions.addAll(this.promotionItems);
                    }
                    combinedPromotions.addAll(this.dealSearchResults);
                    syncSelectedPromotions(combinedPromotions);
                    List<Object> dealItems = new ArrayList<>();

                    // Selected restaurant promotions lead; with none selected and
                    // showDefaultPromotions, up to three filtered ones are shown, so 5 filtered
                    // gives the first 3.
                    if (!selectedPromotionItems.isEmpty()) {
                        dealItems.addAll(0, selectedPromotionItems);
                    } else if (showDefaultPromotions) {
                        if (this.promotionItems.size() > 3) {
                            dealItems.addAll(this.promotionItems.subList(0, 3));
                        } else {
                            dealItems.addAll(this.promotionItems);
                        }
                    }
                    // Selected promo-code items go in front of everything and hide the promo
                    // field; otherwise every search result is appended and the field follows
                    // isShowPromoField.
                    if (!selectedPromocodeItems.isEmpty()) {
                        dealItems.addAll(0, selectedPromocodeItems);
                        mViewAddPromoMain.setVisibility(View.GONE);
                    } else {
                        dealItems.addAll(this.dealSearchResults);
                        if (restaurantItem != null) {
                            mViewAddPromoMain.setVisibility(restaurantItem.isShowPromoField() ? View.VISIBLE : View.GONE);
                        }

                    }
                    // The adapter receives the reservation as well so it can mark the selected
                    // deals.
                    dealsAdapter.replaceItems(dealItems, reservationItem);
                }
            }
        } else {
            // No restaurant promotions: the promo field alone shows if allowed, with See all kept
            // INVISIBLE so it still takes space; otherwise the section is hidden.
            if (restaurantItem != null && restaurantItem.isShowPromoField()) {
                mViewAddPromoMain.setVisibility(View.VISIBLE);
                mTextSeeAll.setVisibility(View.INVISIBLE);
            } else {
                mViewDealsParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no thread mode, so EventBus runs it on the posting thread. Sets needsRefresh, and
     * rebinds at once only when the app is in the foreground; otherwise onResume does it.
     */
    @Subscribe
    public void updateDateTimeReservation(EventMarker event) {
        if (event != null) {
            needsRefresh = true;
            if (HGWApplication.isForeground()) {
                bindReservationDetails();
                reservationFormWidget.dismissDatePicker();
                needsRefresh = false;
            }
        }
    }

    /**
     * StatusCallback hook that redeems a single voucher.
     */
    @Override
    public void onSuccess(Object item) {

        Logger.info("item clicked: " + item);
        if (item instanceof VoucherReservationItem) {
            List<VoucherReservationItem> voucherList = new ArrayList<>();
            voucherList.add((VoucherReservationItem) item);
            openRedeemVouchers(voucherList);
        }
    }

    /**
     * Answers the auto-apply load from updatePromotionList; marks the request answered and records
     * whether it failed offline.
     */
    @Override
    public void showRestaurantPromotion(RestaurantPromotionSingleItem item, String error) {
        ProgressDialogFragment.dismissProgress();
        // Clearing auto-apply first means the rebuild below builds the list instead of loading
        // again.
        autoApplyPromotions = false;
        promotionDataReady = true;
        promotionRequestPending = !AppUtils.isUnresolvedHostError(error);
        if (item != null && item.getPromotion() != null && TextUtils.isEmpty(error) ) {
            selectedPromotion = item.getPromotion();
            updatePromotionList(restaurant);
            List<Object> promotionItems = new ArrayList<>();
            // Wraps the promotion as a promo-code item with the current promoCode and the
            // reservation's voucher group id, then adds it to the search results, the selection,
            // the form controller and the adapter.
            PromotionInPromocode promocodeItem = new PromotionInPromocode(item.getPromotion(), promoCode, reservationItem.getPromocodeVoucherGroup().getVoucherGroupId());
            promotionItems.add(promocodeItem);
            dealSearchResults.addAll(promotionItems);
            selectedPromocodeItems.addAll(promotionItems);

            formController.setPromoCode(promocodeItem);
            dealsAdapter.addItems(promotionItems, reservationItem);

            mViewAddPromoMain.setVisibility(View.GONE);

        }
        handleRequestError(error);
    }

    /**
     * Result of the cancel request; clears the progress, marks the request answered and records
     * whether it failed offline.
     */
    @Override
    public void showDeleteReservationResult(String error) {
        ProgressDialogFragment.dismissProgress();
        cancelDone = true;
        cancelRequestOk = !AppUtils.isUnresolvedHostError(error);
        if (TextUtils.isEmpty(error)) {
            // When the first email matches the signed-in profile, ignoring case, the stored
            // reservation count drops and FavoriteEvent and the reservation are posted.
            if (reservationItem != null) {
                if (reservationItem.getEmails() != null && reservationItem.getEmails().size() > 0) {
                    if (UserProfilePreference.getInstance().getUserProfile().getEmail().equalsIgnoreCase(reservationItem.getEmails().get(0))) {
                        UserProfilePreference.getInstance().decreaseReservationCount();
                        EventBus.getDefault().post(new FavoriteEvent());
                        EventBus.getDefault().post(reservationItem);
                    }
                }

                Intent myIntent = new Intent(this, FeedbackActivity.class);
                // The restaurant id comes from the reservation, else from the loaded restaurant,
                // else stays 0.
                int restId = reservationItem.getRestaurant() == null ? 0 : reservationItem.getRestaurant().getId();
                if (restId == 0 && restaurant != null) {
                    restId = restaurant.getId();
                }
                // Feedback gets the reservation id, the restaurant id and whether a home tab was
                // given; this screen then returns RESULT_OK and finishes.
                myIntent.putExtras(FeedbackActivity.createArguments(reservationItem.getId(), restId, getIntent().getIntExtra(CHECK_BOOK_RESERVATION, -1) != -1));
                startActivity(myIntent);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            if (AppUtils.isUnresolvedHostError(error)) {
                handleRequestError(error);
            } else {
                ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title), getString(R.string.common_error),
                        "OK", "", getSupportFragmentManager(), null);
            }
        }


    }

    /**
     * MenuListView, PromotionListView and ReservationListView callbacks that this screen leaves
     * empty.
     */
    @Override
    public void showMenuDetail(RestaurantMenuDetailItem item, String error) {
    }

    @Override
    public void showMenuList(List<RestaurantMenuItem> items, String error) {
    }

    @Override
    public void showPromotions(List<PromotionItem> items, String error) {
    }

    @Override
    public void showPhotos(ArrayList<RestaurantPhotoItem> photos, int currentPage, String error) {
    }

    @Override
    public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> items, int total, String error) {
    }

    @Override
    public void showMoreReservations(List<ReservationItem> items, String error) {
    }

    @Override
    public void showSubmissions(ArrayList<SubmissionItem> items, String error) {
    }

    @Override
    public void showRestaurantMenus(List<RestaurantMenuItem> items, int total, String error) {
    }

    @Override
    public void showReservationList(List<ReservationItem> items, int total, String error) {
    }

    @Override
    public void showRestaurantMenuDetail(RestaurantMenuDetailItem item, String error) {
    }

}
