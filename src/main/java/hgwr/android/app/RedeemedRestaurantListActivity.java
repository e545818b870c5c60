/*
 * Shows a paged list of restaurants for the voucher ids passed in the launching intent. onCreate
 * wires the RecyclerView and adapter, requests the first page from the presenter, and shows a
 * shimmer placeholder until showAllVoucherRestaurants replaces it with the list or an empty
 * message. A scroll listener requests further pages while the total reported by the first response
 * exceeds the items held, and the loadingMore flag keeps one such request in flight at a time.
 * Taps on adapter items come back through accept and open the restaurant's detail screen.
 */
package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.VoucherRestaurantAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.contract.voucher.VoucherFilterView;
import hgwr.android.app.contract.voucher.VoucherRestaurantView;
import hgwr.android.app.mvp.voucher.impl.VoucherInfoPresenter;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class RedeemedRestaurantListActivity extends BaseActivity implements VoucherRestaurantView, ResultCallback {
  VoucherRestaurantAdapter adapter;
  VoucherFilterView voucherListPresenter;
  /**
   * Read from the VOUCHER_IDS intent extra, which is null when the extra is absent, and passed
   * unchanged to every presenter load.
   */
  List<String> voucherIds;

  Unbinder unbinder;

  /**
   * Total reported by the first page; it stays 0 until then, so scrolling cannot request more
   * before the first response arrives.
   */
  int totalCount;
  /**
   * True from a load-more request until the next page callback resets it.
   */
  private boolean loadingMore;
  private LinearLayoutManager layoutManager;

  @BindView(R.id.rlRedeemedRestaurant)
  View rlRedeemedRestaurant;

  @BindView(R.id.rvRestaurant)
  RecyclerView rvRestaurant;

  @BindView(R.id.tvNoRestaurant)
  TextView tvNoRestaurant;

  @BindView(R.id.progress)
  ProgressBar progressBar;

  @BindView(R.id.shimmerRestaurant)
  ShimmerLayout shimmerRestaurant;

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Called before super.onCreate so the status bar style is set before the base activity builds
    // its window.
    setLightStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeemed_restaurant_list);

    // Must run before the bound fields below are used, or the RecyclerView field would still be
    // null.
    unbinder = ButterKnife.bind(this, this);

    layoutManager = new LinearLayoutManager(this);
    rvRestaurant.setLayoutManager(layoutManager);
    adapter = new VoucherRestaurantAdapter();
    adapter.setResultCallback(this);
    rvRestaurant.setAdapter(adapter);
    rvRestaurant.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // For example, with 20 items held and position 19 as the last one visible, 20 <= 19 + 1
        // holds, so a further page is requested if totalCount is, say, 45.
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Load the next page once the last item is visible and more remain
        if (!loadingMore && (totalItemCount <= (lastVisibleItem + 1))) {
          if (totalItemCount < totalCount) {
            Logger.info("LOAD MORE " + lastVisibleItem + "|" + totalItemCount);
            // Set before the request so later scroll events do not send a duplicate call. It is
            // reset in showAllVoucherRestaurants and showNextVoucherRestaurants.
            loadingMore = true;
            progressBar.setVisibility(View.VISIBLE);
            voucherListPresenter.loadMoreVoucherRestaurants(voucherIds);
          }
        }
      }
    });

    // Read after the scroll listener is set up; the listener reads the field when it fires, so it
    // sees this value.
    voucherIds = getIntent().getStringArrayListExtra("VOUCHER_IDS");
    voucherListPresenter = new VoucherInfoPresenter(this);
    // The response arrives in showAllVoucherRestaurants, which hides the shimmer started below.
    voucherListPresenter.loadAllVoucherRestaurants(voucherIds);
    shimmerRestaurant.setVisibility(View.VISIBLE);
    shimmerRestaurant.startShimmerAnimation();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    // Lets the presenter release this view once the activity is gone.
    voucherListPresenter.onDestroy();
  }

  @OnClick(R.id.ivBack)
  public void onBack() {
    onBackPressed();
  }

  /**
   * These three callbacks are empty; this screen shows results that come through
   * showAllVoucherRestaurants and showNextVoucherRestaurants.
   */
  @Override
  public void showVoucherRestaurants(List<Restaurant> restaurants, int total, String message) {

  }

  @Override
  public void showVoucherItems(List<VoucherItemData> voucherItems, String message) {

  }

  @Override
  public void showVoucherRestaurantDetail(RestaurantFullItem restaurant, String message) {

  }

  @Override
  public void accept(Object object) {
    // Objects other than Restaurant are ignored; a Restaurant is wrapped as a detail item to open
    // its detail screen.
    if (object instanceof Restaurant) {
      RestaurantDetailItem restaurantDetailItem = new RestaurantDetailItem((Restaurant) object);
      RestaurantDetailActivity.startWithItem(this, restaurantDetailItem.getId(), restaurantDetailItem);
    }
  }

  @Override
  public void showAllVoucherRestaurants(List<Restaurant> restaurants, int total, String message) {
    shimmerRestaurant.setVisibility(View.GONE);
    shimmerRestaurant.stopShimmerAnimation();
    rlRedeemedRestaurant.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    // Reset here too, so a scroll after the first page can request the next one.
    loadingMore = false;
    totalCount = total;
    // The reported total, not the size of the list passed in, decides between the list and the
    // empty message.
    if (totalCount > 0) {
      tvNoRestaurant.setVisibility(View.GONE);
      rvRestaurant.setVisibility(View.VISIBLE);
      adapter.setRestaurants(restaurants);
    } else {
      rvRestaurant.setVisibility(View.GONE);
      tvNoRestaurant.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showNextVoucherRestaurants(List<Restaurant> cachedItems, String message) {
    progressBar.setVisibility(View.GONE);
    loadingMore = false;
    shimmerRestaurant.setVisibility(View.GONE);
    shimmerRestaurant.stopShimmerAnimation();
    rlRedeemedRestaurant.setVisibility(View.VISIBLE);
    // An empty or null page adds nothing, and the empty message appears only if the adapter still
    // holds no items, so a last empty page keeps the rows already shown.
    if(cachedItems != null && cachedItems.size() > 0) {
      adapter.addRestaurants(cachedItems);
    } else if (adapter.getItemCount() == 0) {
      rvRestaurant.setVisibility(View.GONE);
      tvNoRestaurant.setVisibility(View.VISIBLE);
    }
  }
}
