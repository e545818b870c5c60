/*
 * Finds each view of the deals screen by resource id inside an inflated layout and stores it in a
 * matching field of a DealsFragment, then clears those same fields when unbind is called. The
 * constructor and unbind form a pair that shares one piece of state, the target reference. The
 * constructor must run on the UI thread on a layout that contains every id listed. Unbind may run
 * only once after that. The fragment's fields are only valid between the two calls.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.DealSuggestViewPager;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DealsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. It stays set until unbind, and null afterwards
   * marks the bindings as already cleared.
   */
  private DealsFragment target;

  /**
   * Each lookup is required: a missing id, or a view of the wrong class, makes the ButterKnife
   * helper throw, with the quoted text naming the field in the message. A failure part way through
   * leaves the fields assigned before it set and the rest untouched.
   */
  @UiThread
  public DealsFragment_ViewBinding(DealsFragment target, View source) {
    this.target = target;

    // Several RecyclerViews are bound here, one for each deal section. The fragment gets the view
    // objects only, and adapters are not set here.
    target.rvInspiredData = Utils.findRequiredViewAsType(source, R.id.deal_rv_inspired_data, "field 'rvInspiredData'", RecyclerView.class);
    target.mDealRvRepay = Utils.findRequiredViewAsType(source, R.id.deal_rv_repay_save_up, "field 'mDealRvRepay'", RecyclerView.class);
    target.mDealExclusiveData = Utils.findRequiredViewAsType(source, R.id.deal_rv_exclusive_data, "field 'mDealExclusiveData'", RecyclerView.class);
    // Each deal section has its own ShimmerLayout placeholder, bound separately so the fragment
    // can show or hide loading for one section at a time.
    target.mShimmerTopModule = Utils.findRequiredViewAsType(source, R.id.shimmer_top_module, "field 'mShimmerTopModule'", ShimmerLayout.class);
    target.mShimmerBestDiningVouchers = Utils.findRequiredViewAsType(source, R.id.shimmer_best_dining_voucher, "field 'mShimmerBestDiningVouchers'", ShimmerLayout.class);
    target.mShimmerFeatured = Utils.findRequiredViewAsType(source, R.id.shimmer_featured, "field 'mShimmerFeatured'", ShimmerLayout.class);
    target.mShimmerMosPopular = Utils.findRequiredViewAsType(source, R.id.shimmer_most_popular, "field 'mShimmerMosPopular'", ShimmerLayout.class);
    target.mShimmerOnlyForToday = Utils.findRequiredViewAsType(source, R.id.shimmer_only_for_today, "field 'mShimmerOnlyForToday'", ShimmerLayout.class);
    target.mShimmerInspired = Utils.findRequiredViewAsType(source, R.id.shimmer_inspired, "field 'mShimmerInspired'", ShimmerLayout.class);
    target.mShimmerMap = Utils.findRequiredViewAsType(source, R.id.shimmer_map, "field 'mShimmerMap'", ShimmerLayout.class);
    target.mVpDealSuggest = Utils.findRequiredViewAsType(source, R.id.dealSuggestVp, "field 'mVpDealSuggest'", DealSuggestViewPager.class);
    // findRequiredView does no cast, so this field and the other untyped ones receive the view as
    // a plain View, whatever its concrete layout class.
    target.mDealTopModuleGroup = Utils.findRequiredView(source, R.id.deal_top_module_group, "field 'mDealTopModuleGroup'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImg'", ImageView.class);
    target.mDealViewMarginTop = Utils.findRequiredView(source, R.id.deal_view_margin_top, "field 'mDealViewMarginTop'");
    target.mViewMainDeals = Utils.findRequiredView(source, R.id.viewMainDeals, "field 'mViewMainDeals'");
    target.mapContent = Utils.findRequiredViewAsType(source, R.id.mapContent, "field 'mapContent'", FrameLayout.class);
    target.rlBestDiningVouchersHeader = Utils.findRequiredView(source, R.id.rl_best_dining_vouchers_header, "field 'rlBestDiningVouchersHeader'");
    target.tvBestDiningVoucherSeeAll = Utils.findRequiredViewAsType(source, R.id.txt_best_dining_vouchers_see_all, "field 'tvBestDiningVoucherSeeAll'", TextView.class);
    target.mLoadMore = Utils.findRequiredView(source, R.id.deal_load_more, "field 'mLoadMore'");
    target.llBestDiningVouchersGroup = Utils.findRequiredView(source, R.id.ll_best_dining_vouchers_group, "field 'llBestDiningVouchersGroup'");
    target.rvBestDiningVouchers = Utils.findRequiredViewAsType(source, R.id.rv_best_dining_vouchers, "field 'rvBestDiningVouchers'", RecyclerView.class);
    // The typed lookups check the class at bind time. If the layout's element for this id is not a
    // RelativeLayout, binding fails here, not later when the field is used.
    target.rlDealData = Utils.findRequiredViewAsType(source, R.id.deal_data_group, "field 'rlDealData'", RelativeLayout.class);
    target.rvFeaturedData = Utils.findRequiredViewAsType(source, R.id.deal_rv_featured_data, "field 'rvFeaturedData'", RecyclerView.class);
    target.rvFishingLoheiDealData = Utils.findRequiredViewAsType(source, R.id.deal_rv_fishing_lohei_data, "field 'rvFishingLoheiDealData'", RecyclerView.class);
    target.rvMostPopularData = Utils.findRequiredViewAsType(source, R.id.deal_rv_most_popular_data, "field 'rvMostPopularData'", RecyclerView.class);
    target.rvOnlyForTodayData = Utils.findRequiredViewAsType(source, R.id.deal_rv_only_for_today_data, "field 'rvOnlyForTodayData'", RecyclerView.class);
    target.mExclusiveGroup = Utils.findRequiredView(source, R.id.deal_ll_exclusive_group, "field 'mExclusiveGroup'");
    target.mShimmerExclusive = Utils.findRequiredViewAsType(source, R.id.shimmer_exclusive, "field 'mShimmerExclusive'", ShimmerLayout.class);
    target.mDealFeaturedGroup = Utils.findRequiredView(source, R.id.deal_ll_featured_group, "field 'mDealFeaturedGroup'");
    target.mDealMostPopularGroup = Utils.findRequiredView(source, R.id.deal_most_popular_group_ll, "field 'mDealMostPopularGroup'");
    target.mDealOnlyTodayGroup = Utils.findRequiredView(source, R.id.deal_ll_only_for_today_group, "field 'mDealOnlyTodayGroup'");
    target.mDealInspiredGroup = Utils.findRequiredView(source, R.id.deal_ll_get_inspired_group, "field 'mDealInspiredGroup'");
    // Bound as the app's StyledTextView, not a plain TextView, so the layout element must be that
    // widget or a subclass.
    target.tvPlaceNearMe = Utils.findRequiredViewAsType(source, R.id.deal_txt_title_deal_near_you, "field 'tvPlaceNearMe'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealsFragment target = this.target;
    // Guards the once-only rule, for example an unbind repeated after the fragment's view has
    // already been destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the fragment holds no
    // views once its layout is gone. A binding added to the constructor also needs a matching line
    // in this list.
    target.rvInspiredData = null;
    target.mDealRvRepay = null;
    target.mDealExclusiveData = null;
    target.mShimmerTopModule = null;
    target.mShimmerBestDiningVouchers = null;
    target.mShimmerFeatured = null;
    target.mShimmerMosPopular = null;
    target.mShimmerOnlyForToday = null;
    target.mShimmerInspired = null;
    target.mShimmerMap = null;
    target.mVpDealSuggest = null;
    target.mDealTopModuleGroup = null;
    target.mScrollView = null;
    target.locationImg = null;
    target.mDealViewMarginTop = null;
    target.mViewMainDeals = null;
    target.mapContent = null;
    target.rlBestDiningVouchersHeader = null;
    target.tvBestDiningVoucherSeeAll = null;
    target.mLoadMore = null;
    target.llBestDiningVouchersGroup = null;
    target.rvBestDiningVouchers = null;
    target.rlDealData = null;
    target.rvFeaturedData = null;
    target.rvFishingLoheiDealData = null;
    target.rvMostPopularData = null;
    target.rvOnlyForTodayData = null;
    target.mExclusiveGroup = null;
    target.mShimmerExclusive = null;
    target.mDealFeaturedGroup = null;
    target.mDealMostPopularGroup = null;
    target.mDealOnlyTodayGroup = null;
    target.mDealInspiredGroup = null;
    target.tvPlaceNearMe = null;
  }
}
