/*
 * Runs a restaurant detail screen. Presenters fetch the restaurant, photos, reviews, popular menu,
 * similar restaurants and vouchers, and each answer fills its own section beside an embedded
 * reservation form. onCreate reads the launch extras, binds views and starts the first requests.
 * Each view callback stops its shimmer, fills its section, sets its paired loaded and ok flags,
 * then calls checkLoadComplete. A restaurant is found by numeric id, or else by a tabledbId or
 * applink id used as a slug; in the slug case the answer supplies the id, and photos, reviews and
 * menu follow. onRetryConnection reissues only the sections that failed.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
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

import hgwr.android.app.adapter.RestaurantDetailImageAdapter;
import hgwr.android.app.adapter.RestaurantHoursAdapter;
import hgwr.android.app.adapter.RestaurantMenuAdapter2;
import hgwr.android.app.adapter.RestaurantMenuShortAdapter;
import hgwr.android.app.adapter.SimilarRestaurantAdapter;
import hgwr.android.app.adapter.VoucherListAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ErrorDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ReviewDialogFragment;
import hgwr.android.app.domain.response.hungrydeal.DealParameter;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuDetailItem;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.restaurants.BusinessOptions;
import hgwr.android.app.domain.response.restaurants.PremiumTypes;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.model.ApplinkReservationModel;
import hgwr.android.app.model.RestaurantHoursModel;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.event.EventMarker;
import hgwr.android.app.mvp.data.event.PaymentResultEventData;
import hgwr.android.app.mvp.data.event.SessionState;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.menu.MenuListView;
import hgwr.android.app.contract.submission.SubmissionListView;
import hgwr.android.app.contract.voucher.VoucherCodeView;
import hgwr.android.app.contract.voucher.VoucherGroupListView;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.presenter.menu.RestaurantMenuPresenter;
import hgwr.android.app.mvp.voucher.impl.VoucherIblPresenter;
import hgwr.android.app.storage.reservationreview.ReservationReviewPreference;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util.UrlBuilder;
import hgwr.android.app.util2.ReservationFormPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CenterSnapHelper;
import hgwr.android.app.widget.DealSuggestViewPager;
import hgwr.android.app.widget.DiagonalImageView;
import hgwr.android.app.widget.ExpandableTextView;
import hgwr.android.app.widget.HGWMapView;
import hgwr.android.app.widget.HorizontalLoadMoreRecyclerView;
import hgwr.android.app.widget.ReviewView;
import hgwr.android.app.widget.StatusBarUtil;
import hgwr.android.app.widget.decoration.RightSpaceItemDecoration;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements four view contracts and StatusCallback, so the presenters and VoucherListAdapter call
 * straight back into this screen. The contract methods this screen has no use for are left with
 * empty bodies.
 */
public class RestaurantDetailActivity extends BaseActivity implements RestaurantView, MenuListView, SubmissionListView, VoucherGroupListView, StatusCallback<VoucherGroupWrapperItemData> {

    /**
     * Taken in readIntentExtras from the passed item's promotion. navigateFromHungryDeals reads it
     * after the detail arrives: an empty id opens the deal landing list, and a non-empty id opens
     * the matching deal or scrolls to the deals pager.
     */
    PromotionItem promotionItem = null;
    private RestaurantPresenter restaurantPresenter;
    private RestaurantMenuPresenter reviewPresenter;
    private VoucherCodeView voucherPresenter;
    /**
     * Both stay -1 until readIntentExtras finds the matching extra. Any restaurantId of zero or
     * below counts as unknown, and showRestaurantInfo then fills it from the response. A
     * submissionId other than -1 makes onCreate open that review at once.
     */
    private int restaurantId = -1, submissionId = -1;
    /**
     * Set true when a downward drag on the gradient cover has just opened the gallery. It blocks
     * further opens until a delayed handler clears it one second later.
     */
    private boolean touchScrolling = false;
    private float touchStartY;
    private Unbinder unbinder;
    /**
     * Last review page from showSubmissionsPage. onItemClick reads from it by adapter position, so
     * it has to match what reviewView is showing.
     */
    private ArrayList<SubmissionItem> submissions;
    /**
     * Kept from showSimilarRestaurantList and passed whole to SimilarActivity by the see-all link.
     */
    private ArrayList<RestaurantDetailItem> similarRestaurants;
    /**
     * Once showRestaurantInfo runs, this and restaurantDetailItem point at the same response
     * object. Before that, only restaurantDetailItem can be set, from the RESTAURANT_DETAIL_ITEM
     * extra.
     */
    private RestaurantFullItem restaurantFullItem;
    private RestaurantDetailItem restaurantDetailItem;
    /**
     * Set by showMenuDetail. A total of exactly 1 makes the see-all menu link open that one menu
     * directly instead of the menu list.
     */
    private RestaurantMenuDetailItem menuDetailItem;
    RestaurantDetailImageAdapter photoAdapter;
    RestaurantMenuShortAdapter menuAdapter;
    RestaurantMenuAdapter2 hiddenGemAdapter;
    /**
     * Page number of the last photo page asked for. It starts at 1, each onLoadMore raises it, and
     * a gallery result with request code 2002 restores it.
     */
    private int currentPage = 1;
    /**
     * Total photo count reported by showPhotos. It bounds onLoadMore and is the denominator of the
     * "n/total" index text.
     */
    private int photoTotal;
    private int photoPosition = 0;
    /**
     * Review count from the detail response, passed to the review detail screen as total_review.
     */
    private int reviewCount = 0;
    VoucherListAdapter voucherAdapter;

    /**
     * Rebuilt on every setupReservationForm call. openBooking needs it non-null and reporting a
     * shift before it books anything.
     */
    ReservationFormPresenter reservationPresenter;

    // whether the last request of each section succeeded, used on retry
    boolean reservationOk = true;
    /**
     * Each ok flag starts true, so onRetryConnection skips a section that was never requested.
     * Each callback sets its flag from AppUtils.isUnresolvedHostError on its own error message.
     */
    boolean menuOk = true;
    boolean detailOk = true;
    boolean similarOk = true;
    boolean photosOk = true;
    boolean reviewsOk = true;

    /**
     * A loaded flag is true when its section has no request outstanding. Each is cleared just
     * before a request and set again in that section's callback. They start true so that a section
     * never requested cannot hold back checkLoadComplete.
     */
    boolean formLoaded = true;
    boolean menuLoaded = true;
    boolean detailLoaded = true;
    boolean restaurantLoaded = true;
    boolean photosLoaded = true;
    boolean reviewsLoaded = true;

    /**
     * Latched by any host-resolution error and held until every loaded flag is true.
     * checkLoadComplete then clears it as it raises the single notice.
     */
    boolean loadErrorPending;
    /**
     * Set in onCreate when the passed item already had a positive id and a tabledbId and the
     * popular menu was asked for. It keeps showRestaurantInfo from asking a second time.
     */
    boolean popularMenuRequested;

    /**
     * Arguments of the last setupReservationForm call, kept so onRetryConnection can rebuild the
     * form the same way.
     */
    int reservationRestaurantId;
    String reservationTabledbId;
    boolean reservationPremium;

    /**
     * Rebuilds the reservation form for one restaurant. The widget is restored or reset, then
     * disabled, and a fresh ReservationFormPresenter is created with date reset and promotion
     * flags and asked to refresh. Its listener alone re-enables the widget and the Go button, so
     * nothing can be booked until a load has finished.
     */
    private void setupReservationForm(int restaurantId, String tabledbId, boolean premium) {
        reservationRestaurantId = restaurantId;
        reservationTabledbId = tabledbId;
        reservationPremium = premium;

        formLoaded = false;

        // A positive SessionState timestamp means an earlier form choice exists, so the widget
        // takes back that timestamp and page position; otherwise it starts from defaults. onCreate
        // uses the same rule.
        if (SessionState.getInstance().timestamp > 0) {
            reservationFormWidget.restoreState(
                    SessionState.getInstance().timestamp,
                    SessionState.getInstance().pageIndex,
                    SessionState.getInstance().pageCount);
        } else {
            reservationFormWidget.resetToDefaults();
        }
        reservationFormWidget.setDisabled(true);

        // A new presenter is made on each call and replaces the field. openBooking always reads
        // the newest presenter.
        reservationPresenter = new ReservationFormPresenter(reservationFormWidget, reservationRestaurantId, reservationTabledbId);
        reservationPresenter.setDateReset(true);
        reservationPresenter.setPromotionRequested(reservationPremium);
        reservationPresenter.refreshForm();
        reservationPresenter.setListener(new ReservationFormPresenter.ReservationListener() {
            @Override
            public void onLoading(boolean loaded, boolean hasError) {
                // loaded mirrors the presenter's progress. The form's formLoaded only lets
                // checkLoadComplete fire once the form has finished too.
                formLoaded = loaded;
                reservationOk = !hasError;
                if (hasError) {
                    // The form listener reports only a boolean error, so a fixed message is
                    // passed. That lets a form error go through the same
                    // AppUtils.isUnresolvedHostError check as the other sections' messages.
                    checkLoadComplete("Unable to resolve host");
                } else {
                    checkLoadComplete(null);
                }
                // The Go button and the widget become usable only once the form has loaded, and
                // are locked again while it reloads.
                rlGo.setClickable(loaded);
                reservationFormWidget.setDisabled(!loaded);
            }

            @Override
            public void onUpdated() {
            }

            @Override
            public void onReset() {
            }
        });
    }

    /**
     * Collects the outcome of every section request. A host-resolution message latches
     * loadErrorPending. The notice is shown only when all six loaded flags are true, and the latch
     * is cleared so one batch gives one notice. For example, photos fail while reviews are still
     * pending: the latch is set and nothing is shown. When the reviews answer arrives and every
     * flag is true, onNetworkStateChanged(true) runs once.
     */
    private void checkLoadComplete(String errorMessage) {
        if (AppUtils.isUnresolvedHostError(errorMessage)) {
            loadErrorPending = true;
        }
        // show the connection error once every pending request has finished
        if (formLoaded && menuLoaded && detailLoaded && restaurantLoaded && photosLoaded && reviewsLoaded && loadErrorPending) {
            loadErrorPending = false;
            onNetworkStateChanged(true);
        }
    }

