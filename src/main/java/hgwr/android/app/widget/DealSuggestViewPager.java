/*
 * Shows deal items in a horizontal list that snaps one page at a time, with a row of indicator
 * dots, a shimmer placeholder and paged loading. showItems replaces the list and builds a new
 * adapter, and so do the two setters that convert promotion or deal data and call it. addItems and
 * addDealYouLoveItems append to that list and need the adapter to exist already. When the list
 * reaches its end, the view asks the caller for more only while the last page held at least 10
 * items, and each append ends with dealVp.resetLoading. Item clicks open a deal detail screen or
 * an in-app browser and send tracking events chosen by the source type given to the adapter.
 */
package hgwr.android.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.DealsDetailActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.InAppBrowserActivity;
import hgwr.android.app.adapter.DealImageAdapter;
import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.util.ListUtils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DealSuggestViewPager extends FrameLayout {

    private Unbinder unbinder;

    /**
     * Index of the first visible item, set while scrolling and used by refreshDots to keep the
     * active dot after a rebuild; replacing the items does not reset it.
     */
    private int currentPage = 0;
    /**
     * One ImageView per adapter item, rebuilt by refreshDots; onFirstVisibleChanged indexes into
     * it.
     */
    private ImageView[] dots;
    private int dotCount;

    /**
     * After showItems this is the caller's own list, so later appends also change that list.
     */
    private List<RestaurantPromotionSingleItem> items;

    private DealImageAdapter adapter;

    @BindView(R.id.deal_vp)
    HorizontalLoadMoreRecyclerView dealVp;

    @BindView(R.id.dealDataGroup)
    View dealDataGroup;


    OnLoadMoreListener listener;

    /**
     * True when the last page delivered held 10 or more items; onLoadMore forwards to the listener
     * only while it is set.
     */
    boolean hasMore;

    @BindView(R.id.layoutSilderDot)
    LinearLayout mLayoutSilderDot;

    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmerlayout;

    public DealSuggestViewPager(@NonNull Context context) {
        super(context);
        initView();
    }

    public DealSuggestViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DealSuggestViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds a new adapter over the current items and installs it. setPromotionItems passes 1 and
     * setDealRestaurantPromotionItemListFromDealYouLove passes 0; any value above 0 takes the
     * DealIBLView tracking branch on click.
     */
    private void setupAdapter(int sourceType) {
        adapter = new DealImageAdapter(items, item -> {
            if (item instanceof RestaurantPromotionSingleItem) {
                RestaurantPromotionSingleItem itemData = (RestaurantPromotionSingleItem) item;
                if (itemData.getPromotion() != null) {
                    // A pickedDealType other than 1, compared ignoring case, opens the deal detail
                    // screen; type 1 opens the promotion URL in the in-app browser.
                    if (!"1".equalsIgnoreCase(itemData.getPickedDealType())) {
                        if (!TextUtils.isEmpty(itemData.getPromotion().getId())) {
                            // The Homepage GTM event is sent only when the host is HomeActivity on
                            // tab index 0.
                            if (getContext() instanceof HomeActivity && ((HomeActivity) getContext()).getCurrentTabIndex() == 0) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("DealName", itemData.getPromotion().getTitle());
                                ((HomeActivity) getContext()).application.trackGtmEvent("Homepage", "HomePromotions", map, itemData.getPromotion().getTitle());
                            }
                            DealsDetailActivity.startWithPromotion(itemData.getPromotion(), itemData.getRestaurant().getId(), itemData.getRestaurant().getRestaurantNameWithOutlet(), (Activity) getContext());
                            trackDealYouLoveClick(itemData);
                            HGWApplication.getInstance().trackFirebaseScreen("Picked Deals-IBL Deal");

                        } else {
                            // Without a promotion id the detail screen gets restaurant id 0 and no
                            // name, and the screen tracking above is skipped.
                            DealsDetailActivity.startWithPromotion(itemData.getPromotion(), 0, null, (Activity) getContext());
                        }
                        // Source type above 0 logs a DealIBLView restaurant event with the deal
                        // type, or an empty string when there is none; exceptions there are
                        // printed and the click handling continues.
                        if (sourceType > 0) {
                            try {
                                Logger.info("DealIBLView: " + new Gson().toJson(itemData));
                                String dealType = itemData.getPromotion() != null && itemData.getPromotion().getTabledbDeal() != null ? itemData.getPromotion().getTabledbDeal().getDealType() : "";
                                HGWApplication.getInstance().trackRestaurantEvent("DealIBLView", itemData.getRestaurant().getName(), itemData.getRestaurant().getNeighborhoodName(), itemData.getRestaurant().getPriceAverage(), itemData.getRestaurant().getCuisines(), itemData.getRestaurant().getStreetName(), itemData.getPromotion().getTitle(), dealType);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else
                            HGWApplication.getInstance().trackDealEvent("HomeDealsYoullLove", itemData.getPromotion().getTitle());
                    } else {
                        String deeplinkUrl = itemData.getPromotion().getUrl();
                        String promotionTitle = itemData.getPromotion().getTitle();
                        // An empty URL opens nothing, yet the tracking below still runs.
                        if (!TextUtils.isEmpty(deeplinkUrl)) {
                            // Go to inappbrowser.
                            HGWApplication.getInstance().trackFirebaseScreen("Picked Deals-Other");
                            Intent intent = new Intent((Activity) getContext(), InAppBrowserActivity.class);
                            intent.putExtra("URL_IN_APP_BROWSER", deeplinkUrl);
                            intent.putExtra("TITLE_IN_APP_BROWSER", promotionTitle);
                            ((Activity) getContext()).startActivity(intent);
                        }
                        if (sourceType > 0) {
                            try {
                                HGWApplication.getInstance().trackRestaurantEvent("DealIBLView", itemData.getRestaurant().getName(), itemData.getRestaurant().getNeighborhoodName(), itemData.getRestaurant().getPriceAverage(), itemData.getRestaurant().getCuisines(), itemData.getRestaurant().getStreetName(), itemData.getPromotion().getTitle(), itemData.getPromotion().getType());
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else
                            HGWApplication.getInstance().trackDealEvent("HomeDealsYoullLove", promotionTitle);
                    }

                    // Both deal branches end here, so every click on an item with a promotion
                    // sends IBLClickDeal.
                    Logger.info("IBLClickDeal: " + new Gson().toJson(itemData));
                    HGWApplication.getInstance().trackDealEvent("IBLClickDeal", itemData.getPromotion().getTitle());
                }
                // Label example: title Lunch Set and restaurant Cafe give Lunch Set (Cafe); no
                // promotion gives (Cafe), and no restaurant gives Lunch Set with a trailing space.
                // It is sent even for items without a promotion.
                String screenTag = itemData.getPromotion() != null ? itemData.getPromotion().getTitle() + " " : "";
                String promotionTag = itemData.getRestaurant() != null ? screenTag + "(" + itemData.getRestaurant().getName() + ")" : screenTag;
                ((HGWApplication) getContext().getApplicationContext()).trackScreenEventWithLabel("IBL", "PromoView", promotionTag);
            }
        }, sourceType);
        dealVp.setAdapter(adapter);
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.layout_deal_detail_viewpager, this);
        // Inflating with this view as root returns this view, so the binding fills this instance's
        // fields.
        unbinder = ButterKnife.bind(view);
        items = new ArrayList<>();
        // Makes the list settle on one item per page, matching one dot per item.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(dealVp);

        dealVp.setOnRecyclerViewListener(new HorizontalLoadMoreRecyclerView.OnRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while a listener is set and the last page was full.
                if (listener != null && hasMore) {
                    listener.onLoadMore();
                }
            }

            @Override
            public void onFirstVisibleChanged(int index) {
                // Every dot is reset before the new index is marked; the index must be below
                // dotCount, which holds when it comes from the same adapter that refreshDots
                // counted.
                currentPage = index;
                for (int i = 0; i < dotCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_slider_dot_dont_active));
                }
                dots[index].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_slider_dot_active));
            }
        });
    }

    private void trackDealYouLoveClick(RestaurantPromotionSingleItem item) {
        if (item != null) {
            if (item.getPromotion() != null) {
                String screenName = item.getPromotion().getTitle();
                HGWApplication.getInstance().trackFirebaseScreen("Deals You'll Love - " + screenName);
            }
        }
    }

    private void refreshDots() {
        mLayoutSilderDot.removeAllViews();
        // One dot per adapter item; before any adapter exists there are none.
        dotCount = adapter == null ? 0 : adapter.getItemCount();
        dots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_slider_dot_dont_active));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first dot gets only a right margin and the rest get both sides, so the row
            // starts flush left and each gap between neighbours is two radii.
            if (i == 0) {
                params.setMargins(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.common_radius), 0);
            } else {
                params.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.common_radius), 0, getContext().getResources().getDimensionPixelOffset(R.dimen.common_radius), 0);
            }
            mLayoutSilderDot.addView(dots[i], params);
        }
        // INVISIBLE keeps the row's space; dots show only for two or more items.
        mLayoutSilderDot.setVisibility(dotCount > 1 ? VISIBLE : INVISIBLE);
        // Marks the remembered page if it is still in range, so a rebuild after appending keeps
        // the active dot.
        if (currentPage < dotCount && dotCount > 0) {
            dots[currentPage].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_slider_dot_active));
        }
    }

    public void addDealYouLoveItems(List<DealYouLoveItemData> yourItems) {
        // Non-empty input is converted and appended; the adapter must already exist from
        // showItems, since only setupAdapter creates it.
        if (yourItems != null && yourItems.size() > 0) {
            List<RestaurantPromotionSingleItem> subItems = new ArrayList<>();
            for (DealYouLoveItemData itemData : yourItems) {
                RestaurantPromotionSingleItem restaurantPromotionSingleItem = new RestaurantPromotionSingleItem();
                restaurantPromotionSingleItem.initRestaurantPromotionSingleItem(itemData);
                subItems.add(restaurantPromotionSingleItem);
            }
            items.addAll(subItems);
            adapter.notifyDataSetChanged();
            refreshDots();
        }
        // Page-full test: 10 items give true, 7 give false, and null or empty input gives false.
        hasMore = yourItems != null && yourItems.size() >= 10;
        finishLoadMore();
    }

    public void addItems(List<RestaurantPromotionSingleItem> subItems) {
        if (subItems != null && subItems.size() > 0) {
            items.addAll(subItems);
            adapter.notifyDataSetChanged();
            refreshDots();
        }
        // Same page-full rule as addDealYouLoveItems; finishLoadMore runs even for an empty page.
        hasMore = subItems != null && subItems.size() >= 10;
        finishLoadMore();
    }

    /**
     * Called after each append, including empty ones, so a load-more request always ends in this
     * call.
     */
    public void finishLoadMore() {
        dealVp.resetLoading();
    }

    public void hideShimmer() {
        shimmerlayout.setVisibility(GONE);
    }

    /**
     * Does nothing for a null or empty list or a null restaurant; otherwise every promotion is
     * paired with the same restaurant and shown with source type 1.
     */
    public void setPromotionItems(List<PromotionItem> data, RestaurantDetailItem restaurantSingle) {
        if (!ListUtils.isNullOrEmpty(data) && restaurantSingle != null) {
            List<RestaurantPromotionSingleItem> subItems = new ArrayList<>();
            for (PromotionItem promotionItem : data) {
                RestaurantPromotionSingleItem restaurantPromotionSingleItem = new RestaurantPromotionSingleItem();
                restaurantPromotionSingleItem.initRestaurantPromotionSingleItem(restaurantSingle, promotionItem);
                subItems.add(restaurantPromotionSingleItem);
            }
            showItems(subItems, 1);
        }
    }

    /**
     * Replaces the list outright and builds a new adapter rather than notifying the old one;
     * unlike the append methods it does not call finishLoadMore.
     */
    public void showItems(List<RestaurantPromotionSingleItem> subItems, int sourceType) {
        dealDataGroup.setVisibility(VISIBLE);
        items = subItems;
        setupAdapter(sourceType);
        refreshDots();
        hasMore = subItems != null && subItems.size() >= 10;
    }

    public void setDealSuggestedViewPagerListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Views are unbound on detach and bound again in onAttachedToWindow.
        unbinder.unbind();
        unbinder = null;
    }

    public void showShimmer() {
        shimmerlayout.setVisibility(VISIBLE);
        // Showing the shimmer hides the deal group; showItems makes the group visible again, but
        // the shimmer stays until hideShimmer.
        dealDataGroup.setVisibility(GONE);
    }

    public void startShimmer() {
        shimmerlayout.startShimmerAnimation();
    }

    public void stopShimmer() {
        shimmerlayout.stopShimmerAnimation();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setDealRestaurantPromotionItemListFromDealYouLove(List<DealYouLoveItemData> deals) {
        if (!ListUtils.isNullOrEmpty(deals)) {
            List<RestaurantPromotionSingleItem> subItems = new ArrayList<>();
            for (DealYouLoveItemData itemData : deals) {
                RestaurantPromotionSingleItem restaurantPromotionSingleItem = new RestaurantPromotionSingleItem();
                restaurantPromotionSingleItem.initRestaurantPromotionSingleItem(itemData);
                subItems.add(restaurantPromotionSingleItem);
            }
            showItems(subItems, 0);
        }
        // Computed from the current items, so a null or empty argument keeps the result from
        // whatever list is already shown.
        hasMore = items != null && items.size() >= 10;
    }
}
