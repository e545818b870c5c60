/*
 * Shows restaurant deals for the DealParameter handed to launch. When the parameter already
 * carries promotion items they are shown at once and the list is not paged. Otherwise
 * SearchFilterDealPresenter.applyFilters fetches a first page into showRestaurantPromotionsPage,
 * which switches the adapter to normal mode. In normal mode, stopping a scroll near the end calls
 * loadMoreDeals, and further pages arrive in showRestaurantPromotions. Tapping a deal reaches
 * accept, which opens the deal's detail screen.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.DealLandingAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.hungrydeal.DealParameter;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.contract.search.RestaurantFilterView;
import hgwr.android.app.contract.search.RestaurantPromotionListView;
import hgwr.android.app.mvp.impl.deal.SearchFilterDealPresenter;
import hgwr.android.app.styledcontrol.StyledTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class DealLandingActivity extends BaseActivity implements ResultCallback, RestaurantPromotionListView {

    @BindView(R.id.shimmer_deal_data)
    ShimmerLayout mShimmerDealData;

    @BindView(R.id.image_back)
    ImageView imgBack;

    @BindView(R.id.image_filter)
    ImageView imgFilterHide;

    /**
     * Holds both the items and the mode (normal or error) that the scroll listener checks before
     * paging.
     */
    DealLandingAdapter adapter;

    @BindView(R.id.deal_title)
    StyledTextView mDealTitle;

    @BindView(R.id.txt_deal_no_data)
    StyledTextView tvEmpty;

    @BindView(R.id.rv_deal_data)
    RecyclerView rvDeals;

    LinearLayoutManager layoutManager;

    private RestaurantFilterView presenter;

    /**
     * Set from the page count in showRestaurantPromotionsPage and used only in log lines.
     */
    int resultCount;

    /**
     * The parameter travels as a Parcelable under "HUNGRYDEAL_PARAMETER", the same key onCreate
     * reads back.
     */
    public static void launch(DealParameter deals, Activity activity) {
        Intent intent = new Intent(activity, DealLandingActivity.class);
        intent.putExtra("HUNGRYDEAL_PARAMETER", deals);
        activity.startActivity(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {

        // The light status bar flag is set only on API 23 and up. setSystemUiVisibility replaces
        // all flags with this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deal_landing);
        ButterKnife.bind(this);

        // The shimmer placeholder runs until the first page arrives or preloaded items are shown.
        mShimmerDealData.setVisibility(View.VISIBLE);
        mShimmerDealData.startShimmerAnimation();

        // The adapter starts empty and gets this activity as its ResultCallback, so item taps
        // reach accept.
        adapter = new DealLandingAdapter(new ArrayList<>(), this);
        layoutManager = new LinearLayoutManager(this);
        rvDeals.setLayoutManager(layoutManager);
        rvDeals.setAdapter(adapter);

        // Load the next page when scrolling stops near the end of the list
        rvDeals.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // itemCount counts adapter items. lastVisiblePosition is an adapter
                // position, or -1 when no item is fully visible.
                int itemCount = layoutManager.getItemCount();
                Logger.info("LOAD MORE osa" + itemCount);
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.info("LOAD MORE stopped");
                    // Loads more only in normal mode, once lastVisiblePosition >= itemCount - 3. For example,
                    // with 8 items it fires when position 5 or later is fully visible.
                    if (adapter.isNormalMode() && lastVisiblePosition >= (itemCount - 3)) {
                        Logger.info("LOAD MORE stopped load more api....");
                        // The load-more indicator is shown before the request and hidden again in
                        // showRestaurantPromotions on any reply.
                        adapter.setLoadMoreVisible(true);
                        presenter.loadMoreDeals();
                    }
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        resultCount = 0;
        // The presenter is created after the scroll listener is attached. This works because the
        // listener reads presenter only when a scroll happens.
        presenter = new SearchFilterDealPresenter(this);

          // Get deal from intent
        DealParameter deals = getIntent().
                    getParcelableExtra("HUNGRYDEAL_PARAMETER");

        // With no parameter in the intent, no title is set, nothing is requested and the shimmer
        // keeps running.
        if (deals != null) {
            String title = deals.getTitle();
            try {
                 // Pipes become commas, so for example "Chinese|Thai" becomes "Chinese,Thai". A
                 // null title throws a NullPointerException here, which is caught and leaves title
                 // null.
                 title = title.replaceAll("\\|", ",");
            }
            catch(Exception ex) {
               ex.printStackTrace();
            }
            mDealTitle.setText(title);

            Logger.info("LOAD MORE searchDeal " + new Gson().toJson(deals));
            // Preloaded items skip the network: the shimmer stops and the items are shown
            // directly.
            if (deals.getPromotionItems() != null && !deals.getPromotionItems().isEmpty()) {
                Logger.info("LOAD PROMOTION LIST");
                mShimmerDealData.stopShimmerAnimation();
                mShimmerDealData.setVisibility(View.GONE);

                List<RestaurantPromotionSingleItem> response = deals.getPromotionItems();

                Logger.info("searchFilterResponse count: " + resultCount + "|" + response.size());

                adapter.addItems(response);
                // The scroll listener pages only in normal mode, and this path sets error mode
                // instead.
                adapter.setErrorMode();

                rvDeals.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                rvDeals.smoothScrollToPosition(0);

            } else {
                Logger.info("LOAD PROMOTION by API");
                // The filter lists, sort, date and name all come from the parameter. The reply
                // arrives in showRestaurantPromotionsPage.
                presenter.applyFilters(deals.getDealTbdbTypeList(),
                        deals.getNeighborhoodList(),
                        deals.getCuisineList(),
                        deals.getGoodForList(),
                        deals.getSortBy(),
                        deals.getDate(),
                        deals.getName());
            }


        }
    }

    @Override
    public void showRestaurantPromotions(List<RestaurantPromotionSingleItem> response, String message) {

        // The load-more indicator is hidden on every reply, empty or not.
        adapter.setLoadMoreVisible(false);

        if (response.size() > 0) {
            adapter.addItems(response);
        }

        // An empty page switches to error mode, which ends paging. The empty-state text appears
        // only if the adapter holds no items at all. For example, with 20 items shown and an empty
        // reply, the list stays and just stops loading more.
        if(response.size() == 0) {
            adapter.setErrorMode();
            Logger.info("getPlacesNearYouMoreResponse count: " + adapter.getItemCount());
            if(adapter.getItemCount() == 0) {
                rvDeals.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRestaurantPromotionsPage(List<RestaurantPromotionSingleItem> response, int count, String message) {

        // The first page always ends the shimmer, whether it has items or not.
        resultCount = count;
        mShimmerDealData.stopShimmerAnimation();
        mShimmerDealData.setVisibility(View.GONE);

        if(response.isEmpty() == false) {

            Logger.info("searchFilterResponse count: "  + resultCount + "|" + response.size());

            adapter.addItems(response);
            // Normal mode enables the scroll listener to request further pages.
            adapter.setNormalMode();//set normal mode
            rvDeals.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            rvDeals.smoothScrollToPosition(0);

        }
        else {
            Logger.info("searchFilterResponse count: "  + "empty");

            // An empty first page clears the adapter and shows the no-data text in place of the
            // list.
            adapter.clearItems();
            rvDeals.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void accept(Object dealObject) {
        Logger.info("Click one deal got to deal detail: ");

        // Only RestaurantPromotionSingleItem opens the detail screen. Any other object is logged
        // and ignored.
        if(dealObject instanceof RestaurantPromotionSingleItem) {
            HGWApplication.logEvent("IBL", "IBLPromotions");
            RestaurantPromotionSingleItem deal = (RestaurantPromotionSingleItem) dealObject;

            DealsDetailActivity.startWithPromotion(deal.getPromotion(),
                    deal.getRestaurant().getId(),
                    deal.getRestaurant().getRestaurantNameWithOutlet(),
                    this);
        }
    }
}
