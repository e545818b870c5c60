/*
 * Shows the detail screen for one deal: its header, badge, description, terms, restaurant info,
 * other deals at the same restaurant, similar deals and a reservation form that books the deal.
 * onCreate reads either a full promotion with restaurant id and name or a bare promotion id from
 * the intent, then starts requests through a deal presenter and a restaurant presenter. Their
 * answers arrive in showDealDetail, showRestaurantInfo and showSimilarDeals; each binds views and
 * may start further requests. Boolean flags shared by these callbacks record which requests are
 * pending or failed, so checkAllLoaded can report a network error once all have returned and
 * onRetryConnection repeats only the failed ones. The reservation form is built only once a
 * promotion with a start date and the full restaurant item both exist, and it is rebuilt when an
 * event-bus date/time event arrives.
 */
package hgwr.android.app;

import app.log.Logger;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;

import com.bumptech.glide.Glide;

import hgw.android.app.R;

import hgwr.android.app.adapter.DealExclusiveAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.dialog.ReminderDialogFragment;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.promotions.TableDBDealItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.data.event.EventMarker;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.mvp.contract.search.PromotionListView;
import hgwr.android.app.util2.recommend.RecommendedItem;
import hgwr.android.app.mvp.contract.search.PromotionPresenter;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.deal.DealPresenter;
import hgwr.android.app.storage.home.HomePreference;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.ReservationFormPresenter;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.util.UrlBuilder;
import hgwr.android.app.widget.CenterSnapHelper;
import hgwr.android.app.widget.DealSuggestViewPager;
import hgwr.android.app.widget.ExpandableTextView;
import hgwr.android.app.widget.GradientView;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.HorizontalLoadMoreRecyclerView;
import hgwr.android.app.widget.MultiDiagonalImageView;
import hgwr.android.app.widget.RestaurantDetailView;
import hgwr.android.app.widget.decoration.RightSpaceItemDecoration;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The many list callbacks at the end of the class are empty. The screen reacts only to
 * showDealDetail, showRestaurantInfo, showSimilarDeals and accept.
 */
public class DealsDetailActivity extends BaseActivity implements RestaurantView, ResultCallback, PromotionListView {
    @BindView(R.id.iv_deals_detail)
    HGWImageLoadingView dealDetailIv;

    @BindView(R.id.ll_deals_detail)
    View llRestaurantDetail;

    @BindView(R.id.ll_description)
    View llDescription;

    @BindView(R.id.empty_data_tv)
    TextView emptyDataTv;

    @BindView(R.id.view_rest_info)
    View viewRestaurantInfo;

    @BindView(R.id.view_similar)
    View similarView;

    @BindView(R.id.name_deals_tv)
    TextView nameDealsTv;

    @BindView(R.id.restaurant_detail_v)
    RestaurantDetailView restaurantDetailView;

    @BindView(R.id.title_deals_tv)
    TextView titleDealsTv;

    @BindView(R.id.deal_iv)
    ImageView dealIv;

    @BindView(R.id.tv_singtel)
    TextView tvSingtel;

    @BindView(R.id.ll_terms)
    View llTermConditions;

    @BindView(R.id.view_main_reservation)
    View viewMainReservation;

    @BindView(R.id.collapsing_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_looking_for_another_time)
    TextView bookAnotherTimeWithDealTv;

    /**
     * Header background split by diagonals. applyOverlayColors sets its colors, and the scroll
     * listener moves the diagonal through updateDiagonal.
     */
    @BindView(R.id.multi_diagonal_image)
    MultiDiagonalImageView mImageMultiDiagonal;

    /**
     * Holds the HTML terms text that bindTerms sets.
     */
    @BindView(R.id.tv_term_and_condition)
    ExpandableTextView mTvTermAndCondition;

    @BindView(R.id.image_share)
    ImageView mImageShare;

    @BindView(R.id.tv_description_deal)
    TextView mTvDescriptionDeal;

    @BindView(R.id.btn_apply)
    Button mButtonApply;

    @BindView(R.id.name_restaurant)
    TextView mTextNameRestaurantAnim;

    @BindView(R.id.tv_status_deal)
    TextView mTextStatusDeal;

    @BindView(R.id.btn_header_apply)
    Button mButtonHeaderApply;

    @BindView(R.id.btn_book)
    Button mButtonBook;

    @BindView(R.id.main_detail_view)
    RelativeLayout mViewMainDetail;

