/*
 * Shows one prepaid voucher group: its header, the vouchers in it, the restaurants where they can
 * be redeemed, and a proceed-to-payment bar. The screen starts either with a full group item or
 * with only a group id. In both cases the presenter loads the vouchers, and the view callbacks
 * below fill the screen in steps. First showVoucherItems runs, then showVoucherRestaurants and
 * showVoucherRestaurantDetail. Shimmer placeholders are started for each pending part and stopped
 * when its callback arrives. The share text is built in two passes, and the share icon stays
 * hidden until the second pass succeeds.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import hgw.android.app.R;

import app.log.Logger;
import hgwr.android.app.adapter.VoucherDetailAdapter;
import hgwr.android.app.adapter.VoucherRestaurantAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.callback.VoucherActionListener;
import hgwr.android.app.contract.voucher.VoucherFilterView;
import hgwr.android.app.contract.voucher.VoucherRestaurantView;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.domain.response.voucher.VoucherGroupItemData;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.mvp.voucher.impl.VoucherInfoPresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.widget.HGWImageLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class VoucherGroupDetailActivity extends BaseActivity implements VoucherRestaurantView {

    @BindView(R.id.llProceed)
    View llProceed;

    @BindView(R.id.btnProceed)
    Button btnProceed;

    @BindView(R.id.tvDealType)
    TextView tvDealType;

    @BindView(R.id.tvVoucherGroupName)
    TextView tvVoucherGroupName;

    @BindView(R.id.tvVoucherGroupTitle)
    TextView tvVoucherGroupTitle;

    @BindView(R.id.ivVoucherGroup)
    HGWImageLoadingView ivVoucherGroup;

    @BindView(R.id.tvRedeemToDate)
    TextView tvRedeemToDate;

    @BindView(R.id.rvVoucherList)
    RecyclerView rvVoucherList;

    @BindView(R.id.shimmer_voucher_list)
    ShimmerLayout shimmerVoucherList;

    @BindView(R.id.rlRedeemAtHeader)
    View rlRedeemAtHeader;

    @BindView(R.id.txt_redeem_at_see_all)
    TextView tvRedeemAtSeeAll;

    @BindView(R.id.rvRestaurant)
    RecyclerView rvRestaurant;

    @BindView(R.id.shimmer_top)
    ShimmerLayout shimmerTop;

    @BindView(R.id.shimmer_redeem_at)
    ShimmerLayout shimmerRedeemAt;

    @BindView(R.id.llTermsAndConditions)
    View llTermsAndConditions;

    @BindView(R.id.tvTermsAndConditions)
    TextView tvTermsAndConditions;

    @BindView(R.id.scrollView)
    NestedScrollView svReservationConfirm;

    @BindView(R.id.viewHeaderAnim)
    LinearLayout mViewHeaderAnim;

    @BindView(R.id.llVoucherGroupTitleHeader)
    View llVoucherGroupTitleHeader;

    @BindView(R.id.tvVoucherGroupNameAnim)
    TextView tvTitleVoucherGroupName;

    @BindView(R.id.toolbar)
    Toolbar mToolBarAmin;

    /**
     * Created anew on each voucher response. proceedCart, seeAllRedeemedRestaurant,
     * onActivityResult and voucherListener read it, so those paths rely on showVoucherItems having
     * received a non-empty list.
     */
    VoucherDetailAdapter voucherListAdapter;

    VoucherFilterView voucherGroupPresenter;
    VoucherRestaurantAdapter restaurantListAdapter;
    Unbinder unbinder;
    /**
     * Comes from the launching intent, or, on the id-only path, from the first voucher's first
     * group once vouchers arrive. bindVoucherGroup and both share builders read it.
     */
    VoucherGroupItemData voucherGroupItem;
    String voucherGroupId;
    /**
     * Stays empty until buildShareBody runs. share() does nothing while it is empty.
     */
    String  shareBody = "";

    /**
     * Callbacks from the voucher list adapter. They keep the proceed bar in step with the current
     * selection and open the detail of a tapped voucher.
     */
    VoucherActionListener voucherListener = new VoucherActionListener() {
        @Override
        public void onCancel() {
            // data[0] is the total of the selected vouchers, divided by 100 for display. For
            // example, 2550 becomes "PROCEED (S$ 25.50)". A total of zero hides the bar.
            double[] data = VoucherItemData.getTotalPaid(voucherListAdapter.getVouchers());
            if (data[0] > 0) {
                llProceed.setVisibility(View.VISIBLE);
                btnProceed.setText(String.format("PROCEED (S$ %.2f)", data[0] / 100));
            } else {
                llProceed.setVisibility(View.GONE);
            }
        }

        @Override
        public void onVoucherSelected(VoucherItemData item) {
            if (item != null) {
                Logger.info("item clicked openVoucherDetail: " + item);
                openVoucherDetail(item);
            }
        }
    };

    /**
     * Only Restaurant objects open the restaurant screen. Any other object passed by the adapter
     * is ignored.
     */
    ResultCallback restaurantListener = new ResultCallback() {
        @Override
        public void accept(Object object) {
            if (object instanceof Restaurant) {
                RestaurantDetailItem item = new RestaurantDetailItem((Restaurant) object);
                RestaurantDetailActivity.startWithItem(VoucherGroupDetailActivity.this, item.getId(), item);
            }
        }
    };

    /**
     * Copies only id, deal types, title, image, dates and terms from the wrapper's group into a
     * fresh item, so onCreate can bind the header before any network call. The calling context's
     * class is stored as the payment root class in the application singleton.
     */
    public static void navigateToVoucherGroupDetail(Context context, VoucherGroupWrapperItemData item) {
        Intent intent = new Intent(context, VoucherGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        VoucherGroupItemData data = new VoucherGroupItemData();
        data.setId(item.getGroupPrepaidVoucher().getId());
        data.setDealTypes(item.getGroupPrepaidVoucher().getDealTypes());
        data.setTitle(item.getGroupPrepaidVoucher().getTitle());
        data.setGroupVoucherImage(item.getGroupPrepaidVoucher().getGroupVoucherImage());
        data.setStartDate(item.getGroupPrepaidVoucher().getStartDate());
        data.setEndDate(item.getGroupPrepaidVoucher().getEndDate());
        data.setTermsConditions(item.getGroupPrepaidVoucher().getTermsConditions());
        bundle.putParcelable("voucher_group_item", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
        Logger.info("navigateToVoucherGroupDetailScreen ");
        HGWApplication.getInstance().setPaymentRootClass(context.getClass());
    }

    /**
     * Id-only entry. onCreate then shows the top shimmer and binds the header only after
     * showVoucherItems delivers the group.
     */
    public static void navigateToVoucherGroupDetailById(Context context, String voucherGroupId) {
        Intent intent = new Intent(context, VoucherGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("voucher_group_id", voucherGroupId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        HGWApplication.getInstance().setPaymentRootClass(context.getClass());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The light status bar setting is applied before super.onCreate.
        setLightStatusBar(this,false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_group_detail);
        unbinder = ButterKnife.bind(this, this);
        Logger.info("navigateToVoucherGroupDetailScreen 1");
        voucherGroupPresenter = new VoucherInfoPresenter(this);
        Logger.info("navigateToVoucherGroupDetailScreen 2");
        shareBody = "";
        // The share icon and its parent are hidden until buildShareFinalBody has built a share
        // text.
        findViewById(R.id.ivShare).setVisibility(View.GONE);
        ((View) findViewById(R.id.ivShare).getParent()).setVisibility(View.GONE);
        this.voucherGroupItem = getIntent().getParcelableExtra("voucher_group_item");
        this.voucherGroupId = getIntent().getStringExtra("voucher_group_id");

        Logger.info("navigateToVoucherGroupDetailScreen 3w" + voucherGroupItem);
        Logger.info("navigateToVoucherGroupDetailScreen 3s" + voucherGroupId);
        // The item extra takes precedence. When it is present, the id extra is not read again
        // here, and showVoucherItems skips its header-binding branch because voucherGroupId is
        // then empty.
        if (this.voucherGroupItem != null) {
            svReservationConfirm.setVisibility(View.VISIBLE);
            Logger.info("navigateToVoucherGroupDetailScreen 31" + voucherGroupItem);
            bindVoucherGroup();
            Logger.info("navigateToVoucherGroupDetailScreen 32s" + voucherGroupItem);
            setupScrollListener();
            Logger.info("navigateToVoucherGroupDetailScreen 33" + voucherGroupId);
            voucherGroupPresenter.loadGroupVouchers(voucherGroupItem.getId());
            Logger.info("voucherGroupItemData API" + voucherGroupItem);
            // The header is already bound, so only the voucher list and redeem-at sections show
            // loading placeholders.
            shimmerVoucherList.setVisibility(View.VISIBLE);
            shimmerVoucherList.startShimmerAnimation();
            shimmerRedeemAt.setVisibility(View.VISIBLE);
            shimmerRedeemAt.startShimmerAnimation();
        } else if (!TextUtils.isEmpty(voucherGroupId)) {
            Logger.info("voucherGroupId API " + voucherGroupId);
            voucherGroupPresenter.loadGroupVouchers(voucherGroupId);
            shimmerTop.setVisibility(View.VISIBLE);
            shimmerTop.startShimmerAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners. A second unbind call would throw, so this
        // must run once per bind.
        unbinder.unbind();
        voucherGroupPresenter.onDestroy();
    }

    @Override
    public void showVoucherItems(List<VoucherItemData> items, String error) {
        // Both possible placeholders are stopped whichever entry path was taken; stopping one that
        // never started is harmless here.
        shimmerVoucherList.setVisibility(View.GONE);
        shimmerVoucherList.stopShimmerAnimation();
        shimmerTop.setVisibility(View.GONE);
        shimmerTop.stopShimmerAnimation();
        if (items != null && items.size() > 0) {
            this.voucherListAdapter = new VoucherDetailAdapter();
            this.voucherListAdapter.setListener(voucherListener);
            this.voucherListAdapter.setVouchers(items);

            // Vertical scrolling is turned off so the list does not scroll on its own inside the
            // NestedScrollView; the outer scroll view moves it instead.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvVoucherList.setLayoutManager(layoutManager);
            rvVoucherList.setHasFixedSize(true);
            rvVoucherList.setVisibility(View.VISIBLE);
            rvVoucherList.setAdapter(this.voucherListAdapter);
            // Id-only path: the header is bound from the first voucher's first group, and the
            // redeem-at shimmer starts here because onCreate did not start it.
            if (!TextUtils.isEmpty(voucherGroupId)) {
                shimmerRedeemAt.setVisibility(View.VISIBLE);
                shimmerRedeemAt.startShimmerAnimation();
                if (items.get(0).getGroups() != null && items.get(0).getGroups().size() > 0) {
                    this.voucherGroupItem = items.get(0).getGroups().get(0).getGroupPrepaidVoucher();
                    if (voucherGroupItem != null) {
                        svReservationConfirm.setVisibility(View.VISIBLE);
                        bindVoucherGroup();
                        setupScrollListener();
                    }
                }
            }

            // Asks for the restaurants that accept these vouchers; the answer arrives in
            // showVoucherRestaurants.
            List<String> ids = VoucherItemData.extractOnlyIdList(items);
            voucherGroupPresenter.loadVoucherRestaurants(ids);

            // Divided by 100 for display. For example, a minimum of 500 shows 5.0 in the save-more
            // text, while zero or less hides the title.
            double charge = VoucherItemData.findTheMinimumChangeAmount(items);
            charge = charge / 100;
            if (charge > 0) {
                tvVoucherGroupTitle.setVisibility(View.VISIBLE);
                tvVoucherGroupTitle.setText(String.format(getString(R.string.voucher_save_more), charge));
            } else {
                tvVoucherGroupTitle.setVisibility(View.GONE);
            }
            buildShareBody(items);
        } else {
            // No vouchers means no restaurants either: this stops the redeem-at shimmer and hides
            // its header.
            showRedeemAtRestaurants(null, 0);
            tvVoucherGroupTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and the terms section from voucherGroupItem. It does nothing when the item
     * is null.
     */
    private void bindVoucherGroup() {
        if (voucherGroupItem != null) {
            if (TextUtils.isEmpty(voucherGroupItem.getDealTypes())) {
                tvDealType.setVisibility(View.GONE);
            } else {
                tvDealType.setVisibility(View.VISIBLE);
                tvDealType.setText(voucherGroupItem.getDealTypes());
            }

            tvVoucherGroupName.setText(voucherGroupItem.getTitle());
            // The title goes both to the main header and to the collapsed header that
            // setupScrollListener fades in.
            tvTitleVoucherGroupName.setText(voucherGroupItem.getTitle());
            // The image view is sized using ratio 3 by 2 and twice the standard side margin before
            // the image loads.
            ImageUtils.setViewSizeWithMargin(this, ivVoucherGroup, 3, 2,
                    getResources().getDimensionPixelOffset(R.dimen.left_right_standard_margin) * 2);
            ivVoucherGroup.resizeProgressBar();
            ivVoucherGroup.loadImage(this, voucherGroupItem.getGroupVoucherImage());

            tvRedeemToDate.setText(voucherGroupItem.getRedeemValidText());
            Logger.info("voucherGroupItemData getTermsConditions before" + voucherGroupItem.getTermsConditions());
            // Terms that are null, empty or only whitespace hide the whole section. Otherwise they
            // are rendered as HTML.
            if (TextUtils.isEmpty(voucherGroupItem.getTermsConditions())|| voucherGroupItem.getTermsConditions().trim().length() == 0) {

                llTermsAndConditions.setVisibility(View.GONE);
            } else {
                llTermsAndConditions.setVisibility(View.VISIBLE);
                tvTermsAndConditions.setText(Html.fromHtml(voucherGroupItem.getTermsConditions()));
            }
            Logger.info("voucherGroupItemData getTermsConditions before affter");
        }
    }

    @Override
    public void showVoucherRestaurants(List<Restaurant> restaurants, int numberOfRestaurantsHaveVouchers, String error) {
        showRedeemAtRestaurants(restaurants, numberOfRestaurantsHaveVouchers);
    }

    /**
     * Also called with null and 0 when there are no vouchers. Either way, the redeem-at shimmer
     * stops first.
     */
    private void showRedeemAtRestaurants(List<Restaurant> restaurants, int totalCount) {
        shimmerRedeemAt.setVisibility(View.GONE);
        shimmerRedeemAt.stopShimmerAnimation();
        if (restaurants != null && restaurants.size() > 0) {
            rlRedeemAtHeader.setVisibility(View.VISIBLE);
            // "See all" appears only when more restaurants exist than were returned. For example,
            // a total of 12 with 5 shown makes it visible, while 5 with 5 hides it.
            tvRedeemAtSeeAll.setVisibility(totalCount > restaurants.size() ? View.VISIBLE : View.GONE);

            this.restaurantListAdapter = new VoucherRestaurantAdapter();
            this.restaurantListAdapter.setRestaurants(restaurants);
            this.restaurantListAdapter.setListener(restaurantListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvRestaurant.setLayoutManager(layoutManager);
            rvRestaurant.setHasFixedSize(true);
            rvRestaurant.setVisibility(View.VISIBLE);
            rvRestaurant.setAdapter(restaurantListAdapter);

        } else {
            rlRedeemAtHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: results of this kind have no effect on this screen.
     */
    @Override
    public void showAllVoucherRestaurants(List<Restaurant> restaurants, int numberOfRestaurantsHaveVouchers, String error) {

    }

    @Override
    public void showNextVoucherRestaurants(List<Restaurant> restaurants, String error) {

    }

    /**
     * Answer to the detail request made in buildShareBody. It triggers the second share-text pass.
     */
    @Override
    public void showVoucherRestaurantDetail(RestaurantFullItem item, String error) {
        buildShareFinalBody(item);
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btnProceed)
    public void proceedCart() {

        // Only vouchers the user has picked are passed on. The cast requires the returned list to
        // be an ArrayList.
        List<VoucherItemData> vouchers = VoucherItemData.extractBoughtVouchers(voucherListAdapter.getVouchers());

        // Users not logged in by phone go to login first. Request code 3001 matches the case
        // handled in onActivityResult.
        if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
            Intent intent = new Intent(this, VoucherPaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("VOUCHER_LIST_VOUCHER_ITEMS_KEY", (ArrayList<? extends Parcelable>) vouchers);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Log in first; payment continues in onActivityResult
            Intent loginIntent = new Intent(this, LoginSignUpActivity.class);
            startActivityForResult(loginIntent, 3001);
        }
    }

    @OnClick(R.id.txt_redeem_at_see_all)
    public void seeAllRedeemedRestaurant() {
        Intent intent = new Intent(this, RedeemedRestaurantListActivity.class);
        // Passes the ids of every voucher in the list, not only the selected ones.
        intent.putStringArrayListExtra("VOUCHER_IDS", (ArrayList<String>)
                VoucherItemData.extractOnlyIdList(voucherListAdapter.getVouchers()));
        startActivity(intent);

    }

    @OnClick(R.id.ivShare)
    public void share() {
        Logger.info("share body: "+ shareBody);
        if (!TextUtils.isEmpty(shareBody)) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }
    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing VoucherDetailActivity in the task, removing
     * activities above it, instead of stacking a new copy.
     */
    private void openVoucherDetail(VoucherItemData item) {
        Intent intent = new Intent(this, VoucherDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("VOUCHER_DETAIL_ITEM_KEY", item);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Can be called on either entry path once the header is bound. Each call adds another
     * listener.
     */
    public void setupScrollListener() {
        // Fade in the collapsed header as the title header scrolls away
        svReservationConfirm.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // A height of zero, as before layout, is skipped to avoid dividing by zero.
                if (llVoucherGroupTitleHeader != null && llVoucherGroupTitleHeader.getHeight() != 0) {
                    // Scroll offset relative to the title header's height. For example, scrolling
                    // 60px over a 120px header gives alpha 0.5. At offset 0 the overlay is hidden.
                    float scrollRatio =
                            (float)svReservationConfirm.getScrollY()/ llVoucherGroupTitleHeader.getHeight();
                    Logger.info("svReservationConfirm.getScrollY() height: " +svReservationConfirm.getScrollY());
                    Logger.info("mToolBarAmin.getHeight() height: " + mToolBarAmin.getHeight());
                    if (scrollRatio == 0) {
                        mViewHeaderAnim.setVisibility(View.GONE);
                    } else {
                        mViewHeaderAnim.setVisibility(View.VISIBLE);
                        mViewHeaderAnim.setAlpha(scrollRatio);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Same payment launch as proceedCart, done only when login returns RESULT_OK. Any
            // other result leaves the user on this screen.
            case 3001:
                if (Activity.RESULT_OK == resultCode) {
                    List<VoucherItemData> vouchers = VoucherItemData.extractBoughtVouchers(voucherListAdapter.getVouchers());
                    Intent intent = new Intent(this, VoucherPaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("VOUCHER_LIST_VOUCHER_ITEMS_KEY", (ArrayList<? extends Parcelable>) vouchers);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * First pass: uses the first restaurant of the first voucher, taking its slug name or falling
     * back to its restaurant slug. It also asks the presenter for that restaurant's detail. Any
     * exception, such as a voucher without restaurants, is caught and printed, and shareBody keeps
     * its previous value.
     */
    private void buildShareBody(List<VoucherItemData> items) {
        try {
            String slugName = "";
            if (items != null && items.size() > 0) {
                slugName = items.get(0).getRestaurants().get(0).getSlugName();
                try {
                    Logger.info("buildShareBody Body: call IBL" +items.get(0).getRestaurants().get(0).getId());
                    // Wrapped separately so a failing request does not stop the slug fallback and
                    // share text below.
                    voucherGroupPresenter.getRestaurantDetail(items.get(0).getRestaurants().get(0).getId());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(slugName)) {
                    slugName = items.get(0).getRestaurants().get(0).getRestaurantSlug();
                }
            }
            shareBody = voucherGroupItem.getShareBody(slugName);
            Logger.info("buildShareBody Body: " + shareBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second pass: rebuilds the text with the slug from the fetched restaurant, or with an empty
     * slug when the item is null. The share icon is shown only if no exception occurs before that
     * step.
     */
    private void buildShareFinalBody(RestaurantFullItem item) {
        try {
            String slug = "";
            if (item != null) {
                slug = item.getSlug();
            }
            shareBody = voucherGroupItem.getShareBody(slug);
            Logger.info("buildShareFinalBody Body: " + slug);
            Logger.info("buildShareFinalBody Body: " + shareBody);
            findViewById(R.id.ivShare).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.ivShare).getParent()).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