    //restaurant detail
    @BindView(R.id.tv_name_restaurant)
    TextView mTextNameRestaurant;
    @BindView(R.id.tv_street)
    TextView mStreetTv;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.info_tv)
    TextView mInfoTv;
    @BindView(R.id.tvDescription)
    ExpandableTextView tvDescription;
    @BindView(R.id.ll_price)
    LinearLayout mLLPrice;
    @BindView(R.id.ll_location)
    LinearLayout mLLLocation;
    @BindView(R.id.ll_hours)
    LinearLayout mLLOpenHours;
    @BindView(R.id.ll_phone)
    LinearLayout mLLPhone;
    @BindView(R.id.ll_similar)
    LinearLayout mLLSimilar;
    @BindView(R.id.open_now)
    RelativeLayout mRLOpenNow;
    @BindView(R.id.text_price_info)
    TextView mTextPriceInfo;
    @BindView(R.id.text_location)
    TextView mTextLocation;
    @BindView(R.id.text_phone_contact)
    TextView mTextPhoneContact;
    @BindView(R.id.text_phone_reservation)
    TextView mTextPhoneReservation;
    @BindView(R.id.text_see_all_similar)
    TextView mTextSeeAllSimilar;
    @BindView(R.id.detail_hg_recycler_view)
    RecyclerView detailHGItemRC;
    @BindView(R.id.text_open_now)
    TextView mTextOpenNow;
    @BindView(R.id.doc_tv)
    TextView mDocTv;
    @BindView(R.id.ll_layout_header_white)
    LinearLayout mLayoutHeaderWhite;

    //cuisine
    @BindView(R.id.ll_cuisine)
    LinearLayout mLLCuisine;
    @BindView(R.id.text_cuisine)
    TextView mTextCuisine;

    //payment
    @BindView(R.id.ll_payment)
    LinearLayout mLLPayment;
    @BindView(R.id.text_payment)
    TextView mTextPayment;

    //parking
    @BindView(R.id.ll_parking)
    LinearLayout mLLParking;
    @BindView(R.id.text_parking)
    TextView mTextParking;

    //type
    @BindView(R.id.ll_type)
    LinearLayout mLLType;
    @BindView(R.id.text_type)
    TextView mTextType;
    @BindView(R.id.view_rc_date_time)
    RecyclerView rcDateTime;
    @BindView(R.id.rc_similar)
    RecyclerView rcSimilar;
    @BindView(R.id.detail_restaurant_view)
    LinearLayout mViewRestaurantDetail;
    @BindView(R.id.iv_restaurant_cover)
    ImageView ivRestaurantCover;
    @BindView(R.id.detail_main_view)
    View viewMainDetail;
    @BindView(R.id.status_bar_view)
    View mViewStatusBar;
    /**
     * Screen-width square over the cover image. setupGradientTouch turns a downward drag on it
     * into opening the photo gallery.
     */
    @BindView(R.id.camera_gradient_layout)
    ImageView mGradientCover;
    //shimmer layout
    @BindView(R.id.shimmer_view_container_detail_res)
    ShimmerLayout mViewShimmerRestaurantDetail;
    @BindView(R.id.shimmer_view_container_similar_res)
    ShimmerLayout mViewShimmerSimilar;
    @BindView(R.id.shimmer_view_container_residence_image)
    ShimmerLayout mViewShimmerRestaurantImage;
    @BindView(R.id.shimmer_view_container_review)
    ShimmerLayout mViewShimmerReview;
    @BindView(R.id.shimmer_hiddengem_container)
    ShimmerLayout mViewShimmerHiddenGen;
    @BindView(R.id.view_shimmer_hiddengem_container)
    View hiddenGemView;
    /**
     * Paged photo strip. initPhotoGallery gives it load-more and position callbacks, and
     * openImageGallery passes its current selection to the gallery.
     */
    @BindView(R.id.rv_restaurant_images_detail)
    HorizontalLoadMoreRecyclerView rvRestaurantImage;
    @BindView(R.id.indexImageTv)
    TextView indexImageTv;
    @BindView(R.id.view_address_book)
    LinearLayout mReservationPlaceView;
    /**
     * Dark background behind the header and booking bar. Its height is set from restaurantView,
     * the booking bar and three margins, and the scroll listener moves its diagonal cut.
     */
    @BindView(R.id.detail_black)
    DiagonalImageView backgroundMainDetail;
    /**
     * Its height is the scroll offset where the header fades and the diagonal begins, and the
     * point the Book button scrolls to.
     */
    @BindView(R.id.dividingFrame2)
    RelativeLayout restaurantView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    private RestaurantHoursAdapter dateTimeAdapter;
    private SimilarRestaurantAdapter similarAdapter;

    /**
     * Null until onMapReady gives the map. bindRestaurantDetail passes the current value to
     * mapView.showItemMarker.
     */
    private GoogleMap mapGoogle;
    private HGWMapView mapView;

    private boolean dateTimeUpdating = false;
    /**
     * Booking bar. It is hidden when the restaurant has no tabledbId, and its visibility changes
     * the fade span H in the scroll listener.
     */
    @BindView(R.id.viewMain)
    View relativeLayoutBooking;
    @BindView(R.id.btnBook)
    Button mButtonBook;
    @BindView(R.id.tvGo)
    TextView mGoTv;
    @BindView(R.id.rlGo)
    View rlGo;
    @BindView(R.id.rlNotice)
    View rootView;
    @BindView(R.id.reservationFormWidget)
    ReservationFormWidget reservationFormWidget;
    @BindView(R.id.reviewView)
    ReviewView reviewView;
    @BindView(R.id.viewClaim)
    View viewClaim;
    @BindView(R.id.viewSuggestEdit)
    View viewSuggestEdit;
    @BindView(R.id.tvHiddenGemDescription)
    TextView tvHiddenGemDescription;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.see_all_menu_tv)
    TextView seeAllMenuTV;
    @BindView(R.id.doc_menu_tv)
    TextView menuNameTV;
    @BindView(R.id.ln_see_all_voucher)
    View lnVouchers;
    @BindView(R.id.tvSeeAllVoucher)
    TextView tvSeeAllVoucher;
    @BindView(R.id.shimmerVoucherRestaurant)
    ShimmerLayout viewShimmerVoucher;
    @BindView(R.id.rlVoucherClaim)
    RecyclerView rvVouchers;
    @BindView(R.id.showHideDealsText)
    TextView dealYouLoveTv;
    /**
     * Deals pager. It shows a shimmer from onCreate until showRestaurantInfo stops it, and is
     * hidden when the restaurant has no promotions.
     */
    @BindView(R.id.dealGroupViewpager)
    DealSuggestViewPager dealYouLoveVp;


    /**
     * Contract callbacks with empty bodies: nothing this screen requests is answered through them.
     */
    @Override
    public void showReviewSubmitted(int reviewId, String error_message) {

    }

    @Override
    public void showUploadedPhotoName(String photoName, String error_message) {
        Log.i("", "");
    }

    @Override
    public void showRestaurantMenus(List<RestaurantMenuItem> list, int total, String error) {

    }

    @Override
    public void showRestaurantMenuDetail(RestaurantMenuDetailItem response, String error) {

    }

    @Override
    public void showMenuList(List<RestaurantMenuItem> data, String message) {

    }

    @Override
    public void showMenuItems(List<MenuItemDetailItem> list, String message) {

    }

    /**
     * The voucher list's button and its row both lead to the same voucher group detail screen for
     * the row's data.
     */
    @Override
    public void onLoaded(VoucherGroupWrapperItemData result) {
        // Click on buy voucher button
        Logger.info("Click on buy voucher, navigate to...");
        VoucherGroupDetailActivity.navigateToVoucherGroupDetail(this, result);
    }

    @Override
    public void onSuccess(VoucherGroupWrapperItemData result) {
        // Click on voucher row, navigate to voucher
        Logger.info("Click on voucher, navigate to...");
        VoucherGroupDetailActivity.navigateToVoucherGroupDetail(this, result);
    }

    @Override
    public void onError(VoucherGroupWrapperItemData response) {

    }

    /**
     * Chooses how the restaurant is fetched. A known id loads the detail, photos and reviews
     * in parallel. Otherwise a passed item's tabledbId, and then an applink restaurant id, are
     * used as a slug, and photos and reviews follow once showRestaurantInfo learns the id.
     * detailLoaded is cleared up front because every route ends in showRestaurantInfo.
     */
    private void loadRestaurantDetailIfNeeded() {
        detailLoaded = false;

        // Read from the preference where readIntentExtras saved any applink model carried by this
        // launch. onCreate clears the preference first, so the model can only come from this
        // launch.
        ApplinkReservationModel model = ReservationReviewPreference.getInstance().getApplinkReservation();

        // Only a known id fetches photos and reviews in parallel. The two slug routes leave
        // photosLoaded and reviewsLoaded true until showRestaurantInfo learns the id and asks for
        // them.
        if (restaurantId > 0) {
            restaurantPresenter.loadRestaurantDetail(restaurantId);
            photosLoaded = false;
            restaurantPresenter.loadRestaurantPhotos(restaurantId);
            reviewsLoaded = false;
            restaurantPresenter.loadRestaurantReviews(restaurantId, "created_date", Boolean.TRUE);
        } else if (restaurantDetailItem != null && !TextUtils.isEmpty(restaurantDetailItem.getTabledbId())) {
            Logger.info("Get restaurant detail by tabledbId: " + restaurantDetailItem.getTabledbId());
            restaurantPresenter.loadRestaurantDetailBySlug(restaurantDetailItem.getTabledbId());
        } else if (model != null && !TextUtils.isEmpty(model.getRestaurantId())) {
            // Last fallback: the applink's restaurant id is used as a slug. With no id, no item
            // and no applink, no request is made, and detailLoaded stays false.
            restaurantPresenter.loadRestaurantDetailBySlug(model.getRestaurantId());
        }

    }

    /**
     * Each presenter gets this screen as its view. onCreate calls this before the early
     * popular-menu request and loadRestaurantDetailIfNeeded, which both use these presenters.
     */
    private void initPresenters() {

        reviewPresenter = new RestaurantMenuPresenter(this);
        restaurantPresenter = new RestaurantPresenterImpl(this);
        voucherPresenter = new VoucherIblPresenter(this);

    }

    /**
     * Reissues only the sections whose ok flag is false. Each loaded flag is cleared first, so
     * checkLoadComplete waits for the new answers before it raises a notice again.
     */
    @Override
    protected void onRetryConnection() {
        if (!reservationOk) {
            formLoaded = false;
            // Rebuilds the form from the arguments saved on the last setup, because the form's own
            // presenter is recreated rather than retried.
            setupReservationForm(reservationRestaurantId, reservationTabledbId, reservationPremium);
        }
        if (!detailOk) {
            detailLoaded = false;
            if (restaurantId > 0) {
                restaurantPresenter.loadRestaurantDetail(restaurantId);
            } else {
                // Without an id, the full route choice runs again: a tabledbId slug, then an
                // applink id.
                loadRestaurantDetailIfNeeded();
            }
        }
        if (!similarOk) {
            restaurantLoaded = false;
            // Passes the last detail response, so it can only have failed after a detail response
            // arrived.
            restaurantPresenter.loadSimilarRestaurants(restaurantFullItem);
        }
        // Photos and reviews are only ever requested once restaurantId is positive, and only their
        // own callbacks clear these ok flags. A false flag therefore means restaurantId is already
        // known.
        if (!photosOk) {
            //check photos
            photosLoaded = false;
            restaurantPresenter.loadRestaurantPhotos(restaurantId);
        }
        if (!reviewsOk) {
            //check reviews
            reviewsLoaded = false;
            restaurantPresenter.loadRestaurantReviews(restaurantId, "created_date", Boolean.TRUE);
        }

        // Prefers the current restaurantDetailItem, which after a detail response is the same
        // object as restaurantFullItem. Before any response it is the item passed in by the
        // intent.
        if (!menuOk) {
            //menu
            menuLoaded = false;
            if (restaurantDetailItem != null) {
                reviewPresenter.findPopularMenu(restaurantDetailItem.getId(), restaurantDetailItem.getTabledbId());
            } else if (restaurantFullItem != null) {
                reviewPresenter.findPopularMenu(restaurantFullItem.getId(), restaurantFullItem.getTabledbId());
            }
        }
    }

    /**
     * Fallback when the photo request returns nothing. The first image URL of the current item
     * becomes a one-photo gallery and the static cover view is hidden. An item with no image URLs
     * leaves the screen as it was.
     */
    public void loadCoverImage() {
        if (restaurantDetailItem != null && !ListUtils.isNullOrEmpty(restaurantDetailItem.getImageUrl())) {
            List<RestaurantPhotoItem> photos = new ArrayList<>();
            RestaurantPhotoItem coverItem = new RestaurantPhotoItem();
            coverItem.setUrl(restaurantDetailItem.getImageUrl().get(0));
            photos.add(coverItem);
            photoAdapter.setPhotos(photos);
            ivRestaurantCover.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the popular-menu section. findTheMenuItemWithImage fills the menus list and returns
     * whether any item has an image, and that choice picks the horizontal card layout or the
     * vertical list in bindHiddenGems. menuLoaded is set even when the response is null, so
     * checkLoadComplete is never held back by a menu answer.
     */
    @Override
    public void showMenuDetail(RestaurantMenuDetailItem response, String message) {
        mViewShimmerHiddenGen.stopShimmerAnimation();
        mViewShimmerHiddenGen.setVisibility(View.GONE);
        Logger.info("  gotoRestaurantScreenAndOpenMenuRestaurant " + response);
        if (response != null) {
            menuDetailItem = response;
            List<MenuItemDetailItem> menus = new ArrayList<>();
            boolean hasImages = response.findTheMenuItemWithImage(menus);
            tvHiddenGemDescription.setVisibility(View.GONE);
            // An empty menu hides the whole section, and the GOTO_MENU_RESTAURANT jump is skipped.
            if (menus.isEmpty()) {
                hiddenGemView.setVisibility(View.GONE);
            } else {
                hiddenGemView.setVisibility(View.VISIBLE);
                bindHiddenGems(menus, hasImages);
                Logger.info("  gotoRestaurantScreenAndOpenMenuRestaurant " + getIntent().getBooleanExtra("GOTO_MENU_RESTAURANT", false));
                // A launch from startMenu opens the full menu with a simulated click. It runs
                // here, after menuDetailItem is set, so the click handler can pick the single-menu
                // screen when the total is 1.
                if (getIntent() != null && getIntent().getBooleanExtra("GOTO_MENU_RESTAURANT", false)) {
                    seeAllMenuTV.performClick();
                }
            }
        }

        menuLoaded = true;
        menuOk = !AppUtils.isUnresolvedHostError(message);
        checkLoadComplete(message);
    }


    /**
     * Answers both loadRestaurantDetail and loadRestaurantDetailBySlug, which is why detailLoaded is
     * released here before anything else. On a host-resolution error, the rest of the page is left
     * untouched and only the retry flag is recorded.
     */
    @Override
    public void showRestaurantInfo(RestaurantFullItem restaurantDetailItem, String error_message) {
        // Both shimmers stop before the error check, so a failed detail load does not leave them
        // running.
        mViewShimmerRestaurantDetail.stopShimmerAnimation();
        dealYouLoveVp.stopShimmer();
        detailLoaded = true;
        Logger.info(" getRestaurantDetailResponse " + new Gson().toJson(restaurantDetailItem));
        if (AppUtils.isUnresolvedHostError(error_message)) { //no net-working
            detailOk = false;
            checkLoadComplete(error_message);
            return;
        }

        detailOk = true;
        if (restaurantDetailItem != null) {
            // RestaurantFullItem is assignable to RestaurantDetailItem, so both fields now hold
            // the response object and replace any item parsed from the intent.
            this.restaurantFullItem = restaurantDetailItem;
            this.restaurantDetailItem = restaurantDetailItem;

            // These three read restaurantFullItem, so they must run after it is assigned.
            updateBookingVisibility();
            updateClaimVisibility();
            updateSuggestEditVisibility();

            // Save log view restaurant detail
            HashMap<String, String> params = new HashMap<>();
            params.put("RestaurantName", restaurantDetailItem.getName());
            application.trackEventWithData("New", "IBLViews", params, restaurantDetailItem.getName());

            // goto WriteReview from hiddengems
            if (getIntent() != null && getIntent().getBooleanExtra("GOTO_WRITE_REVIEW", false) && this.restaurantDetailItem == null) {
                this.restaurantDetailItem = new RestaurantDetailItem(this.restaurantFullItem);
                reloadWithId(restaurantId, true);
                return;
            }

            // The form is rebuilt from the response's id, tabledbId and premium flag, because the
            // launch may have known only a slug.
            setupReservationForm(
                    this.restaurantFullItem.getId(),
                    this.restaurantFullItem.getTabledbId(),
                    this.restaurantFullItem.isPremiumBooking());
            bindHeader(this.restaurantFullItem);

            // Id route: the menu is asked for here only if onCreate had not already done it from
            // the passed item.
            if (restaurantId > 0 && !popularMenuRequested) {
                menuLoaded = false;
                reviewPresenter.findPopularMenu(restaurantDetailItem.getId(), restaurantDetailItem.getTabledbId());
            }

            // Slug route: the id is learned only now, so photos, reviews and the menu are
            // requested here. This check must stay after the one above. If the id were assigned
            // earlier, both blocks would run and the menu would be requested twice.
            if (restaurantId <= 0) {
                restaurantId = restaurantDetailItem.getId();
                bindHeader(restaurantFullItem);
                photosLoaded = false;
                restaurantPresenter.loadRestaurantPhotos(restaurantId);
                reviewsLoaded = false;
                restaurantPresenter.loadRestaurantReviews(restaurantId, "created_date", Boolean.TRUE);
                if (!popularMenuRequested) {
                    menuLoaded = false;
                    reviewPresenter.findPopularMenu(restaurantDetailItem.getId(), restaurantDetailItem.getTabledbId());
                }
            }
            if (!TextUtils.isEmpty(restaurantDetailItem.getDescription())) {
                tvDescription.setText(Html.fromHtml(restaurantDetailItem.getDescription()));
            }

            // With promotions the pager is sized and filled; without them both the pager and its
            // heading are hidden.
            if (restaurantFullItem != null && !ListUtils.isNullOrEmpty(restaurantFullItem.getPromotions())) {
                ImageUtils.setViewSizeToScreenWidth(this, dealYouLoveVp, 3, 2);
                dealYouLoveVp.setPromotionItems(this.restaurantFullItem.getPromotions(), this.restaurantFullItem);
            } else {
                dealYouLoveVp.setVisibility(View.GONE);
                dealYouLoveTv.setVisibility(View.GONE);
            }

            // restaurantLoaded is cleared before the similar-restaurants request and set back in
            // showSimilarRestaurantList.
            restaurantLoaded = false;
            restaurantPresenter.loadSimilarRestaurants(restaurantDetailItem);
            rootView.setVisibility(View.VISIBLE);

            // Vote count, review count and the four rating bars come straight from the detail
            // response.
            reviewView.setVoteCount(restaurantDetailItem.getVotePositiveCount());
            reviewCount = restaurantDetailItem.getReviewCount();
            reviewView.setReviewCount(reviewCount);

            // Installed only now, because its see-all and item handlers send restaurantFullItem to
            // the review screens.
            initReviewList();

            if (restaurantDetailItem.getRatings() != null) {
                reviewView.setRatingProgress(
                        restaurantDetailItem.getRatings().getFood(),
                        restaurantDetailItem.getRatings().getValue(),
                        restaurantDetailItem.getRatings().getService(),
                        restaurantDetailItem.getRatings().getAmbience());
            }

            bindRestaurantDetail(restaurantDetailItem);


            Logger.info(" Get vouche rof restaurant ID " + this.restaurantFullItem.getTabledbId());
            // Vouchers are looked up by tabledbId. Without one, the voucher shimmer and section
            // are hidden and showVoucherGroupsPage is never called.
            if (this.restaurantFullItem != null && !TextUtils.isEmpty(this.restaurantFullItem.getTabledbId())) {
                voucherPresenter.loadVoucherGroups(restaurantDetailItem.getTabledbId());

                // A voucher launch with no group id opens the voucher list. One with a group id
                // was already sent to the group detail in onCreate.
                if (getIntent().getBooleanExtra("GOTO_VOUCHER_RESTAURANT", false) &&
                        TextUtils.isEmpty(getIntent().getStringExtra("voucher_group_id"))) {
                    Logger.info(" Go to VoucherIBLActivity with ID ");
                    Intent intent = new Intent(this, VoucherIBLActivity.class);
                    intent.putExtra("TABLEDB_ID", this.restaurantFullItem.getTabledbId());
                    startActivityForResult(intent, 2006);
                }

            } else {
                viewShimmerVoucher.stopShimmerAnimation();
                viewShimmerVoucher.setVisibility(View.GONE);
                lnVouchers.setVisibility(View.GONE);
            }

            // Check restaurant status
            showBusinessStatusDialog();

        } else {
            // A null response with no host error only dismisses a progress dialog. The sections
            // keep their shimmers and placeholders.
            ProgressDialogFragment.dismissProgress();

        }
        // goto write review
        if (getIntent() != null && getIntent().getBooleanExtra("GOTO_WRITE_REVIEW", false)) {
            findViewById(R.id.addReviewTv).performClick();
        }
        Logger.info("getRestaurantSimilarListResponse navigateFromHungryDeals ");
        // Runs after every answer without a host error. navigateFromHungryDeals does nothing
        // unless a promotion came with the launch and the restaurant has promotions.
        navigateFromHungryDeals();
    }

    /**
     * True only when both hold: the business status is Relocated, Renamed or Closed (any case),
     * and the new id in the business options parses to a positive integer. Status "Relocated" with
     * new id "0" gives false, "abc" is caught and gives false, and "12345" gives true.
     */
    private boolean hasRedirectToNewRestaurant() {
        boolean hasRedirectStatus = false;
        boolean hasNewId = false;
        if (restaurantDetailItem != null) {
            if ("Relocated".equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())
                    || "Renamed".equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())
                    || "Closed".equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())
            ) {
                hasRedirectStatus = true;
            }

            try {
                if (Integer.parseInt(restaurantDetailItem.getBusinessOptions().getNewId()) > 0) {
                    hasNewId = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Both checks must pass, so a closed restaurant without a replacement id never shows the
        // status dialog.
        return hasRedirectStatus && hasNewId;
    }

    /**
     * Acts on a promotion carried by the launch, and only when the response lists promotions. An
     * empty promotion id opens the deal landing page for all of them. A non-empty id opens the
     * first promotion whose id matches it, ignoring case, or else scrolls to the deals pager.
     */
    private void navigateFromHungryDeals() {
        if (this.promotionItem != null) {
            if (TextUtils.isEmpty(this.promotionItem.getId())) {
                Logger.info("Scroll to Deal section");
                if (restaurantFullItem != null && !ListUtils.isNullOrEmpty(restaurantFullItem.getPromotions())) {
                    // Each promotion is wrapped with the current restaurant item so the landing
                    // page can show it with its restaurant.
                    List<RestaurantPromotionSingleItem> restaurantPromotionSingleItems = new ArrayList<>();
                    for (int nI = 0; nI < restaurantFullItem.getPromotions().size(); nI++) {
                        RestaurantPromotionSingleItem restaurantPromotionSingleItem = new RestaurantPromotionSingleItem();
                        restaurantPromotionSingleItem.initRestaurantPromotionSingleItemForDeal(this.restaurantDetailItem, restaurantFullItem.getPromotions().get(nI));
                        restaurantPromotionSingleItems.add(restaurantPromotionSingleItem);
                    }
                    // Only the cover kind, the title and the promotion list are filled; the other
                    // parameters are passed as null.
                    DealParameter dealParameter = new DealParameter(null, null,
                            null, null, "current_cover",
                            null, null, getString(R.string.restaurant_hungrydeals, restaurantFullItem.getRestaurantNameWithOutlet()), restaurantPromotionSingleItems);
                    Logger.info("goto Deal LAnding Page title" + (new Gson()).toJson(dealParameter));
                    DealLandingActivity.launch(dealParameter, this);
                }
            } else {
                if (restaurantFullItem != null && !ListUtils.isNullOrEmpty(restaurantFullItem.getPromotions())) {
                    Logger.info("Scroll to Deal detail: " + this.promotionItem.getId());
                    boolean shouldGoToDeal = false;
                    PromotionItem matchedPromotion = null;
                    for (PromotionItem promotionItem : restaurantFullItem.getPromotions()) {
                        Logger.info("Scroll to Deal detail: " + promotionItem.getId());
                        if (this.promotionItem != null && !TextUtils.isEmpty(this.promotionItem.getId())
                                && this.promotionItem.getId().equalsIgnoreCase(promotionItem.getId())) {
                            Logger.info("Scroll to Deal detail: now");
                            shouldGoToDeal = true;
                            matchedPromotion = promotionItem;
                            break;

                        }
                    }
                    // A promotion id that none of the restaurant's promotions match falls back to
                    // scrolling, so the user still lands near the deals.
                    if (shouldGoToDeal) {
                        if (matchedPromotion != null) {
                            DealsDetailActivity.startWithPromotion(matchedPromotion, restaurantFullItem.getId(), restaurantFullItem.getName(), this);
                        }
                    } else {
                        // Waits 5000 ms, then scrolls so the pager's top sits 250 px below the
                        // visible top. The pager position is read when the runnable runs, not when
                        // it is posted, and any failure while scrolling is only logged.
                        mScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mScrollView.smoothScrollTo(0, dealYouLoveVp.getTop() - 250);
                                    Logger.info("Deal: " + dealYouLoveVp.getY() + "|" + dealYouLoveVp.getTop());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 5000);
                    }
                }
            }
        }
    }

    /**
     * Called in onCreate before the extras are read, in onDestroy, and after openBooking builds a
     * link from a matching applink model. That last call makes partner details apply to one
     * premium booking only.
     */
    private void clearApplinkReservation2() {
        ReservationReviewPreference.getInstance().clearApplinkReservation();
    }

    /**
     * At onCreate time only an item from the intent can be present, so launches by bare id or
     * applink log no screen view here.
     */
    private void logRestaurantView() {
        if (restaurantDetailItem != null && !TextUtils.isEmpty(restaurantDetailItem.getName())) {
            HGWApplication.getInstance().trackFirebaseScreen(restaurantDetailItem.getName());
        }
    }

    /**
     * Opens the replacement restaurant as a new screen. A non-numeric new id is caught, and
     * nothing opens.
     */
    private void openLatestRestaurant(final BusinessOptions businessOptions) {
        try {
            Intent intent = new Intent(this, RestaurantDetailActivity.class);
            intent.putExtra("RESTAURANT_ID", Integer.parseInt(businessOptions.getNewId()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dereferences restaurantFullItem, so it relies on the voucher section being reachable only
     * after a detail response.
     */
    private void openVoucherList() {
        Intent intent = new Intent(this, VoucherIBLActivity.class);
        intent.putExtra("TABLEDB_ID", restaurantFullItem.getTabledbId());
        startActivityForResult(intent, 2006);
    }

    /**
     * Any non-empty error message shows as text inside reviewView. A null items list with no error
     * leaves reviewView visible but unfilled.
     */
    @Override
    public void showSubmissionsPage(ArrayList<SubmissionItem> items, int error_code, String error_message) {
        mViewShimmerReview.stopShimmerAnimation();
        mViewShimmerReview.setVisibility(View.GONE);
        if (TextUtils.isEmpty(error_message)) {
            reviewView.setVisibility(View.VISIBLE);
            if (items != null) {
                reviewView.setSubmissionItems(items);
                submissions = items;

                // open review
                Logger.info("  gotoRestaurantScreenAndOpenReviewAll " + getIntent().getStringExtra("fragment_tag"));
                // A launch tagged list_fragment opens the full review list once the first page is
                // in.
                if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("fragment_tag")) &&
                        "list_fragment".equalsIgnoreCase(getIntent().getStringExtra("fragment_tag"))) {
                    reviewView.clickSeeAll();
                }

            }
        } else {
            reviewView.setErrorText(error_message);
        }
        // Set whether the page succeeded or failed, so checkLoadComplete is not held back by
        // reviews.
        reviewsLoaded = true;
        reviewsOk = !AppUtils.isUnresolvedHostError(error_message);
        checkLoadComplete(error_message);
    }

    @Override
    public void showSubmission(SubmissionItem submissionItem, String error) {

    }


    /**
     * The booking bar, dark background and Book button are shown only for restaurants with a
     * tabledbId, and the background height is recomputed each time they appear. The heights are
     * read from the current layout, so a view not yet measured adds 0.
     */
    private void updateBookingVisibility() {
        if (restaurantFullItem == null || TextUtils.isEmpty(restaurantFullItem.getTabledbId())) {
            relativeLayoutBooking.setVisibility(View.GONE);
            backgroundMainDetail.setVisibility(View.GONE);
            mButtonBook.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(restaurantFullItem.getTabledbId())) {
                relativeLayoutBooking.setVisibility(View.VISIBLE);
                backgroundMainDetail.setVisibility(View.VISIBLE);
                mButtonBook.setVisibility(View.VISIBLE);
                Logger.info("calculateHeightMain onGlobalLayout setBookable");
                backgroundMainDetail.invalidate();

                // Same height sum as setupBackgroundHeight: restaurantView plus the booking bar
                // plus larger, common and plus margins. For example, 1080 + 200 + three margins of
                // 24 px gives 1352 px.
                final ViewGroup.LayoutParams params = backgroundMainDetail.getLayoutParams();
                params.height = restaurantView.getHeight() + relativeLayoutBooking.getHeight() +
                        getResources().getDimensionPixelOffset(R.dimen.larger_margin) +
                        getResources().getDimensionPixelOffset(R.dimen.common_margin) + getResources().getDimensionPixelOffset(R.dimen.plus_margin);
                backgroundMainDetail.setLayoutParams(params);
            }
        }
    }

    /**
     * Only the number, from offset 0 to the number's length, is coloured; the suffix keeps the
     * default colour. A 12-character number with " (Reservations)" colours the first 12
     * characters.
     */
    private void setPhoneLink(TextView textView, String phone, String suffix) {
        SpannableString buttonName = new SpannableString(phone + suffix);
        buttonName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.phone_blue)),
                0, phone.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(buttonName);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A downward drag on the gradient cover opens the gallery. Any ACTION_MOVE below the
     * ACTION_DOWN point counts: down at y 100 and move to 101 gives delta 1, which opens it. The
     * listener always returns false, so touches still reach the views below.
     */
    private void setupGradientTouch() {
        mGradientCover.setOnTouchListener((v, event) -> {
            // While the gallery has just opened, every event is ignored, including UP. Only the
            // delayed reset clears touchScrolling, one second after the open.
            if (touchScrolling) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getY();
                    touchScrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float delta = event.getY() - touchStartY;
                    if (delta > 0) {
                        touchScrolling = true;
                        openImageGallery();
                        new Handler().postDelayed(() -> {
                            touchScrolling = false;
                        }, 1000);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchScrolling = false;
                    break;
            }
            return false;
        });
    }

    /**
     * Needs the detail and at least one photo. It sends the adapter's photos, the total, the
     * restaurant id, the current selection and the page number. Request code 2002 lets
     * onActivityResult take back the position, page and photo list the gallery ends on.
     */
    private void openImageGallery() {
        if (restaurantFullItem != null && photoAdapter.getPhotos() != null && !photoAdapter.getPhotos().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PHOTO_OBJECTS", (ArrayList<RestaurantPhotoItem>) photoAdapter.getPhotos());
            Intent intent = new Intent(this, ImageDetailActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("TOTAL_GALLERY", photoTotal);
            intent.putExtra("RESTAURANT_ID", restaurantFullItem.getId());
            intent.putExtra("POSITION", rvRestaurantImage.getSelection());
            intent.putExtra("PAGE", currentPage);
            startActivityForResult(intent, 2002);
        }

    }

    /**
     * The model travels as a parcel. readIntentExtras saves it, loadRestaurantDetailIfNeeded can
     * use its restaurant id as a slug, and openBooking uses its partner fields.
     */
    public static void startFromApplink(Activity activity, ApplinkReservationModel model) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("APPLINK_RESERVATION_MODEL", model);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Formats the id as eight hex digits with AppUtils.intToHex8 and passes them through
     * AppUtils.reversePairs.
     */
    private String encodeRestaurantId(int restaurantId) {
        return AppUtils.reversePairs(AppUtils.intToHex8(restaurantId));
    }

    /**
     * Wires every fixed button. Most handlers check restaurantFullItem before using it, because
     * any of them can be tapped before the detail response arrives.
     */
    private void setupClickListeners() {

        // Tapping add review asks for a thumbs-up or thumbs-down in ReviewDialogFragment. Users
        // logged in by phone go straight to AddReviewActivity; others get the login prompt, which
        // remembers the choice.
        findViewById(R.id.addReviewTv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantFullItem == null)
                    return;
                //track add review
                try {
                    HGWApplication.getInstance().trackRestaurantView("IBLAddReviewClick", restaurantFullItem.getName());
                } catch (Exception e) {

                }
                application.trackEvent("IBL", "IBLRnR1");
                // show rate dialog
                ReviewDialogFragment.showReview(new ReviewDialogFragment(), getSupportFragmentManager(), true,
                        new ConfirmDialogFragment.ConfirmDialogListener() {
                            @Override
                            public void onConfirmDismissed() {
                            }

                            // onPositive means thumbs up and onNegative thumbs down, and the flag
                            // passed on becomes IS_LIKE.
                            @Override
                            public void onPositive() {
                                if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
                                    openAddReview(buildReservationRequest(), true);
                                } else {
                                    showLoginRequired(true);
                                }
                            }

                            @Override
                            public void onNegative() {
                                if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
                                    openAddReview(buildReservationRequest(), false);
                                } else {
                                    showLoginRequired(false);
                                }
                            }
                        });
            }
        });

        // The tracking name is built from restaurantDetailItem first, else restaurantFullItem. The
        // early tracking call runs only when restaurantFullItem is null. With the detail loaded,
        // the second branch tracks and opens the booking.
        findViewById(R.id.rlGo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                String restaurantName = "";
                if(restaurantDetailItem!=null){
                    restaurantName = restaurantDetailItem.getName()+"("+restaurantDetailItem.getOutletName()+")";
                }
                else if(restaurantFullItem !=null){
                    restaurantName = restaurantFullItem.getName()+"("+restaurantFullItem.getOutletName()+")";
                }
                if(!TextUtils.isEmpty(restaurantName) && restaurantFullItem == null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("RestaurantName",restaurantName );
                    application.trackEventWithData("IBL", "IBLBook", params,restaurantName);
                }
                if (restaurantFullItem != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("RestaurantName", restaurantFullItem.getName()+"("+restaurantFullItem.getOutletName()+")");
                    application.trackEventWithData("IBL", "IBLBook", params, restaurantFullItem.getName()+"("+restaurantFullItem.getOutletName()+")");

                    openBooking();

                }
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
               onBackPressed();

            }
        });
        findViewById(R.id.ivBackWhite).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();

            }
        });
        //button share
        findViewById(R.id.ivShare).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                try {
                    Logger.info("IBLShare: "+new Gson().toJson(restaurantFullItem));
                    HGWApplication.getInstance().trackRestaurantView("IBLShare",
                            (restaurantDetailItem != null) ? restaurantDetailItem.getName() : (restaurantFullItem != null ? restaurantFullItem.getName() : ""));
                } catch (Exception e) {
                }

                // Sharing needs the detail, because the share text comes from
                // restaurantFullItem.getShareBody.
                if (restaurantFullItem != null) {
                    application.trackEvent("IBL", "IBLShare");
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, restaurantFullItem.getShareBody());
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            }
        });
        //button book: scroll to the reservation form
        findViewById(R.id.btnBook).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Posted so the scroll runs after pending layout. Scrolling to restaurantView's
                // height brings the header's lower edge to the top.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, restaurantView.getHeight());
                    }
                });
            }
        });
        //button see all
        findViewById(R.id.tvSeeAll).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("DATA_SIMILAR_RESTAURANT", similarRestaurants);
                Intent intent = new Intent(RestaurantDetailActivity.this, SimilarActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //button see all menu
        findViewById(R.id.see_all_menu_tv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                try {
                    HGWApplication.getInstance().trackRestaurantView("IBLViewMenu", restaurantFullItem.getName());
                } catch (Exception e) {
                }
                application.trackEvent("IBL", "IBLMustTries");
                // A total of exactly 1 sends the loaded menu itself to AllMenuActivity. Any other
                // total, or no menu yet, opens AllMenuListActivity by restaurant id and tabledbId.
                if (menuDetailItem != null && menuDetailItem.getTotal() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Menu", menuDetailItem);
                    Intent intent = new Intent(RestaurantDetailActivity.this, AllMenuActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESTAURANT_ID", restaurantFullItem.getId());
                    bundle.putString("TABLE_DB", restaurantFullItem.getTabledbId());
                    Intent intent = new Intent(RestaurantDetailActivity.this, AllMenuListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //button call phone
        findViewById(R.id.viewPhone).setOnClickListener(new ViewClickListener2() {
            // Records a call event only; this view does not dial.
            @Override
            public void onViewClick(View v) {
                //fire event track
                HashMap<String, String> params = new HashMap<>();
                params.put("RestaurantName",restaurantFullItem.getName()+"("+restaurantFullItem.getOutletName()+")");
                application.trackEventWithData("IBL", "IBLCall", params,restaurantFullItem.getName()+"("+restaurantFullItem.getOutletName()+")");
            }
        });

        //button all map locations
        findViewById(R.id.flMapMask).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                //fire event track
                if (restaurantFullItem != null) {
                    application.trackEvent("IBL", "IBLMap");
                    Intent intent = new Intent(RestaurantDetailActivity.this, RestaurantDetailFullMapActivity.class);
                    intent.putExtra("RESTAURANT_FULL_ITEM", new Gson().toJson(restaurantFullItem));
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.tvPhoneContact).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                //fire event track
                if(restaurantFullItem !=null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("RestaurantName", restaurantFullItem.getName() + "(" + restaurantFullItem.getOutletName() + ")");
                    application.trackEventWithData("IBL", "IBLCall", params, restaurantFullItem.getName() + "(" + restaurantFullItem.getOutletName() + ")");

                    try {
                        HGWApplication.getInstance().trackRestaurantView("IBLCallRestaurant", restaurantFullItem.getName());
                    } catch (Exception e) {
                    }

                    // Dials through callPhone, which asks for confirmation first.
                    callPhone(restaurantFullItem.getNumberPhone());
                }
            }
        });
        findViewById(R.id.tvPhoneReservation).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                //fire event track
                if (restaurantFullItem != null) {
                    application.trackEvent("IBL", "IBLCallBooking");
                    try {
                        HGWApplication.getInstance().trackRestaurantView("IBLCallConcierge", restaurantFullItem.getName());
                    } catch (Exception e) {
                    }
                    callPhone(restaurantFullItem.getNumberReservationsHotline());
                }
            }
        });
        // Opens the merchant signup URL that UrlBuilder builds from the restaurant id, with the
        // restaurant name as title.
        findViewById(R.id.viewClaim).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantFullItem != null) {
                    String url = "https://merchant.dining.example/login/?rid=" + encodeRestaurantId(restaurantFullItem.getId()) + "&rc=sg#createMerchantAccountInline";
                    //claim business
                    Intent intent = new Intent(RestaurantDetailActivity.this, ClaimBusinessActivity.class);
                    intent.putExtra("URL_IN_APP_BROWSER", UrlBuilder.getMerchantSignupUrl(restaurantFullItem.getId()));
                    intent.putExtra("TITLE_IN_APP_BROWSER", restaurantFullItem.getName());
                    startActivity(intent);
                }
            }
        });

        // Matches updateSuggestEditVisibility: it needs a slug, which becomes the report-error
        // URL.
        viewSuggestEdit.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantFullItem != null && !TextUtils.isEmpty(restaurantFullItem.getSlug())) {
                    Intent intent = new Intent(RestaurantDetailActivity.this, InAppBrowserActivity.class);
                    intent.putExtra("URL_IN_APP_BROWSER", UrlBuilder.getReportErrorUrl(restaurantFullItem.getSlug()));
                    intent.putExtra("TITLE_IN_APP_BROWSER", "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the claim-business entry unless the restaurant has pickup or an active premium type.
     * The kinds checked, ignoring case, are TDB Full, TDB Lite, Self-Serve Paid and Premium. For
     * example, [{TDB Lite, Active}] hides it and [{TDB Lite, inactive}] shows it. Entries with a
     * null kind or status are skipped, and without a detail response the visibility is left alone.
     */
    private void updateClaimVisibility() {
        if (restaurantFullItem != null) {
            boolean shouldShowClaim = !restaurantFullItem.isHasPickup();

            if (shouldShowClaim && restaurantFullItem.getPremiumTypes() != null && restaurantFullItem.getPremiumTypes().size() > 0) {
                for (PremiumTypes premiumTypes : restaurantFullItem.getPremiumTypes()) {
                    if (premiumTypes != null && premiumTypes.getKind() != null && premiumTypes.getStatus() != null) {
                        if ((premiumTypes.getKind().equalsIgnoreCase("TDB Full")
                                && premiumTypes.getStatus().equalsIgnoreCase("active"))
                                || (premiumTypes.getKind().equalsIgnoreCase("TDB Lite")
                                && premiumTypes.getStatus().equalsIgnoreCase("active"))
                                || (premiumTypes.getKind().equalsIgnoreCase("Self-Serve Paid")
                                && premiumTypes.getStatus().equalsIgnoreCase("active"))
                                || (premiumTypes.getKind().equalsIgnoreCase("Premium")
                                && premiumTypes.getStatus().equalsIgnoreCase("active"))
                        ) {
                            shouldShowClaim = false;
                            break;
                        }
                    }
                }
            }

            viewClaim.setVisibility(shouldShowClaim ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSuggestEditVisibility() {
        boolean shouldShowSuggestEdit = restaurantFullItem != null && !TextUtils.isEmpty(restaurantFullItem.getSlug());
        viewSuggestEdit.setVisibility(shouldShowSuggestEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog shows the formatted number, but the dialer gets the raw one. ACTION_DIAL only
     * opens the dialer prefilled, so no call starts without the user.
     */
    private void callPhone(String phoneNumber) {
        String phoneDisplay = AppUtils.formatPhoneWithCode(phoneNumber);
        Logger.info("phoneDisplay: " + phoneDisplay + "|dial no: " + phoneNumber);
        ConfirmDialogFragment.showConfirmDialog(null, phoneDisplay, "Call", "Cancel", getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onConfirmDismissed() {
            }

            @Override
            public void onPositive() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
                startActivity(intent);
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Fills the info block from the full item. Hours and other information become rows of one
     * adapter. Phone, location, cuisine, suitable-for and price rows are each hidden when their
     * data is empty, and payment and parking are always hidden.
     */
    private void bindRestaurantDetail(RestaurantFullItem restaurantFullItem) {
        mViewShimmerRestaurantDetail.setVisibility(View.GONE);
        mViewRestaurantDetail.setVisibility(View.VISIBLE);
        mRLOpenNow.setVisibility(View.GONE);

        //operation hours
        List<RestaurantHoursModel> hours = new ArrayList<RestaurantHoursModel>();
        if (restaurantFullItem != null && !TextUtils.isEmpty(restaurantFullItem.getHoursText())) {
            String openNow = AppUtils.stripHtml(restaurantFullItem.getHoursText());
            // Hours arrive as HTML with one entry per CRLF-separated line. Each line is split at
            // its first colon only, so times survive. For example, "Mon: 11:30 - 22:00" gives day
            // "Mon" and value " 11:30 - 22:00". A line without a colon gets an empty value.
            String[] list = openNow.split("\r\n");
            for (int i = 0; i < list.length; i++) {
                String[] hoursText = list[i].split(":", 2);
                RestaurantHoursModel restaurantHoursModel = new RestaurantHoursModel(hoursText[0], hoursText.length > 1 ? hoursText[1] : "");
                hours.add(restaurantHoursModel);
            }
        }
        //other
        if (restaurantFullItem != null && !TextUtils.isEmpty(restaurantFullItem.getOtherInformation())) {
            String openNow = AppUtils.stripHtml(restaurantFullItem.getOtherInformation());
            String[] list = openNow.split("\r\n");
            for (int i = 0; i < list.length; i++) {
                RestaurantHoursModel restaurantHoursModel = new RestaurantHoursModel(list[i], "");
                hours.add(restaurantHoursModel);
            }
        }
        // The hours block shows when hours or other information produced any row.
        if (!hours.isEmpty()) {
            mLLOpenHours.setVisibility(View.VISIBLE);
            dateTimeAdapter.setHours(hours);
        } else {
            mLLOpenHours.setVisibility(View.GONE);
        }

        // phone view
        if ((!TextUtils.isEmpty(restaurantFullItem.getNumberReservationsHotline())
                || !TextUtils.isEmpty(restaurantFullItem.getNumberPhone()))
                && !TextUtils.isEmpty(restaurantFullItem.getTabledbId())
        ) {

            // This block runs only for restaurants with a tabledbId and at least one number. It
            // hides just the missing number's line; without a tabledbId, the whole phone row is
            // hidden.
            if (TextUtils.isEmpty(restaurantFullItem.getNumberReservationsHotline())) {
                mTextPhoneReservation.setVisibility(View.GONE);
            } else {
                setPhoneLink(mTextPhoneReservation,
                        AppUtils.formatPhoneWithCode(restaurantFullItem.getNumberReservationsHotline()),
                        " (" + getString(R.string.reservations) + ")");
            }
            if (TextUtils.isEmpty(restaurantFullItem.getNumberPhone())) {
                mTextPhoneContact.setVisibility(View.GONE);
            } else {
                setPhoneLink(mTextPhoneContact,
                        AppUtils.formatPhoneWithCode(restaurantFullItem.getNumberPhone()),
                        " (" + getString(R.string.contact_us) + ")");
            }
        } else {
            mLLPhone.setVisibility(View.GONE);
        }
        //location
        if (TextUtils.isEmpty(restaurantFullItem.getDisplayAddress())) {
            mLLLocation.setVisibility(View.GONE);
        } else {
            // The map marker is placed with whatever mapGoogle holds now; it stays null until
            // onMapReady has run.
            mTextLocation.setText(restaurantFullItem.getDisplayAddress());
            mapView.showItemMarker(mapGoogle, restaurantFullItem);
        }

        //cuisines
        if (TextUtils.isEmpty(restaurantFullItem.getDisplayCuisineList())) {
            mLLCuisine.setVisibility(View.GONE);
        } else {
            mTextCuisine.setText(restaurantFullItem.getDisplayCuisineList());
        }
        //suitable for
        if (restaurantFullItem.getSuitableFors() == null || restaurantFullItem.getSuitableFors().size() == 0) {
            mLLType.setVisibility(View.GONE);
        } else {
            mTextType.setText(AppUtils.joinList(restaurantFullItem.getSuitableFors(), ", "));
        }
        //price
        String priceDisplay = restaurantFullItem.getDisplayPrice() + " " + getString(R.string.string_vote_submissions, restaurantFullItem.getVoteCount());
        if (TextUtils.isEmpty(restaurantFullItem.getDisplayPrice())) {
            mLLPrice.setVisibility(View.GONE);
        } else {
            mTextPriceInfo.setText(priceDisplay);
        }
        //payment
        mLLPayment.setVisibility(View.GONE);
        //parking
        mLLParking.setVisibility(View.GONE);
    }

    /**
     * A vertical voucher list whose callback is this screen, so its clicks reach onLoaded and
     * onSuccess. Rows arrive later through showVoucherGroupsPage.
     */
    private void initVoucherList() {
        Logger.info("initVoucherList...");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvVouchers.setLayoutManager(layoutManager);
        // RecyclerView adapter
        voucherAdapter = new VoucherListAdapter(new ArrayList<>(), this);
        rvVouchers.setAdapter(voucherAdapter);

        // See all voucher
        tvSeeAllVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info("Show all voucher...");
                openVoucherList();
            }
        });
    }

    /**
     * A horizontal similar-restaurant strip. Nested scrolling is off so the outer ScrollView keeps
     * vertical drags, and CenterSnapHelper settles each swipe on one card. A tap opens that
     * restaurant as a new screen and tracks two events.
     */
    private void initSimilarList() {
        similarAdapter = new SimilarRestaurantAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcSimilar.setLayoutManager(layoutManager);
        rcSimilar.setNestedScrollingEnabled(false);
        // RecyclerView adapter
        rcSimilar.setAdapter(similarAdapter);

        // bind click
        similarAdapter.setListener(object -> {
            RestaurantDetailItem restaurantDetailItem = (RestaurantDetailItem) object;
            openRestaurant(restaurantDetailItem);
            HGWApplication.getInstance().trackRestaurantView("IBLClickSimilarRestaurant", restaurantDetailItem.getName());
            application.trackEvent("IBL", "IBLSuggestion");
        });

        new CenterSnapHelper(this).attachToRecyclerView(rcSimilar);
    }

    /**
     * The hours and other-information rows are given later by bindRestaurantDetail.
     */
    private void initDateTimeList() {
        dateTimeAdapter = new RestaurantHoursAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcDateTime.setLayoutManager(layoutManager);
        // RecyclerView adapter

        rcDateTime.setAdapter(dateTimeAdapter);
    }


    /**
     * Sets three behaviours: pulling down at the top opens the gallery, the status-bar spacer gets
     * the status bar's height, and a scroll listener fades the white header against the booking
     * bar while it moves the background's diagonal.
     */
    private void setupScrollListener() {
        // pulling down at the top of the page opens the gallery
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            // y is the ACTION_DOWN position. On ACTION_UP, a positive delta while scrollY is 0
            // counts as a pull-down, for example down at 200 and up at 320 with the page at the
            // top.
            float y = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float delta = event.getY() - y;
                        if (delta > 0
                                && mScrollView.getScrollY() == 0) {
                            openImageGallery();
                        }
                        break;
                }
                return false;
            }
        });

        // The spacer is sized in code to the height AppUtils.statusBarHeight reports.
        int statusBarHeight = AppUtils.statusBarHeight(this);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(lParams);

        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Logger.info("onScrollChanged 1: " + viewMainDetail.getHeight());
                // Does nothing until the main view has been measured, so early scroll events
                // before layout are ignored.
                if (viewMainDetail != null && viewMainDetail.getHeight() != 0) {
                    Logger.info("onScrollChanged 2: " + mScrollView.getScrollY() + "|" + restaurantView.getHeight()
                            + "|" + getResources().getDimension(R.dimen.larger_margin));
                    // The effects start larger_margin before restaurantView's bottom edge; above
                    // that point the else branch resets the header, booking bar and status bar.
                    if (mScrollView.getScrollY() >= restaurantView.getHeight() - getResources().getDimension(R.dimen.larger_margin)) {
                        // With the booking bar showing, H is its height plus item_height_more
                        // minus the white header's height. With the bar hidden, H is just the
                        // header's height.
                        float H = relativeLayoutBooking.getHeight() + getResources().getDimension(R.dimen.item_height_more)
                                - mLayoutHeaderWhite.getHeight();
                        Logger.info("onScrollChanged 3: " + H);
                        if (relativeLayoutBooking.getVisibility() != View.VISIBLE) {
                            getResources().getDimension(R.dimen.item_height_more);
                            H = mLayoutHeaderWhite.getHeight();
                        }
                        // headerAlpha is the fraction of H scrolled past restaurantView. For
                        // example, with restaurantView 1080 px, H 300 px and scrollY 1230,
                        // headerAlpha = 150 / 300 = 0.5.
                        // That gives the white header alpha 0.5 and the booking bar alpha 0.5. In
                        // the larger_margin band just above restaurantView's bottom, headerAlpha is
                        // negative.
                        float headerAlpha = ((mScrollView.getScrollY() - restaurantView.getHeight()) / H);
                        Logger.info("onScrollChanged 4: " + headerAlpha);

                        // widthItem is the scroll distance left after restaurantView, the white
                        // header and the fade span H. It is split into AppConstants.diagonalCutHeight
                        // equal slices of integer pixels. Past the fade, every widthItem /
                        // diagonalCutHeight pixels of further scroll advance the diagonal by one
                        // step.
                        int widthItem = (int) (viewMainDetail.getHeight() - restaurantView.getHeight() - mLayoutHeaderWhite.getHeight() - H);
                        // Before the page has scrolled H past restaurantView, the diagonal stays
                        // at step 0.
                        if (mScrollView.getScrollY() - restaurantView.getHeight() - H > 0) {
                            backgroundMainDetail.updateDiagonal(backgroundMainDetail.getWidth(), backgroundMainDetail.getHeight(),
                                    (int) (mScrollView.getScrollY() - restaurantView.getHeight() - H) / (widthItem / (int) AppConstants.diagonalCutHeight));
                            backgroundMainDetail.invalidate();
                        } else {
                            backgroundMainDetail.updateDiagonal(backgroundMainDetail.getWidth(), backgroundMainDetail.getHeight(), 0);
                            backgroundMainDetail.invalidate();
                        }
                        // Exact zero happens only when scrollY equals restaurantView's height.
                        // Then the header is hidden and the diagonal reset; any other value shows
                        // the header at headerAlpha.
                        if (headerAlpha == 0) {
                            StatusBarUtil.clearStatusBarDarkMode(RestaurantDetailActivity.this);
                            mLayoutHeaderWhite.setVisibility(View.GONE);
                            backgroundMainDetail.updateDiagonal(backgroundMainDetail.getWidth(), backgroundMainDetail.getHeight(), 0);
                            backgroundMainDetail.invalidate();
                        } else {
                            mLayoutHeaderWhite.setVisibility(View.VISIBLE);
                            mLayoutHeaderWhite.setAlpha(headerAlpha);
                            relativeLayoutBooking.setAlpha(1 - headerAlpha);
                        }
                        // Past half opacity the white header is light enough to need dark
                        // status-bar icons.
                        if (headerAlpha > 0.5) {
                            StatusBarUtil.setStatusBarDarkMode(RestaurantDetailActivity.this);
                        } else {
                            StatusBarUtil.clearStatusBarDarkMode(RestaurantDetailActivity.this);
                        }
                    } else {
                        mLayoutHeaderWhite.setVisibility(View.GONE);
                        Logger.info("onScrollChanged 5: ELSE");
                        relativeLayoutBooking.setAlpha(1);
                        StatusBarUtil.clearStatusBarDarkMode(RestaurantDetailActivity.this);
                    }
                }
            }

        });
    }

    /**
     * Sends the restaurant id, like flag, tabledbId (empty if no detail) and the full item as Gson
     * JSON to AddReviewActivity.
     */
    private void openAddReview(ReservationRequestData userClickBookReservation, boolean isThumbUp) {
        Intent intent = new Intent(RestaurantDetailActivity.this, AddReviewActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("IS_LIKE", isThumbUp);
        intent.putExtra("TABLE_DB", restaurantFullItem == null ?
                "" : restaurantFullItem.getTabledbId());
        intent.putExtra("RESTAURANT_FULL_ITEM", new Gson().toJson(restaurantFullItem));
        startActivity(intent);
    }

    private ReservationRequestData buildReservationRequest() {
        ReservationRequestData requestData = new ReservationRequestData();
        if (restaurantFullItem != null) {
            // Only the special request is filled from the detail, and only when it is present.
            requestData.setSpecialRequest(restaurantFullItem.getRestaurantNameWithOutletAndBusinessStatus());
        }
        requestData.setDate(requestData.getDate());
        requestData.setAdults(requestData.getAdults());
        requestData.setChildren(requestData.getChildren());
        return requestData;
    }

    /**
     * Books only when the current form presenter has a shift. A premium restaurant with a
     * tabledbId opens an in-app browser link. Any other restaurant opens ReservationActivity with
     * the request serialized as JSON. The widget's date is multiplied by 1000L, so 3600 becomes
     * 3600000 before it is sent.
     */
    public void openBooking() {
        if (reservationPresenter != null && reservationPresenter.hasShift()) {
            if (restaurantFullItem != null) {
                if (restaurantFullItem.isPremiumBooking() && !TextUtils.isEmpty(restaurantFullItem.getTabledbId())) {
                    Intent bookingIntent = new Intent(this, InAppBrowserActivity.class);
                    String link;
                    ApplinkReservationModel model = ReservationReviewPreference.getInstance().getApplinkReservation();
                    // The applink applies only when it names this same tabledbId and has widget
                    // id, partner code and partner auth. Otherwise the plain reservation link is
                    // built.
                    if (model != null && restaurantFullItem.getTabledbId().equals(model.getRestaurantId()) &&
                            !TextUtils.isEmpty(model.getRestaurantId()) &&
                            !TextUtils.isEmpty(model.getWidgetId()) &&
                            !TextUtils.isEmpty(model.getPartnerCode()) &&
                            !TextUtils.isEmpty(model.getPartnerAuth())
                    ) {
                        link = UrlBuilder.getRestaurantReservationLinkWithFilters(
                                restaurantFullItem.getSlug(),
                                restaurantFullItem.getTabledbId(),
                                reservationFormWidget.getReservationDate() * 1000L,
                                reservationFormWidget.getReservationTime(),
                                reservationFormWidget.getReservationPax(),
                                model.getPartnerCode(),
                                model.getWidgetId(),
                                model.getPartnerAuth(),
                                model.getStepup()
                        );
                        // The partner details are cleared once used, so the next premium booking
                        // gets the plain link.
                        clearApplinkReservation2();
                    } else {
                        link = UrlBuilder.getRestaurantReservationLink(
                                restaurantFullItem.getSlug(),
                                restaurantFullItem.getTabledbId(),
                                reservationFormWidget.getReservationDate() * 1000L,
                                reservationFormWidget.getReservationTime(),
                                reservationFormWidget.getReservationPax()
                        );
                    }
                    bookingIntent.putExtra("URL_IN_APP_BROWSER", link);
                    startActivity(bookingIntent);
                } else {
                    Intent reservationIntent = new Intent(this, ReservationActivity.class);

                    ReservationRequestData userClickBookReservation = new ReservationRequestData();
                    userClickBookReservation.setDate(reservationFormWidget.getReservationDate() * 1000L);
                    userClickBookReservation.setChildren(reservationFormWidget.getReservationPax());
                    userClickBookReservation.setAdults(reservationFormWidget.getReservationTime());
                    userClickBookReservation.setTime(reservationPresenter.getShiftId());
                    userClickBookReservation.setPeople(restaurantId);
                    userClickBookReservation.setRestaurantName(restaurantFullItem.getTabledbId());
                    userClickBookReservation.setSpecialRequest(restaurantFullItem.getRestaurantNameWithOutletAndBusinessStatus());
                    userClickBookReservation.setComment(restaurantFullItem.getSlug());
                    userClickBookReservation.setTermsAccepted(restaurantFullItem.isShowSalutationMobile());
                    userClickBookReservation.setConditions(restaurantFullItem.getCustomConditions());

                    // The same matching rule as the premium branch copies the partner fields onto
                    // the request.
                    ApplinkReservationModel model = ReservationReviewPreference.getInstance().getApplinkReservation();
                    if (model != null && restaurantFullItem.getTabledbId().equals(model.getRestaurantId()) &&
                            !TextUtils.isEmpty(model.getRestaurantId()) &&
                            !TextUtils.isEmpty(model.getWidgetId()) &&
                            !TextUtils.isEmpty(model.getPartnerCode()) &&
                            !TextUtils.isEmpty(model.getPartnerAuth())
                    ) {
                        userClickBookReservation.setSalutation(model.getPartnerAuth());
                        userClickBookReservation.setNote(model.getPartnerCode());
                        userClickBookReservation.setBookingReference(model.getWidgetId());
                        userClickBookReservation.setSource(model.getStepup());
                    }

                    Bundle bundle = new Bundle();
                    // Sent as a Gson string under RESERVATION_OBJECT, not as a parcel.
                    bundle.putString("RESERVATION_OBJECT", new Gson().toJson(userClickBookReservation));
                    reservationIntent.putExtras(bundle);
                    startActivity(reservationIntent);
                }
            }
        }
    }

    /**
     * Id-only launch: the detail, photos and reviews load in parallel, and the header stays empty
     * until the detail arrives.
     */
    public static void startWithId(Activity activity, int restaurantId) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        activity.startActivity(intent);
    }

    /**
     * Also passes the item as Gson JSON. onCreate draws the header from it at once and can ask for
     * the popular menu early.
     */
    public static void startWithItem(Activity activity, int restaurantId, RestaurantDetailItem restaurantItem) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        Bundle bundle = new Bundle();
        bundle.putString("RESTAURANT_DETAIL_ITEM", new Gson().toJson(restaurantItem));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * CHECK_SEARCH_SCREEN makes readIntentExtras open the form's time picker at launch.
     */
    public static void startWithSearchFlag(Activity activity, int restaurantId, boolean isOpenFromSearchScreen, RestaurantDetailItem restaurantItem) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("CHECK_SEARCH_SCREEN", isOpenFromSearchScreen);
        Bundle bundle = new Bundle();
        bundle.putString("RESTAURANT_DETAIL_ITEM", new Gson().toJson(restaurantItem));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * GOTO_WRITE_REVIEW makes showRestaurantInfo click add review once the detail is in.
     */
    public static void startWriteReview(Activity activity, int restaurantId) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("GOTO_WRITE_REVIEW", true);
        activity.startActivity(intent);
    }

    /**
     * GOTO_MENU_RESTAURANT makes showMenuDetail click see-all menu once a non-empty menu is in.
     */
    public static void startMenu(Activity activity, int restaurantId) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("GOTO_MENU_RESTAURANT", true);
        activity.startActivity(intent);
    }

    /**
     * A list_fragment tag opens the full review list after the first review page arrives.
     */
    public static void startWithFragmentTag(Activity activity, int restaurantId, String fragmentTag) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("fragment_tag", fragmentTag);
        activity.startActivity(intent);
    }

    /**
     * submission_id makes onCreate open that review's detail straight away, without waiting for
     * any load.
     */
    public static void startWithSubmission(Activity activity, int restaurantId, int submissionId) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("submission_id", submissionId);
        activity.startActivity(intent);
    }

    /**
     * onCreate opens the group detail by this id at once. With an empty id, showRestaurantInfo
     * opens the voucher list instead.
     */
    public static void startWithVoucherGroup(Activity activity, int restaurantId, String voucherGroupId) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("voucher_group_id", voucherGroupId);
        // Control flow
        intent.putExtra("GOTO_VOUCHER_RESTAURANT", true);
        activity.startActivity(intent);
    }
    /**
     * No RESTAURANT_ID is sent, and the item id is 0. The restaurant therefore loads by tabledbId
     * as a slug, and onCreate's early menu request is skipped. An empty promotion id is stored as
     * null, which later sends the user to the deal landing page.
     */
    public static void startWithPromotion(Activity activity, String tabledbId, String promotionId) {
        Intent intent = new Intent(activity, RestaurantDetailActivity.class);
        Bundle bundle = new Bundle();
        RestaurantDetailItem restaurantDetailItem = new RestaurantDetailItem();
        restaurantDetailItem.setId(0);
        restaurantDetailItem.setTabledbId(tabledbId);
        PromotionItem promotionItem = new PromotionItem();
        if(!TextUtils.isEmpty(promotionId)){
            promotionItem.setId(promotionId);
        }else {
            promotionItem.setId(null);
        }
        restaurantDetailItem.setPromotionItem(promotionItem);
        bundle.putString("RESTAURANT_DETAIL_ITEM",new Gson().toJson(restaurantDetailItem));
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    @Override
    public void showPhotos(ArrayList<RestaurantPhotoItem> response, int total, String error_message) {
        mViewShimmerRestaurantImage.stopShimmerAnimation();
        mViewShimmerRestaurantImage.setVisibility(View.GONE);

        // A non-empty page replaces the gallery and starts the index at 1 of the total. For
        // example, 25 photos show "1/25". An empty or failed page hides the index and falls back
        // to the item's cover image.
        if (response != null && !response.isEmpty()) {
            ivRestaurantCover.setVisibility(View.GONE);
            rvRestaurantImage.setVisibility(View.VISIBLE);
            photoTotal = total;
            indexImageTv.setText(String.format("1/%d", total));
            indexImageTv.setVisibility(View.VISIBLE);
            photoAdapter.clearPhotos();
            photoAdapter.addPhotos(response);
            photoAdapter.notifyDataSetChanged();
        } else {
            //show cover
            indexImageTv.setVisibility(View.INVISIBLE);
            loadCoverImage();
        }
        // Set in both cases so checkLoadComplete is not held back by photos.
        photosLoaded = true;
        photosOk = !AppUtils.isUnresolvedHostError(error_message);
        checkLoadComplete(error_message);
    }

    /**
     * Appends a load-more page. resetLoading runs before the photos are added, and only for a
     * non-empty page.
     */
    @Override
    public void showAllPhotos(ArrayList<RestaurantPhotoItem> response, String error_message) {
        if (response != null && response.size() > 0) {
            rvRestaurantImage.resetLoading();
            photoAdapter.addPhotos(response);
        }
    }


    /**
     * Always marks the section loaded. A non-null list shows the strip, with see-all only above 10
     * items: 11 shows it and 10 hides it. A null list hides the whole section.
     */
    @Override
    public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> responseOK, int totalPage, String error_message) {
        mViewShimmerSimilar.stopShimmerAnimation();
        mViewShimmerSimilar.setVisibility(View.GONE);

        restaurantLoaded = true;
        if (responseOK != null) {
            similarRestaurants = responseOK;
            rcSimilar.setVisibility(View.VISIBLE);
            similarAdapter.setRestaurants(responseOK);
            if (responseOK.size() > 10) {
                mTextSeeAllSimilar.setVisibility(View.VISIBLE);
            } else {
                mTextSeeAllSimilar.setVisibility(View.GONE);
            }
        } else {
            mLLSimilar.setVisibility(View.GONE);
        }
        similarOk = !AppUtils.isUnresolvedHostError(error_message);
        checkLoadComplete(error_message);
    }

    /**
     * Sets up the photo strip: load-more paging, a "position/total" index, a tap that opens the
     * full gallery, and a PagerSnapHelper so each swipe settles on one photo.
     */
    private void initPhotoGallery() {
        photoAdapter = new RestaurantDetailImageAdapter(this);
        rvRestaurantImage.setOnRecyclerViewListener(new HorizontalLoadMoreRecyclerView.OnRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only while fewer photos are loaded than the total. With a
                // total of 25 and 10 loaded, page 2 is requested and currentPage becomes 2.
                if (photoAdapter.getItemCount() < photoTotal) {
                    currentPage++;
                    restaurantPresenter.loadMoreRestaurantPhotos(restaurantId, currentPage);
                }
            }

            @Override
            public void onFirstVisibleChanged(int newPosition) {
                // Positions are zero-based, so the first photo reads "1/25".
                indexImageTv.setText(String.format("%d/%d", newPosition + 1, photoTotal));
            }
        });
        photoAdapter.setListener(new ResultCallback() {
            @Override
            public void accept(Object result) {
                application.trackEvent("IBL", "IBLGallery1");
                openImageGallery();
            }
        });
        new PagerSnapHelper().attachToRecyclerView(rvRestaurantImage);
        rvRestaurantImage.setAdapter(photoAdapter);
    }

    /**
     * See-all opens ReviewActivity on the list fragment with the restaurant id and full item. An
     * item tap opens the detail fragment for that entry of submissions.
     */
    private void initReviewList() {
        reviewView.setOnReviewItemClickListener(new ReviewView.OnReviewItemClickListener() {
            @Override
            public void onSeeAllClick() {
                application.trackEvent("IBL", "IBLReviews");
                Logger.info("restaurantDetailItem " + restaurantDetailItem);
                Logger.info("restaurantFullItem " + restaurantFullItem);
                try {
                    HGWApplication.getInstance().trackRestaurantView("IBLViewReviews", restaurantFullItem.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(RestaurantDetailActivity.this, ReviewActivity.class);
                intent.putExtra("fragment_tag", "list_fragment");
                intent.putExtra("RESTAURANT_ID", restaurantId);
                intent.putExtra("restaurant", new Gson().toJson(restaurantFullItem));
                startActivity(intent);
            }

            @Override
            public void onItemClick(int position) {
                application.trackEvent("IBL", "IBLReviews");
                Intent intent = new Intent(RestaurantDetailActivity.this, ReviewActivity.class);
                intent.putExtra("fragment_tag", "detail_fragment");
                // The position indexes the list last stored by showSubmissionsPage.
                intent.putExtra("submission", new Gson().toJson(submissions.get(position)));
                if (reviewView != null) {
                    intent.putExtra("restaurant", new Gson().toJson(restaurantFullItem));
                    intent.putExtra("total_review", reviewCount);
                }
                startActivity(intent);
            }

            @Override
            public void onVoteClick() {

            }
        });
    }

    /**
     * With images, the items show as horizontal cards with right spacing and centre snapping.
     * Without images, they show as a vertical short list with a 15 dp right margin. An empty or
     * null list leaves the recycler untouched.
     */
    private void bindHiddenGems(List<MenuItemDetailItem> response, boolean hasImage) {

        if (response != null && response.size() > 0) {
            if (hasImage) {
                hiddenGemAdapter = new RestaurantMenuAdapter2(response);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                detailHGItemRC.setLayoutManager(layoutManager);
                detailHGItemRC.addItemDecoration(new RightSpaceItemDecoration(this));
                detailHGItemRC.setAdapter(hiddenGemAdapter);

                hiddenGemAdapter.setListener(object -> {
                });
                new CenterSnapHelper(this).attachToRecyclerView(detailHGItemRC);
            } else {

                menuAdapter = new RestaurantMenuShortAdapter(response);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                detailHGItemRC.setLayoutManager(layoutManager);
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) detailHGItemRC.getLayoutParams();

                params.setMargins(0, 0, (int) AppUtils.dpToPx(this, 15), 0);

                detailHGItemRC.setLayoutParams(params);

                detailHGItemRC.setAdapter(menuAdapter);

                menuAdapter.setListener(object -> {
                });
            }
        }

    }

    /**
     * Order matters. Views and presenters come first, then the form starts locked. Any stored
     * applink is cleared before readIntentExtras saves this launch's model. An item passed in is
     * drawn and used for an early menu request before the detail load starts. Shimmers run until
     * each section's callback stops them.
     */
    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail);
        unbinder = ButterKnife.bind(this);
        //  fix status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTransparentStatusBar(this, viewMainDetail);
        } else {
            StatusBarUtil.setTranslucentDefault(this, viewMainDetail);
        }
        // Registers updateDateTimeReservation; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initPresenters();

        // The map loads asynchronously; mapGoogle stays null until onMapReady runs.
        mapView = (HGWMapView) getFragmentManager().findFragmentById(R.id.mvLocation);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mapGoogle = googleMap;
            }
        });

        mReservationPlaceView.setVisibility(View.GONE);
        mGoTv.setText(R.string.book);

        // Locked until the form listener reports a finished load.
        rlGo.setClickable(false);

        if (SessionState.getInstance().timestamp > 0) {
            reservationFormWidget.restoreState(
                    SessionState.getInstance().timestamp,
                    SessionState.getInstance().pageIndex,
                    SessionState.getInstance().pageCount);
        } else {
            reservationFormWidget.resetToDefaults();
        }
        reservationFormWidget.setDisabled(true);

        setupClickListeners();

        // Must precede readIntentExtras, which may save this launch's model. In the other order,
        // the new model would be wiped.
        clearApplinkReservation2();

        // The gradient, header frame, cover and image shimmer are sized from the screen width with
        // arguments 1 and 1, before the one-shot background sizing reads their heights.
        ImageUtils.setViewSizeToScreenWidth(this, mGradientCover, 1, 1);
        ImageUtils.setViewSizeToScreenWidth(this, restaurantView, 1, 1);
        ImageUtils.setViewSizeToScreenWidth(this, ivRestaurantCover, 1, 1);
        ImageUtils.setViewSizeToScreenWidth(this, mViewShimmerRestaurantImage, 1, 1);
        setupBackgroundHeight();

        readIntentExtras();
        // An item passed in fills the header before any request. With a tabledbId and a positive
        // id, the menu is asked for now and popularMenuRequested stops showRestaurantInfo from
        // asking again.
        if (restaurantDetailItem != null) {
            bindHeader(restaurantDetailItem);
            if (!TextUtils.isEmpty(restaurantDetailItem.getTabledbId()) && restaurantDetailItem.getId() > 0) {
                popularMenuRequested = true;
                menuLoaded = false;
                reviewPresenter.findPopularMenu(restaurantDetailItem.getId(), restaurantDetailItem.getTabledbId());
            }
        }

        // Creates photoAdapter, which showPhotos, loadCoverImage and openImageGallery all use.
        initPhotoGallery();
        loadRestaurantDetailIfNeeded();
        setupGradientTouch();
        logRestaurantView();
        initSimilarList();
        initDateTimeList();
        setupScrollListener();
        viewShimmerVoucher.setVisibility(View.VISIBLE);
        viewShimmerVoucher.startShimmerAnimation();
        initVoucherList();
        // Start shimmer
        mViewShimmerSimilar.startShimmerAnimation();
        mViewShimmerRestaurantDetail.startShimmerAnimation();
        mViewShimmerReview.startShimmerAnimation();
        mViewShimmerHiddenGen.startShimmerAnimation();
        dealYouLoveVp.showShimmer();
        dealYouLoveVp.startShimmer();


        // Opens the review detail straight away, on top of this screen.
        if (submissionId != -1) {
            Intent intent = new Intent(this, ReviewActivity.class);
            intent.putExtra("fragment_tag", "detail_fragment");
            intent.putExtra("submission_id", submissionId);
            startActivity(intent);
        }

        // Swallows any failure, including a null item on id-only launches, and only prints the
        // trace.
        logDetailView();

        Logger.info("navigateToVoucherGroupDetailScreen GOTO_VOUCHER_RESTAURANT " + getIntent().getBooleanExtra("GOTO_VOUCHER_RESTAURANT", false));
        // Load voucher detail
        if (getIntent().getBooleanExtra("GOTO_VOUCHER_RESTAURANT", false)) {
            String voucherGroupId = getIntent().getStringExtra("voucher_group_id");
            Logger.info("navigateToVoucherGroupDetailScreen VOUCHER_GROUP_ID_KEY " + voucherGroupId);
            if (!TextUtils.isEmpty(voucherGroupId)) {
                Logger.info(" Go to VoucherGroupDetailActivity with ID ");
                VoucherGroupDetailActivity.navigateToVoucherGroupDetailById(this, voucherGroupId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy, and the applink model, EventBus and every
        // presenter are released.
        unbinder.unbind();
        clearApplinkReservation2();
        EventBus.getDefault().unregister(this);
        if (restaurantPresenter != null) {
            restaurantPresenter.onDestroy();
        }
        if (reviewPresenter != null) {
            reviewPresenter.onDestroy();
        }
        if (reservationPresenter != null) {
            reservationPresenter.destroy();
        }
        if (voucherPresenter != null) {
            voucherPresenter.onDestroy();
        }
    }

    /**
     * A payment result delivered to this existing screen opens My Vouchers only when its selected
     * flag is set. CLEAR_TOP with SINGLE_TOP reuses an existing My Vouchers screen in the back
     * stack.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PaymentResultEventData result = intent.getParcelableExtra("PAYMENT_RESULT_KEY");
        if (result != null) {
            if (result.isSelected()) {

                Intent myVoucherIntent = new Intent(this, MyVoucherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("PAYMENT_RESULT_KEY", result);
                myVoucherIntent.putExtras(bundle);
                myVoucherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(myVoucherIntent);
            }

        }
    }

    /**
     * The image shimmer animation stops while the screen is paused and starts again on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mViewShimmerRestaurantImage.stopShimmerAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewShimmerRestaurantImage.startShimmerAnimation();
    }

    /**
     * The title shows name, outlet and business status, and the large name shows name and outlet.
     * The dot separator appears only when both the cuisine list and the price level are present.
     */
    private void bindHeader(RestaurantDetailItem restaurantDetailItem) {
        mTitleTv.setText(restaurantDetailItem.getRestaurantNameWithOutletAndBusinessStatus());
        mTextNameRestaurant.setText(restaurantDetailItem.getRestaurantNameWithOutlet());
        /** set info price level with cuisine list*/
        mInfoTv.setText(restaurantDetailItem.getDisplayPriceLevel());
        mStreetTv.setText(restaurantDetailItem.getDisplayCuisineList());
        if (!TextUtils.isEmpty(restaurantDetailItem.getDisplayCuisineList()) && !TextUtils.isEmpty(restaurantDetailItem.getDisplayPriceLevel())){
            mDocTv.setVisibility(View.VISIBLE);
        }else {
            mDocTv.setVisibility(View.GONE);
        }

    }

    /**
     * One-shot sizing. It waits for the first layout pass so the measured heights are real, sets
     * the background to the same sum used in updateBookingVisibility, then removes itself.
     */
    private void setupBackgroundHeight() {
        backgroundMainDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger.info("calculateHeightMain onGlobalLayout ");
                final ViewGroup.LayoutParams params = backgroundMainDetail.getLayoutParams();
                params.height = restaurantView.getHeight() + relativeLayoutBooking.getHeight() +
                        getResources().getDimensionPixelOffset(R.dimen.larger_margin) +
                        getResources().getDimensionPixelOffset(R.dimen.common_margin) + getResources().getDimensionPixelOffset(R.dimen.plus_margin);
                backgroundMainDetail.setLayoutParams(params);
                backgroundMainDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Shows a dialog only when hasRedirectToNewRestaurant is true. Relocated or Renamed offers a
     * View button that opens the new restaurant id. Closed gets a plain error dialog whose OK only
     * logs.
     */
    private void showBusinessStatusDialog() {
        Logger.info(" tvTitle clicked" + restaurantDetailItem.getBusinessStatus());
        if (hasRedirectToNewRestaurant()) {
            String statusMessage = "";
            String titleButton = getString(R.string.string_ok);

            if ("Closed".
                    equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())) {
                statusMessage = getString(R.string.restaurant_closed, restaurantDetailItem.getName());
            } else if ("Relocated".
                    equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())) {
                statusMessage = getString(R.string.restaurant_relocated, restaurantDetailItem.getName());
                titleButton = getString(R.string.view);
            } else if ("Renamed".
                    equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())) {
                statusMessage = getString(R.string.restaurant_renamed, restaurantDetailItem.getName());
                titleButton = getString(R.string.view);
            }

            if (!TextUtils.isEmpty(statusMessage)) {
                // Open latest restaurant
                final BusinessOptions businessOptions = restaurantDetailItem.getBusinessOptions();
                // Only these two statuses can lead to the replacement restaurant. The confirm
                // dialog is shown with its last argument false.
                if ("Relocated".
                        equalsIgnoreCase(restaurantDetailItem.getBusinessStatus()) || "Renamed".
                        equalsIgnoreCase(restaurantDetailItem.getBusinessStatus())) {
                    ConfirmDialogFragment.showConfirmDialogCancelable(
                            null,
                            statusMessage,
                            titleButton,
                            getString(R.string.string_cancel),
                            getSupportFragmentManager(),
                            new ConfirmDialogFragment.ConfirmDialogListener() {
                                @Override
                                public void onConfirmDismissed() {

                                }

                                @Override
                                public void onPositive() {
                                    Logger.info(" OK clicked openLatestRestaurant");
                                    openLatestRestaurant(businessOptions);
                                }

                                @Override
                                public void onNegative() {

                                }
                            }, false);
                } else {
                    ErrorDialogFragment.showErrorWithButton(getSupportFragmentManager(),
                            statusMessage, titleButton, new ErrorDialogFragment.ErrorDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    Logger.info(" OK clicked openLatestRestaurant");
                                }
                            });
                }
            }
        }
    }

    /**
     * Reads every launch extra into fields before any request is made. RESTAURANT_ID and
     * submission_id keep -1 when absent. The item arrives as Gson JSON, and its promotion becomes
     * promotionItem. An applink parcel is saved to preferences for loadRestaurantDetailIfNeeded
     * and openBooking.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            // A launch from search opens the form's time picker before any data has loaded.
            if (getIntent().getBooleanExtra("CHECK_SEARCH_SCREEN", false)) {
                reservationFormWidget.openTimePicker(reservationFormWidget);
            }
            if (getIntent().getIntExtra("RESTAURANT_ID", -1) != -1) {
                restaurantId = getIntent().getIntExtra("RESTAURANT_ID", -1);
            }
            if (getIntent().getIntExtra("submission_id", -1) != -1) {
                submissionId = getIntent().getIntExtra("submission_id", -1);
            }
            if (getIntent().hasExtra("RESTAURANT_DETAIL_ITEM")) {
                restaurantDetailItem = new Gson().fromJson(getIntent().getStringExtra("RESTAURANT_DETAIL_ITEM"), RestaurantDetailItem.class);
                if(restaurantDetailItem !=null && restaurantDetailItem.getPromotionItem() !=null){
                    promotionItem = restaurantDetailItem.getPromotionItem();
                }
            }

            application.trackEvent("IBL", "IBLMain");

            if (getIntent().hasExtra("APPLINK_RESERVATION_MODEL")) {
                ApplinkReservationModel model = getIntent().getParcelableExtra("APPLINK_RESERVATION_MODEL");
                if (model != null) {
                    ReservationReviewPreference.getInstance().saveApplinkReservation(model);
                }
            }
        }
    }

    private void logDetailView() {
        try {
            HGWApplication.getInstance().trackRestaurantDetailEvent(
                    "IBLView",
                    restaurantDetailItem.getName(),
                    restaurantDetailItem.getNeighborhoodName(),
                    restaurantDetailItem.getPriceAverage(),
                    restaurantDetailItem.getCuisines(),
                    restaurantDetailItem.getStreetName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSubmissions(ArrayList<SubmissionItem> items, String error_message) {

    }

    /**
     * An EventBus marker rebuilds the reservation form for the current restaurant. The rebuild
     * happens only while the app is in the foreground, and a null marker is ignored.
     */
    @Subscribe
    public void updateDateTimeReservation(EventMarker marker) {
        if (marker == null) {
            return;
        }
        dateTimeUpdating = true;

        boolean foreground = HGWApplication.isForeground();
        if (!foreground) {
            return;
        }
        // Uses restaurantDetailItem first, which after a detail response is the same object as
        // restaurantFullItem. With neither present, no form is built.
        if (restaurantDetailItem != null) {
            setupReservationForm(
                    restaurantDetailItem.getId(),
                    restaurantDetailItem.getTabledbId(),
                    restaurantDetailItem.isPremiumBooking());
        } else if (restaurantFullItem != null) {
            setupReservationForm(
                    restaurantFullItem.getId(),
                    restaurantFullItem.getTabledbId(),
                    restaurantFullItem.isPremiumBooking());

        }

        dateTimeUpdating = false;
    }


    /**
     * An empty or failed answer hides the voucher section. Otherwise the rows are added, and
     * see-all shows only when the total is above the rows received: a total of 5 with 3 rows shows
     * it, and 3 with 3 hides it.
     */
    @Override
    public void showVoucherGroupsPage(List<VoucherGroupWrapperItemData> response, int total, String error_message) {
        viewShimmerVoucher.stopShimmerAnimation();
        viewShimmerVoucher.setVisibility(View.GONE);
        Logger.info("getRestaurantVoucherShortListResponse All ID: " + response);
        if (response == null || response.isEmpty()) {
            lnVouchers.setVisibility(View.GONE);
        } else {
            Logger.info("getRestaurantVoucherShortListResponse All ID: " + response.size());

            lnVouchers.setVisibility(View.VISIBLE);
            voucherAdapter.addVouchers(response);
            tvSeeAllVoucher.setVisibility(total > response.size() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showAllVoucherGroups(List<VoucherGroupWrapperItemData> response, int total, String error_message) {

    }

    @Override
    public void showNextVoucherGroups(List<VoucherGroupWrapperItemData> response, String error_message) {

    }

    /**
     * Code 3001 is the login started by showLoginRequired: on success the review opens with the
     * remembered thumb choice. Code 2002 is the gallery, whose position, page and photo list are
     * copied back so the strip shows the same photo and the index matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001) {
            if (resultCode == Activity.RESULT_OK) {
                openAddReview(buildReservationRequest(), pendingLoginAction);
            }
        } else if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            photoPosition = data.getIntExtra("POSITION", 0);
            currentPage = data.getIntExtra("PAGE", 1);
            photoAdapter.setPhotos(data.getParcelableArrayListExtra("PHOTO_OBJECTS"));
            photoAdapter.notifyDataSetChanged();
            rvRestaurantImage.scrollToPosition(photoPosition);
            // The same zero-based to one-based shift as the strip's own index.
            indexImageTv.setText(String.format("%d/%d", photoPosition + 1, photoTotal));
        }
    }

    /**
     * Thumb choice held across the login screen, so the review opens with it when the result code
     * is 3001.
     */
    private boolean pendingLoginAction;

    /**
     * Labels are passed as no then yes, while callPhone passes Call then Cancel and dials from
     * onPositive. In that same order, the login here starts from the callback paired with the yes
     * label.
     */
    private void showLoginRequired(boolean isThumbUp) {
        //show login require dialog
        ConfirmDialogFragment.showConfirmDialog(null, getString(R.string.login_required_text),
                getString(R.string.no), getString(R.string.yes), getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onConfirmDismissed() {

                    }

                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {
                        pendingLoginAction = isThumbUp;
                        Intent intent = new Intent(RestaurantDetailActivity.this, LoginSignUpActivity.class);
                        startActivityForResult(intent, 3001);
                    }
                });
    }

    /**
     * Starts a new screen carrying only the new id and item, so no extra of this screen travels
     * to the next restaurant.
     */
    public void openRestaurant(RestaurantDetailItem restaurantItem) {
        Intent intent = new Intent(this, RestaurantDetailActivity.class);
        intent.putExtra("RESTAURANT_ID", restaurantItem.getId());
        if (restaurantItem != null) {
            Bundle bundle = new Bundle();
            bundle.putString("RESTAURANT_DETAIL_ITEM", new Gson().toJson(restaurantItem));
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Relaunches from the current intent, so all its extras carry over with the id and item
     * replaced. When asked, this screen finishes before the new one starts.
     */
    public void reloadWithId(int id, boolean finishActivity) {
        Intent intent = getIntent();
        intent.putExtra("RESTAURANT_ID", id);
        if (restaurantDetailItem != null) {
            Bundle bundle = new Bundle();
            bundle.putString("RESTAURANT_DETAIL_ITEM", new Gson().toJson(restaurantDetailItem));
            intent.putExtras(bundle);
        }
        if (finishActivity) {
            finish();
        }
        startActivity(intent);
    }

}