    @BindView(R.id.tv_more_info)
    TextView mTextMoreInfo;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.view_reservation)
    LinearLayout mViewReservation;

    @BindView(R.id.view_place_reservation)
    LinearLayout mReservationPlaceView;

    @BindView(R.id.view_deal_info)
    RelativeLayout viewDealInfo;

    /**
     * Overlay shown only while the promotion is sold out. bindDealInfo toggles it.
     */
    @BindView(R.id.fl_sold_out)
    View flSoldOut;

    /**
     * The book action. It stays unclickable from onCreate until the reservation presenter reports
     * it has loaded, and is locked again for a sold-out deal.
     */
    @BindView(R.id.rlGo)
    View rlGo;

    @BindView(R.id.tv_go)
    TextView mGoTv;

    @BindView(R.id.arr_deal_btn)
    ImageView arrowDealBtnIv;

    /**
     * Booking section. The scroll listener fades it, and its height sets both the fade range and
     * the point where the diagonal starts to move.
     */
    @BindView(R.id.relative_layout_other_deals)
    View relativeLayoutBooking;

    @BindView(R.id.similar_rc)
    HorizontalLoadMoreRecyclerView similarResRc;

    @BindView(R.id.content_view)
    View contentView;

    @BindView(R.id.other_restaurant_name_tv)
    TextView restaurantNameOtherTv;

    @BindView(R.id.view_reservation_form)
    ReservationFormWidget reservationFormWidget;

    @BindView(R.id.view_other_deals)
    View viewOtherDeals;

    @BindView(R.id.gradient_bg)
    ImageView gradientBg;

    @BindView(R.id.deal_suggest_view)
    View dealSuggestView;

    @BindView(R.id.deal_suggest_vp)
    DealSuggestViewPager dealSuggestVp;

    @BindView(R.id.gradient_reservation_view)
    View gradientReservationView;

    @BindView(R.id.reservation_bg)
    GradientView reservationBg;

    /**
     * The four shimmers are loading placeholders. onResume starts them and onPause stops them;
     * each is hidden once its content is bound.
     */
    @BindView(R.id.deal_suggest_shimmer)
    ShimmerLayout shimmerSimilarLayout;

    @BindView(R.id.deal_header_shimmer)
    ShimmerLayout dealHeaderShimmer;

    @BindView(R.id.term_shimmer)
    ShimmerLayout termShimmer;

    @BindView(R.id.deal_shimmer)
    ShimmerLayout dealShimmer;

    /**
     * Created in setupSimilarList before any request is sent. showSimilarDeals hides the section
     * while this is null.
     */
    private DealExclusiveAdapter similarDealsAdapter;

    /**
     * Non-null only while the reminder is scheduled. reminderRunnable sets it back to null when it
     * runs.
     */
    private Handler reminderHandler;

    /**
     * The deal shown. It comes from the intent JSON and is replaced by each successful
     * showDealDetail, so it is null on the id-only path until that response arrives.
     */
    protected PromotionItem promotion;
    protected String restaurantName;
    /**
     * Id of the current deal. It is used to drop this deal from the other-deals list and is sent
     * as the promote code to the deal list screen.
     */
    protected String dealId;
    /**
     * From the DEAL_TYPE extra. It selects which deal variant may override the badge title, color
     * and icon in bindDealInfo.
     */
    protected String dealTypeExtra;
    /**
     * Id of the most recent deal detail request, so onRetryConnection can repeat it on either
     * entry path.
     */
    private String currentPromotionId;
    /**
     * -1 when the intent carries no RESTAURANT_ID. showDealDetail then takes the id from the
     * response restaurant.
     */
    protected int restaurantId;
    /**
     * Set by showRestaurantInfo. Until then, reservation, sharing, the map, booking and the
     * restaurant links do nothing.
     */
    protected RestaurantFullItem restaurantFullItem;
    /**
     * Set only by showDealDetail from the response restaurant.
     */
    protected RestaurantDetailItem restaurantDetailItem;
    /**
     * From the PROMOTION_ID extra. When it is set, the screen was opened with an id only and must
     * fetch the promotion itself.
     */
    protected String promotionIdExtra;

    private PromotionPresenter dealPresenter;
    private RestaurantPresenter restaurantPresenter;
    private ReservationFormPresenter reservationPresenter;

    private Unbinder unbinder;

    /**
     * Set when an unresolved-host error is seen, and cleared by checkAllLoaded as soon as it
     * reports the error.
     */
    private boolean networkError;
    /**
     * networkOk, dealLoaded, restaurantRequestOk and similarRequestOk record whether the last
     * reservation, deal detail, restaurant and similar-deals request succeeded. onRetryConnection
     * repeats each one that is false.
     */
    private boolean networkOk = true;
    private boolean dealLoaded = true;
    private boolean restaurantRequestOk = true;
    private boolean similarRequestOk = true;
    /**
     * reservationReady, promotionLoaded, restaurantDetailReady and similarLoaded are false while
     * their request is in flight. All start true, so a request that is never sent does not hold
     * back checkAllLoaded.
     */
    private boolean reservationReady = true;
    private boolean promotionLoaded = true;
    private boolean restaurantDetailReady = true;
    private boolean similarLoaded = true;

    /**
     * Set by the event-bus handler. If the app was not in the foreground, onResume does the
     * deferred form refresh and clears it.
     */
    private boolean pendingReservationRefresh = false;

    /**
     * Needs a non-null promotion; both callers ensure one. It reads the overlay colors of the deal
     * variant matching the deal's own type. Any color that fails to parse falls back to
     * brandPrimary. An empty color list leaves the header unchanged.
     */
    private void applyOverlayColors() {
        if (promotion.getTabledbDeal() != null) {
            String dealType = promotion.getTabledbDeal().getDealType();
            if (promotion.getTabledbDeal().getSelectedDeal(dealType) != null) {
                List<String> overlayColor = promotion.getTabledbDeal().getSelectedDeal(dealType).getOverlayColor();
                if (!ListUtils.isNullOrEmpty(overlayColor)) {
                    int[] array = new int[overlayColor.size()];
                    for (int i = 0; i < overlayColor.size(); i++) {
                        int color;
                        try {
                            color = Color.parseColor(overlayColor.get(i));
                        } catch (Exception ex) {
                            color = ContextCompat.getColor(this, R.color.brandPrimary);
                        }
                        // Opaque colors parse to negative ints because their alpha byte is 0xFF,
                        // so they are kept. A non-negative value, for example one parsed from
                        // "#20FFFFFF" (0x20FFFFFF), is kept at index 0 or 1, but from index 2
                        // onward it is replaced by the first color in the array.
                        color = color < 0 ? color : i > 1 ? array[0] : color;
                        array[i] = color;
                    }
                    // Two or more colors draw the diagonals. A single color is not used; the
                    // header takes the promotion's own background color instead.
                    if (array.length > 1) {
                        mImageMultiDiagonal.setColors(array);
                    } else {
                        mImageMultiDiagonal.setBackgroundColor(promotion.getBackgroundColor());
                    }
                }
            } else {
                // No variant matches the deal type, so both diagonal parts are drawn in
                // brandPrimary.
                int brandPrimary = ContextCompat.getColor(this, R.color.brandPrimary);
                int[] array = new int[]{brandPrimary, brandPrimary};
                mImageMultiDiagonal.setColors(array);
            }
        }
    }

    /**
     * Asks the view for its preferred height with no size limit, ignoring the current layout. The
     * call overwrites the view's measured size until the next layout pass.
     */
    private int measureHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /**
     * Opens the screen with only an id. loadDealDetail then shows a placeholder header and fetches
     * the deal.
     */
    public static void startWithPromotionId(String id, Activity activity) {
        Intent intent = new Intent(activity, DealsDetailActivity.class);
        intent.putExtra("PROMOTION_ID", id);
        activity.startActivity(intent);
    }

    /**
     * The promotion travels as a Gson JSON string under PROMOTION_ITEM, and onCreate parses it
     * back with the same keys. restaurantId is read with a default of -1.
     */
    public static void startWithPromotion(PromotionItem promotion, int restaurantId, String restaurantName,
                                          Activity activity) {
        Intent intent = new Intent(activity, DealsDetailActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("PROMOTION_ITEM", gson.toJson(promotion));
        intent.putExtras(bundle);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("RESTAURANT_NAME", restaurantName);
        activity.startActivity(intent);
    }

    public static void startWithPromotionFromSource(PromotionItem promotion, int restaurantId, String restaurantName,
                                                    RecommendedItem source, Activity activity) {
        Intent intent = new Intent(activity, DealsDetailActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("PROMOTION_ITEM", gson.toJson(promotion));
        intent.putExtras(bundle);
        intent.putExtra("RESTAURANT_ID", restaurantId);
        intent.putExtra("RESTAURANT_NAME", restaurantName);
        activity.startActivity(intent);
    }

    private void setupSuggestPager() {
        ImageUtils.setViewSizeToScreenWidth(this, dealSuggestVp, 3, 2);
    }

    /**
     * Wires every tap target on the screen. Actions that need the restaurant item do nothing until
     * showRestaurantInfo has stored it.
     */
    private void setupClickListeners() {
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                AppUtils.hideKeyboard(DealsDetailActivity.this);
                onBackPressed();
            }
        });
        findViewById(R.id.rlGo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                bookReservation();
            }
        });
        findViewById(R.id.ivShare).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                shareDeal();
            }
        });
        // The map opens only after the full restaurant item has loaded, and receives it as JSON.
        findViewById(R.id.flMapMask).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantFullItem != null) {
                    Intent intent = new Intent(DealsDetailActivity.this, RestaurantDetailFullMapActivity.class);
                    intent.putExtra("RESTAURANT_FULL_ITEM", new Gson().toJson(restaurantFullItem));
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.btnBookAnim).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Posted so the scroll runs after any pending layout. The target lies one diagonal
                // cut height below the deal info and its header margin.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, (int)
                                (viewDealInfo.getHeight()
                                        + getResources().getDimensionPixelSize(R.dimen.header_to_content_standard_margin)
                                        + AppConstants.diagonalCutHeight));
                    }
                });
            }
        });
        findViewById(R.id.tvOtherDealSeeAll).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Both "see all" links send the restaurant name shown in the other-deals heading
                // and the current deal id. They differ only in the deal type requested.
                openDealList(AppConstants.DealType.RESTARUANT_DEAL_TYPE,
                        TextUtils.isEmpty(restaurantNameOtherTv.getText()) ?
                                "" : restaurantNameOtherTv.getText().toString(), dealId);
            }
        });
        findViewById(R.id.tvSimilarSeeAll).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                openDealList(AppConstants.DealType.SIMILAR_DEAL_TYPE,
                        TextUtils.isEmpty(restaurantNameOtherTv.getText()) ?
                                "" : restaurantNameOtherTv.getText().toString(), dealId);
            }
        });
        // Both this link and "more info" open the restaurant screen. They prefer the item from the
        // deal detail response, fall back to one built from the full restaurant item, and do
        // nothing if neither has loaded.
        bookAnotherTimeWithDealTv.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantDetailItem != null) {
                    RestaurantDetailActivity.startWithItem(DealsDetailActivity.this, restaurantId,
                            restaurantDetailItem);
                } else if (restaurantFullItem != null) {
                    RestaurantDetailActivity.startWithItem(DealsDetailActivity.this, restaurantId,
                            new RestaurantDetailItem(restaurantFullItem));
                }
            }
        });
        findViewById(R.id.tvMoreInfo).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (restaurantDetailItem != null) {
                    RestaurantDetailActivity.startWithItem(DealsDetailActivity.this, restaurantId,
                            restaurantDetailItem);
                } else if (restaurantFullItem != null) {
                    RestaurantDetailActivity.startWithItem(DealsDetailActivity.this, restaurantId,
                            new RestaurantDetailItem(restaurantFullItem));
                }
            }
        });
    }

    /**
     * Shows the restaurant's other deals in the suggest pager, excluding the one on screen.
     */
    private void bindOtherDeals() {
        if (restaurantFullItem != null && !ListUtils.isNullOrEmpty(restaurantFullItem.getPromotions())) {
            ArrayList<PromotionItem> promotionItems = restaurantFullItem.getPromotions();
            int numDealToRemove = -1;
            // Only the first promotion whose id equals dealId, ignoring case, is removed. For
            // example, with promotions A and B and dealId "a", A is removed and B is shown; if
            // nothing is left, the whole section is hidden.
            for (int i = 0; i < promotionItems.size(); i++) {
                if (!TextUtils.isEmpty(dealId) && dealId.equalsIgnoreCase(promotionItems.get(i).getId())) {
                    numDealToRemove = i;
                    break;
                }
            }
            if (numDealToRemove != -1) {
                promotionItems.remove(numDealToRemove);
            }
            if (ListUtils.isNullOrEmpty(promotionItems)) {
                viewOtherDeals.setVisibility(View.GONE);
                return;
            }
            restaurantNameOtherTv.setText(getString(R.string.other_deals_at, restaurantName));
            dealSuggestVp.setVisibility(View.VISIBLE);
            dealSuggestVp.setPromotionItems(restaurantFullItem.getPromotions(), restaurantFullItem);
        } else {
            viewOtherDeals.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless there is a promotion with a start date and the full restaurant item. It
     * is called from both response callbacks, so the form is built by whichever of them arrives
     * second.
     */
    private void initReservation() {
        if (promotion != null && promotion.getStartDate() != null && restaurantFullItem
                != null) {
            Logger.debug("getDealDetailResponse initReservation running");

            // Marked pending so checkAllLoaded waits for this presenter's onLoading callback.
            reservationReady = false;
            // Each call builds a new presenter on top of a form reset to its defaults.
            reservationFormWidget.resetToDefaults();

            reservationPresenter = new ReservationFormPresenter(reservationFormWidget, restaurantId,
                    restaurantFullItem.getTabledbId());
            reservationPresenter.setPromotion(promotion);
            reservationPresenter.setPromotionRequested(restaurantFullItem.isPremiumBooking());
            reservationPresenter.refreshForm();
            reservationPresenter.setListener(new ReservationFormPresenter.ReservationListener() {
                @Override
                public void onLoading(boolean isLoaded, boolean errorHost) {
                    reservationReady = isLoaded;
                    networkOk = !errorHost;

                    if (errorHost) {
                        checkAllLoaded("Unable to resolve host");
                    } else {
                        checkAllLoaded(null);
                    }
                    rlGo.setClickable(isLoaded);
                    reservationFormWidget.setDisabled(!isLoaded);
                }

                @Override
                public void onUpdated() {
                }

                @Override
                public void onReset() {
                }
            });
        }
    }

    /**
     * Without a restaurant item the whole restaurant block is hidden. Otherwise the restaurant
     * name line shows only when a name is known.
     */
    private void bindRestaurantDetail() {
        if (restaurantFullItem != null) {
            restaurantDetailView.setRestaurantDetail(restaurantFullItem);
            if (!TextUtils.isEmpty(restaurantName)) {
                nameDealsTv.setVisibility(View.VISIBLE);
                nameDealsTv.setText(restaurantName);
            } else {
                nameDealsTv.setVisibility(View.GONE);
            }
        } else {
            llRestaurantDetail.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter starts empty and is filled by showSimilarDeals. The snap helper centers one card
     * after each fling or scroll.
     */
    private void setupSimilarList() {
        similarDealsAdapter = new DealExclusiveAdapter(new ArrayList<RestaurantPromotionSingleItem>(), this);
        similarResRc.addItemDecoration(new RightSpaceItemDecoration(this));
        similarResRc.setAdapter(similarDealsAdapter);

        CenterSnapHelper centerSnapHelper = new CenterSnapHelper(this);
        centerSnapHelper.attachToRecyclerView(similarResRc);
    }

    /**
     * Sets the deal info block to the full screen width. Its height becomes the measured content
     * plus one header margin; for example, 400px measured plus a 24px margin gives 424px.
     */
    private void resizeDealInfoLayout() {
        int viewWidth = AppUtils.screenWidth(this);
        int viewDealInfoHeight = measureHeight(viewDealInfo);
        float margin = getResources().getDimensionPixelOffset(R.dimen.header_to_content_standard_margin);

        ViewGroup.LayoutParams viewDealInfoLayoutParams = viewDealInfo.getLayoutParams();
        viewDealInfoLayoutParams.width = viewWidth;
        viewDealInfoLayoutParams.height = (int) (viewDealInfoHeight + margin);
        viewDealInfo.setLayoutParams(viewDealInfoLayoutParams);
        resizeLayouts(viewDealInfo);
    }

    /**
     * The gradient behind the reservation is as tall as the reservation section plus the deal
     * image plus two header margins and two section margins. For example, 600px + 100px with
     * margins of 16px and 24px gives marginPlus = 80 and a height of 780px.
     */
    private void resizeLayouts(View viewDealInfo) {
        int width = AppUtils.screenWidth(this);
        int viewDealInfoHeight = measureHeight(viewDealInfo);
        int viewReservationHeight = measureHeight(mViewReservation);
        int viewImageDealHeight = measureHeight(dealIv);
        float marginPlus = getResources().getDimension(R.dimen.header_to_content_standard_margin) * 2
                + getResources().getDimension(R.dimen.between_section_standard_margin) * 2;

        ViewGroup.LayoutParams gradientReservationViewLayoutParams = gradientReservationView.getLayoutParams();
        gradientReservationViewLayoutParams.height = (int)
                (viewReservationHeight + marginPlus + viewImageDealHeight);
        gradientReservationView.setLayoutParams(gradientReservationViewLayoutParams);

        // The main detail block is set to the screen width and to deal info plus reservation plus
        // the same margins. Its params object is changed in place.
        ViewGroup.LayoutParams mViewMainDetailLayoutParams = mViewMainDetail.getLayoutParams();
        mViewMainDetailLayoutParams.width = width;
        mViewMainDetailLayoutParams.height = (int) (viewDealInfoHeight + viewReservationHeight + marginPlus);
    }

    /**
     * Reads the restaurant item that only showDealDetail sets. If restaurant info arrives first,
     * or there is no promotion with title and icon, the exception is caught and printed, and no
     * event is sent.
     */
    private void trackDealIblView() {
        try {
            Gson gson = new Gson();
            Logger.debug("DealIBLView: " + gson.toJson(restaurantDetailItem));
            String deal_type = "";
            if (restaurantDetailItem.getFirstPromotionWithTitleAndIcon() != null
                    && restaurantDetailItem.getFirstPromotionWithTitleAndIcon().getTabledbDeal() != null) {
                deal_type = restaurantDetailItem.getFirstPromotionWithTitleAndIcon().getTabledbDeal().getDealType();
            }

            HGWApplication.getInstance().trackDealEvent("DealIBLView",
                    restaurantDetailItem.getName(), restaurantDetailItem.getNeighborhoodName(),
                    restaurantDetailItem.getPriceAverage(), restaurantDetailItem.getCuisines(),
                    restaurantDetailItem.getStreetName(),
                    restaurantDetailItem.getFirstPromotionWithTitleAndIcon().getTitle(),
                    deal_type);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Reports the network error once every pending request has finished.
    private void checkAllLoaded(String errorMessage) {
        // A null or non-host error leaves networkError untouched, so a host error seen earlier
        // stays pending until the last request of the batch returns.
        if (AppUtils.isUnresolvedHostError(errorMessage)) {
            networkError = true;
        }

        // The network error is reported only once all four tracked requests have called back and
        // an unresolved-host error was seen. networkError is cleared right after, so
        // onNetworkStateChanged(true) fires once per batch of requests.
        if (reservationReady && restaurantDetailReady && similarLoaded &&
                promotionLoaded && networkError) {
            networkError = false;
            onNetworkStateChanged(true);
        }
    }

    /**
     * Repeats only the requests whose last attempt failed. Each is marked pending first so
     * checkAllLoaded waits for it again.
     */
    @Override
    protected void onRetryConnection() {
        if (!networkOk) {
            reservationReady = false;
            initReservation();
        }
        if (!dealLoaded) {
            promotionLoaded = false;
            // currentPromotionId covers both entry paths: the intent promotion's id or the bare
            // PROMOTION_ID.
            dealPresenter.loadDealDetail(currentPromotionId);
        }
        if (!restaurantRequestOk) {
            restaurantDetailReady = false;
            restaurantPresenter.loadRestaurantDetail(restaurantId);
        }
        if (!similarRequestOk) {
            similarLoaded = false;
            dealPresenter.loadSimilarDeals(promotion);
        }
    }

    /**
     * Does nothing until the reservation presenter exists and has a shift, and both the restaurant
     * and the promotion have loaded.
     */
    public void bookReservation() {
        if (reservationPresenter != null) {
            if (!reservationPresenter.hasShift()) {
                return;
            }
            if (restaurantFullItem != null && promotion != null) {
                // The in-app reservation screen is used unless the restaurant is premium booking,
                // or the promotion is premium booking and the restaurant has a tabledb id. For
                // example, restaurant not premium, promotion premium and tabledb id non-empty
                // opens the browser; the same case with an empty tabledb id stays in the app.
                if (!restaurantFullItem.isPremiumBooking() && !(promotion
                        .isPremiumBooking() && !TextUtils.isEmpty(restaurantFullItem
                        .getTabledbId()))) {
                    Intent intent = new Intent(DealsDetailActivity.this, ReservationActivity.class);
                    ReservationRequestData requestData = new ReservationRequestData();
                    // The widget date is multiplied by 1000L, so the product is computed as a long
                    // and cannot overflow int.
                    requestData.setDate(reservationFormWidget.getReservationDate() * 1000L);
                    requestData.setChildren(reservationFormWidget.getReservationPax());
                    requestData.setAdults(reservationFormWidget.getReservationTime());
                    requestData.setTime(reservationPresenter.getShiftId());
                    requestData.setPeople(restaurantFullItem.getId());
                    requestData.setRestaurantName(restaurantFullItem.getTabledbId());
                    requestData.setSpecialRequest(restaurantFullItem.getRestaurantNameWithOutletAndBusinessStatus());
                    requestData.setComment(restaurantFullItem.getSlug());
                    requestData.setPromotion(promotion);
                    requestData.setTermsAccepted(restaurantFullItem.isShowSalutationMobile());
                    // restaurantDetailItem is set only by showDealDetail. Until that response has
                    // arrived, the conditions come from the full restaurant item.
                    requestData.setConditions((restaurantDetailItem != null ? restaurantDetailItem
                            : restaurantFullItem).getCustomConditions());

                    intent.putExtra("CHECK_BOOK_DEAL", true);
                    Bundle bundle = new Bundle();
                    // The request is passed as Gson JSON under RESERVATION_OBJECT, with
                    // CHECK_BOOK_DEAL flagging a deal booking.
                    bundle.putString("RESERVATION_OBJECT", new Gson().toJson(requestData));
                    intent.putExtras(bundle);
                    DealsDetailActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(DealsDetailActivity.this, InAppBrowserActivity.class);
                    // The browser path puts the slug, tabledb id, promotion id and chosen date,
                    // time and pax into a booking link.
                    intent.putExtra("URL_IN_APP_BROWSER", UrlBuilder.getDealReservationLink(
                            restaurantFullItem.getSlug(),
                            restaurantFullItem.getTabledbId(),
                            promotion != null ? promotion.getId() : promotionIdExtra,
                            reservationFormWidget.getReservationDate() * 1000L,
                            reservationFormWidget.getReservationTime(),
                            reservationFormWidget.getReservationPax()));
                    DealsDetailActivity.this.startActivity(intent);
                }
                // The tap is tracked on both paths, but not when an early check returned.
                HGWApplication.getInstance().trackRestaurantView("Book1Click", restaurantFullItem.getName());
            }
        }
    }

    /**
     * The image is sized from the screen with both side margins removed before loading starts.
     */
    protected void loadDealImage() {
        ImageUtils.setViewSizeWithMargin(this, dealDetailIv, 3, 2,
                getResources().getDimensionPixelOffset(R.dimen.left_right_standard_margin) * 2);
        if (promotion != null) {
            dealDetailIv.resizeProgressBar();
            // A failure while reading the image URL, such as a null tabledb deal, is caught. The
            // view is still made visible.
            try {
                dealDetailIv.loadImage(this, promotion.getTabledbDeal().getPromotionImageUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            dealDetailIv.setVisibility(View.VISIBLE);
        } else {
            dealDetailIv.setImageEmpty(R.drawable.ic_error);
        }
    }

    /**
     * There are three entry paths. A full promotion from the intent is bound at once and its
     * details are fetched. An id only shows a two-color brandPrimary placeholder until
     * showDealDetail fills it. With neither, the empty-data message is shown.
     */
    protected void loadDealDetail() {
        Logger.debug("callDealDetail " + promotion);

        if (promotion != null && !TextUtils.isEmpty(promotion.getId()) &&
                promotion.getTabledbDeal() != null) {
            dealHeaderShimmer.setVisibility(View.GONE);
            dealHeaderShimmer.stopShimmerAnimation();
            viewRestaurantInfo.setVisibility(View.VISIBLE);
            bindDealInfo();
            // shouldResizeLayout returns true in this class, but it is protected, so a subclass
            // can turn off resizing and overlay coloring.
            if (shouldResizeLayout()) {
                resizeDealInfoLayout();
                applyOverlayColors();
            }

            initDealDescription();
            bindTerms();
            // An empty deal type sends no similar-deals request. similarLoaded then stays true and
            // does not hold back checkAllLoaded.
            if (TextUtils.isEmpty(promotion.getTabledbDeal().getDealType())) {
                similarView.setVisibility(View.GONE);
            } else {
                similarLoaded = false;
                dealPresenter.loadSimilarDeals(promotion);
            }

            // With no id from the intent, showDealDetail requests the restaurant once the response
            // names it.
            if (restaurantId > 0) {
                restaurantDetailReady = false;
                restaurantPresenter.loadRestaurantDetail(restaurantId);
            }

            // The detail is fetched even for a promotion passed in. showDealDetail then replaces
            // it with the response, which can add the start date the reservation form needs.
            promotionLoaded = false;
            currentPromotionId = promotion.getId();
            dealPresenter.loadDealDetail(promotion.getId());
        } else if (!TextUtils.isEmpty(promotionIdExtra)) {
            // The id-only path shows a two-color brandPrimary header while the deal loads.
            int color = ContextCompat.getColor(this, R.color.brandPrimary);
            int[] array = new int[]{color, color};
            mImageMultiDiagonal.setColors(array);

            promotionLoaded = false;
            currentPromotionId = promotionIdExtra;
            dealPresenter.loadDealDetail(promotionIdExtra);
        } else {
            ProgressDialogFragment.dismissProgress();
            contentView.setVisibility(View.GONE);
            emptyDataTv.setVisibility(View.VISIBLE);
            mTextNameRestaurantAnim.setVisibility(View.GONE);
        }
    }

    /**
     * The promotion parameter shadows the field. this.promotion is the screen's PromotionItem,
     * while promotion is the response wrapper that holds both the deal and its restaurant.
     */
    @Override
    public void showDealDetail(RestaurantPromotionSingleItem promotion, String errorMessage) {
        Logger.debug("getDealDetailResponse " + errorMessage);
        if (TextUtils.isEmpty(errorMessage)) {
            dealLoaded = true;
            // If the intent promotion had no start date, initReservation could not build the form
            // before. It is tried again with the response promotion, and still needs the
            // restaurant item. On the id-only path the field is null, so the form waits for
            // showRestaurantInfo.
            if (this.promotion != null && this.promotion.getStartDate() == null) {
                this.promotion = promotion.getPromotion();
                Logger.debug("getDealDetailResponse initReservation");
                initReservation();
            } else {
                this.promotion = promotion.getPromotion();
            }
            dealId = this.promotion.getId();
            restaurantDetailItem = promotion.getRestaurant();
            // The outlet name from the response replaces any name passed in the intent.
            restaurantName = restaurantDetailItem.getRestaurantNameWithOutlet();

            dealHeaderShimmer.setVisibility(View.GONE);
            dealHeaderShimmer.stopShimmerAnimation();
            viewRestaurantInfo.setVisibility(View.VISIBLE);
            bindDealInfo();
            if (shouldResizeLayout()) {
                // A promotion passed in was already resized by loadDealDetail, so only the id-only
                // path resizes here. Overlay colors are reapplied on both paths.
                if (!TextUtils.isEmpty(promotionIdExtra)) {
                    resizeDealInfoLayout();
                }
                applyOverlayColors();
            }

            // The description is bound again only if it is still empty or hidden. Text already
            // shown from the intent promotion is kept.
            if (TextUtils.isEmpty(mTvDescriptionDeal.getText()) || mTvDescriptionDeal.getVisibility() != View.VISIBLE) {
                initDealDescription();
            }
            bindTerms();

            if (TextUtils.isEmpty(this.promotion.getTabledbDeal().getDealType())) {
                similarView.setVisibility(View.GONE);
            } else {
                similarLoaded = false;
                dealPresenter.loadSimilarDeals(this.promotion);
            }
            // Only when no restaurant id came with the intent is the restaurant fetched here,
            // using the id from the response.
            if (restaurantId <= 0) {
                restaurantId = restaurantDetailItem.getId();
                restaurantDetailReady = false;
                restaurantPresenter.loadRestaurantDetail(restaurantId);
            }
        } else {
            // On failure, the empty message replaces the content only on the id-only path. A
            // promotion passed in stays on screen, and dealLoaded marks it for retry.
            dealLoaded = false;
            ProgressDialogFragment.dismissProgress();
            if (!TextUtils.isEmpty(promotionIdExtra)) {
                contentView.setVisibility(View.GONE);
                emptyDataTv.setVisibility(View.VISIBLE);
                mTextNameRestaurantAnim.setVisibility(View.GONE);
            }
        }
        // Set on success and failure alike, so this request never keeps checkAllLoaded waiting.
        promotionLoaded = true;
        checkAllLoaded(errorMessage);
    }

    /**
     * Decides from the description's HTML whether there is visible text. For example, "<p> </p>"
     * becomes an empty string and the section is hidden.
     */
    protected void initDealDescription() {
        dealShimmer.setVisibility(View.GONE);
        dealShimmer.stopShimmerAnimation();
        Logger.debug("initDealDetail " + promotion);
        if (promotion != null && !TextUtils.isEmpty(promotion.getDescription())) {
            String dealDescription = Html.fromHtml(promotion.getDescription()).toString().trim();
            if (TextUtils.isEmpty(dealDescription)) {
                llDescription.setVisibility(View.GONE);
            } else {
                // Put the "Terms & Conditions:" heading on its own line
                dealDescription = this.promotion.getDescription().replace("Terms & Conditions:",
                        "<br><br>Terms & Conditions: <br>");
                // Links in the description open their tag string as a URL through ACTION_VIEW. A
                // missing or non-string tag does nothing.
                TextSpanHelper.setLinkedHtml(mTvDescriptionDeal, dealDescription, new ViewClickListener2() {
                    @Override
                    public void onViewClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof String) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(v.getTag())));
                            startActivity(intent);
                        }
                    }
                });
                llDescription.setVisibility(View.VISIBLE);
                mTvDescriptionDeal.setVisibility(View.VISIBLE);
            }
        } else {
            llDescription.setVisibility(View.GONE);
        }
        // A sold-out deal locks the form and the book button. The arrow is made invisible, not
        // gone, so the layout does not shift.
        if (promotion != null && promotion.isSoldOut()) {
            reservationFormWidget.setDisabled(true);
            rlGo.setEnabled(false);
            arrowDealBtnIv.setVisibility(View.INVISIBLE);
            mGoTv.setTextColor(Color.WHITE);
            rlGo.setClickable(false);
        }
    }

    /**
     * The icon starts hidden with an error drawable and is shown only when the promotion has a
     * tabledb deal.
     */
    protected void bindDealInfo() {
        nameDealsTv.setText(restaurantName);
        nameDealsTv.setVisibility(TextUtils.isEmpty(restaurantName) ? View.GONE : View.VISIBLE);

        dealIv.setVisibility(View.INVISIBLE);
        dealIv.setImageResource(R.drawable.ic_error);
        if (promotion != null) {
            if (!TextUtils.isEmpty(promotion.getTitle())) {
                titleDealsTv.setVisibility(View.VISIBLE);
                titleDealsTv.setText(promotion.getTitle());
                mTextNameRestaurantAnim.setText(promotion.getTitle());
            } else {
                titleDealsTv.setVisibility(View.GONE);
            }
            if (promotion.getTabledbDeal() != null) {
                dealIv.setVisibility(View.VISIBLE);
                String dealType = promotion.getTabledbDeal().getDealType();
                String iconUrl;
                // The badge starts as brandPrimary and takes the deal's background color only when
                // that color parses.
                int badgeColor = getResources().getColor(R.color.brandPrimary);
                if (!TextUtils.isEmpty(promotion.getTabledbDeal().getBackgroundColor())) {
                    try {
                        badgeColor = Color.parseColor(promotion.getTabledbDeal().getBackgroundColor());
                    } catch (Exception e) {
                        badgeColor = ContextCompat.getColor(this, R.color.brandPrimary);
                    }
                }

                iconUrl = promotion.getTabledbDeal().getPromotionIconUrl();
                // A DEAL_TYPE variant overrides the badge only if it has a title, at least one
                // overlay color and an overlay image. For example, a variant titled "Lunch" with
                // colors ["#123456"] and an image URL shows "Lunch" on a #123456 badge with that
                // image as the icon.
                if (!TextUtils.isEmpty(dealTypeExtra) && promotion.getTabledbDeal() != null) {
                    TableDBDealItem.DealType selectedDeal = promotion.getTabledbDeal().getSelectedDeal(dealTypeExtra);
                    if (selectedDeal != null
                            && !TextUtils.isEmpty(selectedDeal.getTitle())) {
                        if (selectedDeal.getOverlayColor() != null && selectedDeal.getOverlayColor().size() > 0
                                && !TextUtils.isEmpty(selectedDeal.getOverlayImage())) {
                            dealType = selectedDeal.getTitle();
                            if (!ListUtils.isNullOrEmpty(selectedDeal.getOverlayColor()) &&
                                    !TextUtils.isEmpty(selectedDeal.getOverlayColor().get(0))) {
                                try {
                                    badgeColor = Color.parseColor(selectedDeal.getOverlayColor().get(0));
                                } catch (Exception e) {
                                    badgeColor = getResources().getColor(R.color.brandPrimary);
                                }
                            } else {
                                badgeColor = getResources().getColor(R.color.brandPrimary);
                            }
                            iconUrl = selectedDeal.getOverlayImage();
                        }
                    }
                }
                // An empty icon URL keeps the icon hidden. The badge still shows if there is a
                // deal type or title.
                if (TextUtils.isEmpty(iconUrl)) {
                    dealIv.setVisibility(View.INVISIBLE);
                    dealIv.setImageResource(R.drawable.ic_error);
                } else {
                    Glide.with(this).load(iconUrl).into(dealIv);
                }
                if (!TextUtils.isEmpty(dealType)) {
                    tvSingtel.setVisibility(View.VISIBLE);
                    tvSingtel.setText(dealType);
                    tvSingtel.setBackgroundTintList(ColorStateList.valueOf(badgeColor));
                } else {
                    tvSingtel.setVisibility(View.GONE);
                }
            }
            flSoldOut.setVisibility(promotion.isSoldOut() ? View.VISIBLE : View.GONE);
            if (promotion.isSoldOut()) {
                reservationFormWidget.setUnavailable();
            }
        }
        // The deal image is loaded even when promotion is null. In that case loadDealImage shows
        // the error image.
        loadDealImage();
    }

    /**
     * Opens a new detail screen for a tapped RestaurantPromotionSingleItem, passing its restaurant
     * id and outlet name. This screen stays on the back stack, and any other value is ignored.
     */
    @Override
    public void accept(Object promotionItem) {
        if (promotionItem instanceof RestaurantPromotionSingleItem) {
            RestaurantPromotionSingleItem promotionSingleItem = (RestaurantPromotionSingleItem) promotionItem;
            startWithPromotion(promotionSingleItem.getPromotion(), promotionSingleItem.getRestaurant().getId(), promotionSingleItem.getRestaurant().getRestaurantNameWithOutlet(), this);
        }
    }

    /**
     * Both presenters report back to this activity through the view callbacks.
     */
    protected void initPresenters() {
        dealPresenter = new DealPresenter(this);
        restaurantPresenter = new RestaurantPresenterImpl(this);
    }

    /**
     * Terms come from the promotion's business deal. They are hidden when missing or when their
     * HTML has no visible text, and are otherwise shown with the HTML formatting kept.
     */
    protected void bindTerms() {
        termShimmer.stopShimmerAnimation();
        termShimmer.setVisibility(View.GONE);
        if (promotion != null && promotion.getBusinessDeal() != null &&
                !TextUtils.isEmpty(promotion.getBusinessDeal().getTerms())) {
            mTvTermAndCondition.setVisibility(View.VISIBLE);
            String termString = Html.fromHtml(promotion.getBusinessDeal().getTerms()).toString().trim();
            if (TextUtils.isEmpty(termString)) {
                llTermConditions.setVisibility(View.GONE);
            } else {
                mTvTermAndCondition.setText(Html.fromHtml(promotion.getBusinessDeal().getTerms()));
                llTermConditions.setVisibility(View.VISIBLE);
            }
        } else {
            llTermConditions.setVisibility(View.GONE);
        }
    }

    /**
     * Sharing works only once the restaurant has loaded. The text sent is that item's share body,
     * shown through a system chooser.
     */
    protected void shareDeal() {
        if (restaurantFullItem != null) {
            HGWApplication.trackEvent("IBL", "IBLShare");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, restaurantFullItem.getShareDealBody());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    /**
     * Drives the header effects from the scroll position. alphaFirst is the scroll divided by the
     * deal info height; for example, a scroll of 200 over 400px shows the animated title at 0.5
     * opacity.
     */
    protected void setupScrollListener() {
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Before the first layout the main detail height is 0, so the effects are skipped.
                if (mViewMainDetail == null || mViewMainDetail.getHeight() == 0) {
                    return;
                }

                int dealInfoHeight = viewDealInfo.getHeight();
                int scrollY = mScrollView.getScrollY();
                float alphaFirst = (float) scrollY / dealInfoHeight;

                // alpha measures how far the scroll has passed the deal info, deal image and four
                // header margins, in units of the booking section height. For example, 400 + 100 +
                // 96 = 596 with a 200px booking section gives 0.5 at a scroll of 696 and 1 at 896.
                float alpha = (scrollY - viewDealInfo.getHeight() - measureHeight(dealIv)
                        - getResources().getDimension(R.dimen.header_to_content_standard_margin) * 4)
                        / relativeLayoutBooking.getHeight();

                // The diagonal starts moving once the scroll passes the deal info, deal image,
                // booking section and four header margins. Its offset grows with the distance past
                // that point, scaled by heightRemaining divided by diagonalCutHeight.
                int diagonalStartY = viewDealInfo.getHeight() + measureHeight(dealIv) +
                        measureHeight(relativeLayoutBooking) +
                        (int) (getResources().getDimension(R.dimen.header_to_content_standard_margin) * 4);
                int heightRemaining = mViewMainDetail.getHeight() - diagonalStartY;

                // For example, with heightRemaining 2000 and diagonalCutHeight 100 the divisor is
                // 20, so 400px past the start gives a diagonal offset of 20. Before the start the
                // offset is reset to 0.
                if (mScrollView.getScrollY() - diagonalStartY > 0) {
                    mImageMultiDiagonal.updateDiagonal(mImageMultiDiagonal.getWidth(),
                            mImageMultiDiagonal.getHeight(),
                            (int) ((mScrollView.getScrollY() - diagonalStartY) / (heightRemaining / AppConstants.diagonalCutHeight)));
                    mImageMultiDiagonal.invalidate();
                } else {
                    mImageMultiDiagonal.updateDiagonal(mImageMultiDiagonal.getWidth(),
                            mImageMultiDiagonal.getHeight(),
                            0);
                    mImageMultiDiagonal.invalidate();
                }
                // Past one full booking-section height, the header book button replaces the share
                // button and its parent.
                if (alpha > 1) {
                    mButtonBook.setVisibility(View.VISIBLE);
                    mImageShare.setVisibility(View.INVISIBLE);
                    ((View) mImageShare.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    mImageShare.setVisibility(View.VISIBLE);
                    ((View) mImageShare.getParent()).setVisibility(View.VISIBLE);
                    mButtonBook.setVisibility(View.GONE);
                }
                // The booking section and the "another time" link fade together, fully visible
                // while alpha is 0 or less.
                if (alpha <= 0) {
                    relativeLayoutBooking.setAlpha(1);
                    bookAnotherTimeWithDealTv.setAlpha(1);
                } else {
                    relativeLayoutBooking.setAlpha(1 - alpha);
                    bookAnotherTimeWithDealTv.setAlpha(1 - alpha);
                }
                // At the very top the animated title is hidden. Between 0 and 1 it fades in with
                // the scroll. Above 1 these views are left as they were.
                if (alphaFirst == 0) {
                    mTextNameRestaurantAnim.setVisibility(View.GONE);
                    mImageShare.setVisibility(View.VISIBLE);
                    ((View) mImageShare.getParent()).setVisibility(View.VISIBLE);
                    mButtonHeaderApply.setVisibility(View.GONE);
                    mButtonBook.setVisibility(View.GONE);
                } else if (!(alphaFirst > 1)) {
                    mTextNameRestaurantAnim.setVisibility(View.VISIBLE);
                    mImageShare.setVisibility(View.VISIBLE);
                    ((View) mImageShare.getParent()).setVisibility(View.VISIBLE);
                    mButtonBook.setVisibility(View.GONE);
                    mTextNameRestaurantAnim.setAlpha(alphaFirst);
                }
                Log.e("alpha", alphaFirst + " " + alpha);
            }
        });
    }

    /**
     * The header apply button starts hidden whatever applyAvailable is. The scroll listener is
     * then installed.
     */
    protected void initScrollEffects(boolean applyAvailable) {
        if (applyAvailable) {
            mButtonHeaderApply.setVisibility(View.GONE);
        } else {
            mButtonHeaderApply.setVisibility(View.GONE);
        }
        setupScrollListener();
    }

    /**
     * When the restaurant and promotion have loaded, both are packed into one JSON item. The
     * restaurant's promotions are first copied into its tabledb promotions field. Otherwise an
     * empty item is sent.
     */
    public void openDealList(AppConstants.DealType dealType, String titleDeal, String promoteCode) {
        RestaurantPromotionSingleItem single = new RestaurantPromotionSingleItem();
        if (restaurantFullItem != null && promotion != null) {
            single.setPromotion(promotion);
            restaurantFullItem.setPromotionTabledb(restaurantFullItem.getPromotions());
            single.setRestaurant(new RestaurantDetailItem(restaurantFullItem));
        }
        Intent intent = new Intent(DealsDetailActivity.this, DealListActivity.class);
        intent.putExtra("BUNDLE_DEAL_TYPE", dealType);
        intent.putExtra("BUNDLE_TITLE_DEAL", titleDeal);
        intent.putExtra("BUNDLE_DEAL_PROMOTION", new Gson().toJson(single));
        intent.putExtra("BUNDLE_DEAL_PROMOTE_CODE", promoteCode);
        startActivity(intent);
    }

    @Override
    public void showRestaurantInfo(RestaurantFullItem item, String errorMessage) {
        // The restaurant block and pager shimmers stop whether or not the request failed.
        restaurantDetailView.resetView();
        restaurantDetailView.stopShimmer();
        Logger.debug("getRestaurantDetailResponse");
        dealSuggestVp.stopShimmer();
        dealSuggestVp.hideShimmer();
        if (TextUtils.isEmpty(errorMessage)) {
            restaurantFullItem = item;
            // A response without an outlet name keeps the name already known.
            restaurantName = TextUtils.isEmpty(item.getRestaurantNameWithOutlet()) ? restaurantName
                    : item.getRestaurantNameWithOutlet();
            bindRestaurantDetail();
            bindOtherDeals();
            // With no promotion yet, or a sold-out one, no form is built and the progress dialog
            // is dismissed. Otherwise initReservation still requires the promotion's start date.
            if (promotion == null || promotion.isSoldOut()) {
                ProgressDialogFragment.dismissProgress();
            } else {
                Logger.debug("getRestaurantDetailResponse initReservation");
                initReservation();
            }
            restaurantRequestOk = true;
            trackDealIblView();
        } else {
            // On failure, the restaurant block and other deals are hidden, and restaurantRequestOk
            // marks the request for retry.
            llRestaurantDetail.setVisibility(View.GONE);
            viewOtherDeals.setVisibility(View.GONE);
            ProgressDialogFragment.dismissProgress();
            restaurantRequestOk = false;
        }
        restaurantDetailReady = true;
        checkAllLoaded(errorMessage);
    }

    /**
     * Shows at most five similar deals, without the one on screen.
     */
    @Override
    public void showSimilarDeals(List<RestaurantPromotionSingleItem> promotionList, int total, String errorMessage) {
        shimmerSimilarLayout.setVisibility(View.GONE);
        shimmerSimilarLayout.stopShimmerAnimation();
        if (similarDealsAdapter == null || ListUtils.isNullOrEmpty(promotionList)) {
            similarView.setVisibility(View.GONE);
        } else {
            int numDealToRemove = -1;
            for (int i = 0; i < promotionList.size(); i++) {
                // Matching uses the current promotion's id. Similar deals are requested only with
                // a promotion, so it is set here.
                if (promotionList.get(i).getPromotion() != null && promotionList.get(i).getPromotion().getId()
                        .equalsIgnoreCase(promotion.getId())) {
                    numDealToRemove = i;
                    break;
                }
            }
            if (numDealToRemove != -1) {
                promotionList.remove(numDealToRemove);
            }
            // Removing the current deal can empty the list. The section is then hidden, and the
            // flags are still updated before returning.
            if (ListUtils.isNullOrEmpty(promotionList)) {
                similarView.setVisibility(View.GONE);
                similarLoaded = true;
                similarRequestOk = TextUtils.isEmpty(errorMessage);
                checkAllLoaded(errorMessage);
                return;
            }
            // For example, 7 results with the current deal among them leave 6, of which the first
            // 5 are shown.
            if (promotionList.size() > 5) {
                promotionList = promotionList.subList(0, 5);
            }
            similarDealsAdapter.setDeals(promotionList);
            similarDealsAdapter.setLabel(promotion.getTabledbDeal().getDealType());
            similarResRc.setVisibility(View.VISIBLE);
        }
        similarLoaded = true;
        similarRequestOk = TextUtils.isEmpty(errorMessage);
        checkAllLoaded(errorMessage);
    }

    /**
     * The status bar style is set before super.onCreate, and views are bound right after the
     * layout is inflated.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_detail);

        unbinder = ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        mTextMoreInfo.setVisibility(View.VISIBLE);
        mReservationPlaceView.setVisibility(View.GONE);
        // The book button and form stay locked until the reservation presenter reports loaded in
        // onLoading.
        rlGo.setClickable(false);
        reservationFormWidget.setDisabled(true);
        mGoTv.setText(R.string.book_deail_deal);

        // On the id-only path the extra is absent. Gson returns null for a null string, which
        // leaves promotion null.
        promotion = new Gson().fromJson(getIntent().getStringExtra("PROMOTION_ITEM"),
                PromotionItem.class);
        restaurantId = getIntent().getIntExtra("RESTAURANT_ID", -1);
        restaurantName = getIntent().getStringExtra("RESTAURANT_NAME");

        // The view event is tracked and dealId set only when a full promotion came with the
        // intent. Otherwise showDealDetail sets dealId.
        if (promotion != null && !TextUtils.isEmpty(promotion.getId())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("DealName", promotion.getTitle());
            params.put("DealType", promotion.getTabledbDeal() != null ? promotion
                    .getTabledbDeal().getDealType() : "");

            HGWApplication.trackEventWithParams("New", "DealViews", params, promotion.getTitle());

            dealId = promotion.getId();
        }

        promotionIdExtra = getIntent().getStringExtra("PROMOTION_ID");
        dealTypeExtra = getIntent().getStringExtra("DEAL_TYPE");

        if (shouldResizeLayout()) {
            resizeDealInfoLayout();
        }
        restaurantDetailView.showShimmer();
        dealSuggestVp.showShimmer();

        reservationFormWidget.resetToDefaults();

        // The presenters must exist before loadDealDetail, which sends requests through them
        // straight away. The similar-deals adapter must also exist before results arrive, since
        // showSimilarDeals hides the section when it is null.
        initPresenters();
        setupSimilarList();
        setupSuggestPager();
        initScrollEffects(shouldShowBookButton());
        loadDealDetail();
        setupClickListeners();

        ++AppConstants.dealDetailOpenCount;

        // The counter is a static and grows by one on every open of this screen. The reminder is
        // scheduled only on the opening where it reaches exactly 4, and only if the reminder has
        // not been set yet and the user logged in by phone. It shows after 10 seconds with the
        // screen in the foreground, unless onDestroy removes it first.
        if (AppConstants.dealDetailOpenCount == 4 && !HomePreference.getInstance().isReservationReminder()
                && UserProfilePreference.getInstance().isUserLoginByPhone()) {
            reminderHandler = new Handler();
            reminderHandler.postDelayed(reminderRunnable, 10000);
        }
        HGWApplication.trackScreen("PromoView");
    }

    /**
     * Releases everything onCreate set up: bound views, the event bus registration, the three
     * presenters and any scheduled reminder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();

        EventBus.getDefault().unregister(this);

        if (reservationPresenter != null) {
            reservationPresenter.destroy();
        }

        if (restaurantPresenter != null) {
            restaurantPresenter.onDestroy();
        }

        if (dealPresenter != null) {
            dealPresenter.onDestroy();
        }

        if (reminderHandler != null) {
            reminderHandler.removeCallbacks(reminderRunnable);
        }

        // Undoes this opening's count while the reminder has not been shown. For example, a count
        // of 4 drops back to 3, so the next opening reaches 4 again and schedules the reminder
        // anew.
        if (!HomePreference.getInstance().isShowReservationReminder() && AppConstants.dealDetailOpenCount >= 4) {
            --AppConstants.dealDetailOpenCount;
        }
    }

    /**
     * Stops every shimmer and cancels a pending reminder. onResume schedules it again with a full
     * delay.
     */
    @Override
    protected void onPause() {
        super.onPause();
        restaurantDetailView.stopShimmer();
        dealSuggestVp.stopShimmer();
        shimmerSimilarLayout.stopShimmerAnimation();
        dealHeaderShimmer.stopShimmerAnimation();
        termShimmer.stopShimmerAnimation();
        dealShimmer.stopShimmerAnimation();
        if (reminderHandler != null) {
            reminderHandler.removeCallbacks(reminderRunnable);
        }
    }

    /**
     * Clears the handler before showing the dialog, so later lifecycle calls neither cancel nor
     * reschedule a reminder that has already been shown.
     */
    private Runnable reminderRunnable = new Runnable() {
        @Override
        public void run() {
            reminderHandler = null;
            ReminderDialogFragment reminderDialogFragment = new ReminderDialogFragment();
            reminderDialogFragment.setHeaderText(getString(R.string.title_deal_reminder));
            reminderDialogFragment.setContentText(getString(R.string.deal_content_reminder));
            reminderDialogFragment.show(getSupportFragmentManager(), "");
        }
    };

    /**
     * Restarts every shimmer, including ones already hidden. A pending reminder restarts its full
     * 10-second wait.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restaurantDetailView.startShimmer();
        dealSuggestVp.startShimmer();
        shimmerSimilarLayout.startShimmerAnimation();
        dealHeaderShimmer.startShimmerAnimation();
        termShimmer.startShimmerAnimation();
        dealShimmer.startShimmerAnimation();
        if (reminderHandler != null) {
            reminderHandler.removeCallbacks(reminderRunnable);
            reminderHandler.postDelayed(reminderRunnable, 10000);
        }
        // Applies a date/time event that arrived while the app was in the background.
        if (pendingReservationRefresh) {
            reservationFormWidget.dismissDatePicker();
            initReservation();
            pendingReservationRefresh = false;
        }
    }

    /**
     * Hook that lets a subclass skip the header resizing and overlay coloring.
     */
    protected boolean shouldResizeLayout() {
        return true;
    }

    /**
     * Passed to initScrollEffects in onCreate.
     */
    protected boolean shouldShowBookButton() {
        return true;
    }

    @Override
    public void showMoreSimilarDeals(List<RestaurantPromotionSingleItem> promotions, String errorMessage) {

    }

    @Override
    public void showMostPopularDeals(List<RestaurantPromotionSingleItem> promotions, int total, String errorMessage) {

    }

    @Override
    public void showExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> promotions, int total, String errorMessage) {

    }

    @Override
    public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> items, int total, String errorMessage) {

    }

    @Override
    public void showDealsNearYou(RestaurantBuildingInGroupItemData mBuildingInGroupData, int total, boolean hasMore, String errorMessage) {

    }

    @Override
    public void showMoreDealsOfType(List<RestaurantPromotionSingleItem> promotions, String errorMessage) {

    }

    @Override
    public void showOnlyForTodayDeals(List<RestaurantPromotionSingleItem> promotions, int total, String errorMessage) {

    }

    @Override
    public void showDealsOfType(List<RestaurantPromotionSingleItem> list, int total, String errorMessage) {

    }

    @Override
    public void showInspiredDeals(List<RestaurantPromotionSingleItem> promotions, int total, String errorMessage) {

    }

    @Override
    public void showSubmissions(ArrayList<SubmissionItem> list, String errorMessage) {

    }

    @Override
    public void showMoreDealsNearYou(RestaurantBuildingInGroupItemData mBuildingInGroupData, boolean hasMore, String errorMessage) {

    }

    @Override
    public void showMoreInspiredDeals(List<RestaurantPromotionSingleItem> promotions, String errorMessage) {

    }

    @Override
    public void showMoreOnlyForTodayDeals(List<RestaurantPromotionSingleItem> promotions, String errorMessage) {

    }

    @Override
    public void showFeaturedDeals(List<RestaurantPromotionSingleItem> list, int total, String errorMessage) {

    }

    @Override
    public void showPhotos(ArrayList<RestaurantPhotoItem> items, int page, String errorMessage) {

    }

    @Override
    public void showMoreMostPopularDeals(List<RestaurantPromotionSingleItem> promotionItems, String errorMessage) {

    }

    @Override
    public void showAllPhotos(ArrayList<RestaurantPhotoItem> rpItems, String errorMessage) {

    }

    @Override
    public void showMoreExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> promotionItems, String errorMessage) {

    }

    @Override
    public void showMoreFeaturedDeals(List<RestaurantPromotionSingleItem> promotions, String errorMessage) {

    }

    @Override
    public void showSubmissionsPage(ArrayList<SubmissionItem> list, int page, String errorMessage) {

    }

    /**
     * Any non-null EventMarker marks the form for refresh. In the foreground it is handled at
     * once: the date picker closes and, for an available deal, the form is rebuilt. Otherwise
     * onResume does the refresh.
     */
    @Subscribe
    public void updateDateTimeReservation(EventMarker eventMarker) {
        if (eventMarker != null) {
            pendingReservationRefresh = true;
            if (1 != 0 && HGWApplication.isAppInForeground()) {
                reservationFormWidget.dismissDatePicker();
                if (promotion != null && !promotion.isSoldOut()) {
                    initReservation();
                }
                pendingReservationRefresh = false;
            }
        }
    }
}
