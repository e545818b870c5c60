/*
 * Shows a scrolling list of restaurant deals for one deal category taken from the launching
 * intent, with a shimmer placeholder while loading and a no-data label when a result is empty or
 * failed. onCreate reads the category, builds the list and both presenters, then loadDealData asks
 * the category presenter for the first page. The presenters answer through the show... callbacks,
 * which replace or extend the adapter's items and record loadMode so onRetryConnection can repeat
 * the last kind of request. Paging runs per category through its own flag until a filter result
 * from FilterActivity arrives. From then on, searches and paging go through the filter presenter
 * and the shared hasMore flag.
 */
package hgwr.android.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.SpecialDealAdapter;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.contract.search.RestaurantFilterView;
import hgwr.android.app.contract.search.RestaurantPromotionListView;
import hgwr.android.app.mvp.contract.search.PromotionListView;
import hgwr.android.app.mvp.contract.search.PromotionPresenter;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.impl.deal.SearchFilterDealPresenter;
import hgwr.android.app.deal.DealPresenter;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters made in onCreate, each of which is handed this activity.
 */
public class DealListActivity extends BaseActivity implements PromotionListView, RestaurantPromotionListView {
    @BindView(R.id.shimmer_deal_data)
    ShimmerLayout mShimmerDealData;
    @BindView(R.id.deal_title)
    StyledTextView mDealTitle;
    @BindView(R.id.txt_deal_no_data)
    StyledTextView mTxtNoData;
    @BindView(R.id.image_filter)
    ImageView mImgFilter;

    // View
    @BindView(R.id.rv_deal_data)
    RecyclerViewLoadMore mRvDeal;
    // Presenter
    private PromotionPresenter dealPresenter;
    /**
     * Runs filtered searches and their paging: requestDeals starts them and loadMoreDeals
     * continues them once filterApplied is true.
     */
    private RestaurantFilterView otherPresenter;

    // Butter knife
    private Unbinder unbinder;

    // Adapter
    private SpecialDealAdapter adapter;
    /**
     * Current filter, passed to FilterActivity as FILTER_MODEL. It stays null until a category
     * seeds it (fishing, exclusive and similar each put one deal type in it) or a filter result
     * replaces it.
     */
    private FilterModel filterModel;
    /**
     * Chooses the title, the screen-tracking name, the first request, whether the list pages and
     * which paging branch runs.
     */
    private AppConstants.DealType dealType;
    /**
     * Set when a filter result arrives and never cleared here, so every later page comes from
     * otherPresenter.
     */
    private boolean filterApplied;
    /**
     * Each per-category flag starts true and is cleared only by its showMore... callback when a
     * page comes back empty without error. After that, loadMoreDeals just hides the footer for
     * that category.
     */
    private boolean exclusiveHasMore = true;
    private boolean fishingHasMore = true;
    private boolean featuredHasMore = true;
    private boolean popularHasMore = true;
    private boolean todayHasMore = true;
    private boolean similarHasMore = true;
    /**
     * Same role as the per-category flags, but for filtered results; showRestaurantPromotions
     * clears it.
     */
    private boolean hasMore = true;
    /**
     * Kind of the last response received. It is null until the first callback, and while null
     * onRetryConnection does nothing.
     */
    private LoadMode loadMode;
    /**
     * Together with filterRunnable, debounces filtered searches in requestDeals.
     */
    private Handler searchHandler;
    private Runnable filterRunnable;

    @Override
    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    /**
     * The order matters: dealType must be known before trackScreen, setupRecyclerView (which
     * decides paging) and loadDealData. Both presenters must exist before loadDealData, because it
     * calls dealPresenter straight away.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        unbinder = ButterKnife.bind(this);
        searchHandler = new Handler();
        // With no intent, the list falls back to the exclusive category.
        if (getIntent() == null) {
            dealType = AppConstants.DealType.EXCLUSIVE_DEAL_TYPE;
        } else {
            dealType = (AppConstants.DealType) getIntent().getSerializableExtra("BUNDLE_DEAL_TYPE");
        }
        trackScreen();
        showShimmer();
        setupRecyclerView();
        dealPresenter = new DealPresenter(this);
        otherPresenter = new SearchFilterDealPresenter(this);
        loadDealData();
        findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
        // Opens the filter screen with the current filter and a FILTER_DEAL marker. Request code
        // 1992 must match the check in onActivityResult, or the result is ignored.
        findViewById(R.id.image_filter).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("FILTER_MODEL", filterModel);
                bundle.putString("FILTER_DEAL", "FILTER_DEAL");
                Intent intent = new Intent(DealListActivity.this, FilterActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1992);
            }
        });

    }

    /**
     * Builds the adapter and layout and wires taps and paging; it reads dealType, so dealType must
     * be set first.
     */
    private void setupRecyclerView() {
        adapter = new SpecialDealAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDeal.setLayoutManager(linearLayoutManager);
        mRvDeal.setAdapter(adapter);
        // Only RestaurantPromotionSingleItem rows open the detail screen, given the promotion plus
        // the restaurant's id and name with outlet; other item types do nothing on tap.
        adapter.setListener(item -> {
            if (item instanceof RestaurantPromotionSingleItem) {
                RestaurantPromotionSingleItem singleItem = (RestaurantPromotionSingleItem) item;
                DealsDetailActivity.startWithPromotion(singleItem.getPromotion(), singleItem.getRestaurant().getId(), singleItem.getRestaurant().getRestaurantNameWithOutlet(), DealListActivity.this);
            }
        });


        // The restaurant category gets a null more-listener, so its list is never wired to
        // loadMoreDeals; all its rows come from the intent at once.
        if (dealType == AppConstants.DealType.RESTARUANT_DEAL_TYPE) {
            mRvDeal.setupMoreListener(null, 0);
        } else {
            // false tells loadMoreDeals this is not a retry, so no error hook or page rollback
            // runs first.
            mRvDeal.setOnMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> loadMoreDeals(false));
        }
    }

    /**
     * Load Deal Data
     */
    private void loadDealData() {
        // Stays empty only if dealType matches no case below.
        String dealTitle = "";
        switch (dealType) {
            case MOST_POPULAR_DEAL_TYPE:
                dealTitle = getString(R.string.deal_most_popular_deals);
                dealPresenter.loadPopularDeals();
                break;
            // Fishing deals use the type id from the intent twice: as the request argument and as
            // the single seeded filter type. The title comes from BUNDLE_TITLE_DEAL.
            case FISHING_DEAL_TYPE:
                final String dealTypeId = getIntent().getStringExtra("BUNDLE_DEAL_TYPE_ID");
                filterModel = new FilterModel();
                ArrayList<String> fishingDealTypes = new ArrayList<>();
                fishingDealTypes.add(dealTypeId);
                filterModel.setSelectedDealType(fishingDealTypes);
                dealPresenter.loadDealsOfType(dealTypeId);
                if (getIntent() == null) {
                    dealTitle = "";
                } else {
                    dealTitle = getIntent().getStringExtra("BUNDLE_TITLE_DEAL");
                }
                break;
            // Seeds the filter with a fixed deal-type label so the filter screen receives it.
            case EXCLUSIVE_DEAL_TYPE:
                dealTitle = getString(R.string.deal_exlusive_for_singtel_user);
                filterModel = new FilterModel();
                ArrayList<String> deals = new ArrayList<>();
                deals.add("Singtel Exclusive");
                filterModel.setSelectedDealType(deals);
                dealPresenter.loadExclusiveForSingtelUsers();
                break;
            case FEATURED_DEAL_TYPE:
                dealTitle = getString(R.string.deal_featured_deals);
                dealPresenter.loadFeaturedDeals();
                break;
            case ONLY_TODAY_DEAL_TYPE:
                dealTitle = getString(R.string.deal_only_for_today);
                dealPresenter.loadOnlyForTodayDeals();
                break;
            // Makes no network request: it hides the filter icon together with its parent
            // container, then shows the restaurant's own promotions from the intent's JSON. The
            // promotion whose id equals BUNDLE_DEAL_PROMOTE_CODE is dropped from that list.
            case RESTARUANT_DEAL_TYPE:
                mImgFilter.setVisibility(View.GONE);
                ((View) mImgFilter.getParent()).setVisibility(View.GONE);
                String bundleTitle = getIntent() == null ? "" : getIntent().getStringExtra("BUNDLE_TITLE_DEAL");
                String dealPromotionCode = getIntent() == null ? "" : getIntent().getStringExtra("BUNDLE_DEAL_PROMOTE_CODE");
                // Gson parses the same JSON shape the similar-deals case reads.
                RestaurantPromotionSingleItem promotion = getIntent() == null ? null :
                        new Gson().fromJson(getIntent().getStringExtra("BUNDLE_DEAL_PROMOTION"),
                                RestaurantPromotionSingleItem.class);
                showRestaurantDeals(promotion, promotion.getRestaurant().getPromotionTabledb(), dealPromotionCode, 0, "");
                dealTitle = bundleTitle;
                break;
            // Parses the promotion from the intent and seeds the filter with its deal type, then
            // asks for deals similar to that promotion.
            case SIMILAR_DEAL_TYPE:
                dealTitle = getString(R.string.similar_deals);
                RestaurantPromotionSingleItem item = getIntent() == null ? null :
                        new Gson().fromJson(getIntent().getStringExtra("BUNDLE_DEAL_PROMOTION")
                                , RestaurantPromotionSingleItem.class);
                filterModel = new FilterModel();
                ArrayList<String> dealTypes = new ArrayList<>();
                dealTypes.add(item.getPromotion().getTabledbDeal().getDealType());
                filterModel.setSelectedDealType(dealTypes);
                dealPresenter.loadSimilarDeals(item.getPromotion());
                break;
        }

        // Runs after the switch so every branch, including the restaurant one that shows data
        // immediately, sets the title the same way.
        setTitle(dealTitle);
    }

    /**
     * Load more Deals
     */
    private void loadMoreDeals(boolean isFromReceived) {
        boolean canContinue = !filterApplied;
        if (canContinue) {
            switch (dealType) {
                case EXCLUSIVE_DEAL_TYPE:
                    if (exclusiveHasMore) {
                        adapter.showLoadMore();
                        if (isFromReceived) {
                            dealPresenter.onExclusiveSingtelLoadMoreError();
                        }
                        dealPresenter.loadMoreExclusiveForSingtelUsers();
                    } else {
                        adapter.hideLoadMore();
                    }
                    break;
                case FISHING_DEAL_TYPE:
                    if (fishingHasMore) {
                        adapter.showLoadMore();
                        if (isFromReceived) {
                            dealPresenter.onFromDealTypeLoadMoreError();
                        }
                        dealPresenter.loadMoreDealsOfType();
                    } else {
                        adapter.hideLoadMore();
                    }
                    break;
                case MOST_POPULAR_DEAL_TYPE:
                    if (popularHasMore) {
                        adapter.showLoadMore();
                        if (isFromReceived) {
                            dealPresenter.onMostPopularLoadMoreError();
                        }
                        dealPresenter.loadMorePopularDeals();
                    } else {
                        adapter.hideLoadMore();
                    }
                    break;
                // This branch has no error hook, so a retry simply requests again.
                case ONLY_TODAY_DEAL_TYPE:
                    if (todayHasMore) {
                        adapter.showLoadMore();
                        dealPresenter.loadMoreOnlyForTodayDeals();
                    } else {
                        adapter.hideLoadMore();
                    }
                    break;
                case FEATURED_DEAL_TYPE:
                    if (featuredHasMore) {
                        adapter.showLoadMore();
                        if (isFromReceived) {
                            dealPresenter.onFeatureDealLoadMoreError();
                        }
                        dealPresenter.loadMoreFeaturedDeals();
                    } else {
                        adapter.hideLoadMore();
                    }
                    break;
                case SIMILAR_DEAL_TYPE:
                    if (similarHasMore) {
                        adapter.showLoadMore();
                        if (isFromReceived) {
                            dealPresenter.onSimilarDealLoadMoreError();
                        }
                        dealPresenter.loadMoreSimilarDeals();
                    } else {
                        adapter.hideLoadMore();
                    }
                default:
                    break;

            }
        } else {
            // Once a filter is applied, the per-category flags no longer matter. On retry,
            // rollbackPage runs before the next page is requested.
            if (hasMore) {
                adapter.showLoadMore();
                if (isFromReceived) {
                    otherPresenter.rollbackPage();
                }
                otherPresenter.loadMoreDeals();
            } else {
                adapter.hideLoadMore();
            }
        }
    }

    /**
     * Request Deal Data
     */
    private void requestDeals(AppConstants.DealType dealType) {
        mTxtNoData.setVisibility(View.GONE);
        showShimmer();
        searchHandler.removeCallbacks(filterRunnable);
        filterRunnable = () -> {
            // A missing or reset filter searches the category unfiltered: no sort, coordinates 0,
            // distance -1 and no lists.
            if (filterModel != null && !filterModel.isResetState()) {
                otherPresenter.searchFilteredDeals(dealType, filterModel.getSortBy(), filterModel.getLatitude(),
                        filterModel.getLongitude(), (float) filterModel.getDistance(), filterModel.getSelectedCuisines(), filterModel.getSelectedNeighbourhoods(),
                        filterModel.getSelectedGoodFors(), filterModel.getSelectedDealType());
            } else {
                otherPresenter.searchFilteredDeals(dealType, null, 0, 0, -1, null, null, null, null);
            }
        };
        searchHandler.postDelayed(filterRunnable, 1000);
    }

    /**
     * Track screen view
     */
    private void trackScreen() {
        switch (dealType) {
            case EXCLUSIVE_DEAL_TYPE:
                HGWApplication.getInstance().trackFirebaseScreen("Deals - Exclusive for Singtel Users");
                break;
            case MOST_POPULAR_DEAL_TYPE:
                HGWApplication.getInstance().trackFirebaseScreen("Deals – Popular Deals");
                break;
            case ONLY_TODAY_DEAL_TYPE:
                HGWApplication.getInstance().trackFirebaseScreen("Deals – Only For Today");
                break;
            case FEATURED_DEAL_TYPE:
                HGWApplication.getInstance().trackFirebaseScreen("Deals – Featured Deals");
                break;
        }
    }

    private void setTitle(String title) {
        mDealTitle.setText(title);
    }


    /**
     * Swaps the list out for the animated placeholder.
     */
    private void showShimmer() {
        mShimmerDealData.startShimmerAnimation();
        mShimmerDealData.setVisibility(View.VISIBLE);
        mRvDeal.setVisibility(View.GONE);

    }

    /**
     * Called first in every first-page callback, so the list reappears whether the result is data,
     * empty or an error.
     */
    private void hideShimmer() {
        mShimmerDealData.setVisibility(View.GONE);
        mShimmerDealData.stopShimmerAnimation();
        mRvDeal.setVisibility(View.VISIBLE);
    }


    /**
     * Repeats the kind of request recorded in loadMode. A failed first page reloads the category,
     * a failed filter search reruns requestDeals, and a failed page load retries paging with
     * isFromReceived true.
     */
    @Override
    protected void onRetryConnection() {
        if (loadMode != null) {
            switch (loadMode) {
                case LOAD_LIST:
                    loadDealData();
                    break;
                case SEARCH_FILTER:
                    requestDeals(dealType);
                    break;
                case LOAD_MORE:
                    loadMoreDeals(true);
                    break;
            }
        }
    }

    /**
     * Acts only on RESULT_OK with code 1992 and a non-null FILTER_MODEL. It then switches to
     * filtered mode for good and starts a debounced search. The title becomes the first selected
     * deal type, for example ["Lunch","Dinner"] gives "Lunch", or the "all" string when none are
     * selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 1992) {
            if (data != null) {
                FilterModel result = data.getParcelableExtra("FILTER_MODEL");
                if (result != null) {
                    filterModel = result;
                    filterApplied = true;
                    requestDeals(dealType);
                    String dealTitle = getString(R.string.all);
                    if (!ListUtils.isNullOrEmpty(filterModel.getSelectedDealType())) {
                        dealTitle = filterModel.getSelectedDealType().get(0);
                    }
                    setTitle(dealTitle);
                }
            }
        }
    }

    /**
     * Removes every pending message, including a debounced search, so nothing queries the
     * presenters after they are destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        if (dealPresenter != null) {
            dealPresenter.onDestroy();
        }
        if (otherPresenter != null) {
            otherPresenter.onDestroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Pattern shared by every first-page callback. It hides the shimmer, records LOAD_LIST for
     * retry and passes the error to onErrorReceived, then replaces the adapter's items. Fewer than
     * 10 items counts as the last page, so 7 items hide the footer while 10 leave paging open. An
     * empty list or a non-empty error shows the no-data label.
     */
    @Override
    public void showSimilarDeals(List<RestaurantPromotionSingleItem> items, int total, String error) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (items != null && !items.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(items);
                    if (10 > items.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same first-page handling as showSimilarDeals, for featured deals.
     */
    @Override
    public void showFeaturedDeals(List<RestaurantPromotionSingleItem> items, int total, String error) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (items != null && !items.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(items);
                    if (10 > items.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same first-page handling as showSimilarDeals, for the fishing category's deal type.
     */
    @Override
    public void showDealsOfType(List<RestaurantPromotionSingleItem> items, int total, String error) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (items != null && !items.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(items);
                    if (10 > items.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same first-page handling as showSimilarDeals, for only-for-today deals.
     */
    @Override
    public void showOnlyForTodayDeals(List<RestaurantPromotionSingleItem> promotions, int total, String error) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (promotions != null && !promotions.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(promotions);
                    if (10 > promotions.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pattern shared by every next-page callback. It records LOAD_MORE and appends a non-empty
     * page. An empty page without error clears this category's flag and hides the footer. On error
     * nothing changes, so the flag stays true and a retry can ask again.
     */
    @Override
    public void showMoreFeaturedDeals(List<RestaurantPromotionSingleItem> items, String error) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (items != null && !items.isEmpty()) {
                if (adapter != null)
                    adapter.addItems(items);
            } else {
                adapter.hideLoadMore();
                featuredHasMore = false;
            }
        }
    }

    /**
     * Same next-page handling as showMoreFeaturedDeals, clearing exclusiveHasMore.
     */
    @Override
    public void showMoreExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> promotions, String error) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (promotions != null && !promotions.isEmpty()) {
                if (adapter != null)
                    adapter.addItems(promotions);
            } else {
                adapter.hideLoadMore();
                exclusiveHasMore = false;
            }
        }
    }

    @Override
    public void showDealDetail(RestaurantPromotionSingleItem promotion, String error) {

    }

    /**
     * Same first-page handling as showSimilarDeals, for popular deals.
     */
    @Override
    public void showMostPopularDeals(List<RestaurantPromotionSingleItem> promotions, int total, String error) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (promotions != null && !promotions.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(promotions);
                    if (10 > promotions.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same next-page handling as showMoreFeaturedDeals, clearing popularHasMore.
     */
    @Override
    public void showMoreMostPopularDeals(List<RestaurantPromotionSingleItem> promotions, String error) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (promotions != null && !promotions.isEmpty()) {
                if (adapter != null) {
                    adapter.addItems(promotions);
                }
            } else {
                adapter.hideLoadMore();
                popularHasMore = false;
            }
        }
    }

    /**
     * Same next-page handling as showMoreFeaturedDeals, clearing todayHasMore.
     */
    @Override
    public void showMoreOnlyForTodayDeals(List<RestaurantPromotionSingleItem> promotions, String error) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (promotions != null && !promotions.isEmpty()) {
                if (adapter != null)
                    adapter.addItems(promotions);
            } else {
                adapter.hideLoadMore();
                todayHasMore = false;
            }
        }
    }

    @Override
    public void showMoreInspiredDeals(List<RestaurantPromotionSingleItem> promotions, String error) {

    }

    /**
     * Same next-page handling as showMoreFeaturedDeals, clearing fishingHasMore.
     */
    @Override
    public void showMoreDealsOfType(List<RestaurantPromotionSingleItem> promotions, String error) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(error);
        // Fish Deal
        if (TextUtils.isEmpty(error)) {
            if (promotions != null && !promotions.isEmpty()) {
                if (adapter != null) {
                    adapter.addItems(promotions);
                }
            } else {
                adapter.hideLoadMore();
                fishingHasMore = false;
            }
        }
    }

    /**
     * First page of a filtered search. SEARCH_FILTER makes a retry rerun requestDeals. Unlike the
     * category callbacks, it also hides the list itself when showing the no-data label, and shows
     * it again on data.
     */
    @Override
    public void showRestaurantPromotionsPage(List<RestaurantPromotionSingleItem> items, int page, String errorMessage) {
        hideShimmer();
        loadMode = LoadMode.SEARCH_FILTER;
        onErrorReceived(errorMessage);
        if (TextUtils.isEmpty(errorMessage)) {
            if (items != null && !items.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                mRvDeal.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setItems(items);
                    if (10 > items.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mRvDeal.setVisibility(View.GONE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRvDeal.setVisibility(View.GONE);
        }
    }

    /**
     * Next page of a filtered search, recorded as LOAD_MORE. Its empty page clears the shared
     * hasMore flag rather than a category flag.
     */
    @Override
    public void showRestaurantPromotions(List<RestaurantPromotionSingleItem> items, String errorMessage) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(errorMessage);
        if (TextUtils.isEmpty(errorMessage)) {
            if (items != null && !items.isEmpty()) {
                if (adapter != null) {
                    adapter.addItems(items);
                }
            } else {
                hasMore = false;
                adapter.hideLoadMore();
            }
        }
    }

    @Override
    public void showExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> items, int total, String errorMessage) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(errorMessage);
        if (TextUtils.isEmpty(errorMessage)) {
            if (items != null && !items.isEmpty()) {
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(items);
                    if (10 > items.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pairs the received restaurant with each of its promotions, skipping the one whose id matches
     * dealPromotionCode ignoring case. An empty code keeps them all. For example, ids [P1,P2,P3]
     * with code "p2" show P1 and P3. The 10-item footer check uses the count after skipping.
     */
    public void showRestaurantDeals(RestaurantPromotionSingleItem itemReceived, List<PromotionItem> items,
                                    String dealPromotionCode, int size, String errorMessage) {
        hideShimmer();
        loadMode = LoadMode.LOAD_LIST;
        onErrorReceived(errorMessage);
        if (TextUtils.isEmpty(errorMessage)) {
            if (items != null && !items.isEmpty()) {
                List<RestaurantPromotionSingleItem> itemToShow = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    // Only deals other than the one identified by the promotion code are listed
                    if (TextUtils.isEmpty(dealPromotionCode) || !dealPromotionCode.equalsIgnoreCase(items.get(i).getId())) {
                        RestaurantPromotionSingleItem item = new RestaurantPromotionSingleItem();
                        item.initRestaurantPromotionSingleItem(itemReceived.getRestaurant(), items.get(i));
                        itemToShow.add(item);
                    }
                }
                mTxtNoData.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setItems(itemToShow);
                    if (10 > itemToShow.size()) {
                        adapter.hideLoadMore();
                    }
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInspiredDeals(List<RestaurantPromotionSingleItem> items, int total, String error) {

    }

    /**
     * Same next-page handling as showMoreFeaturedDeals, clearing similarHasMore.
     */
    @Override
    public void showMoreSimilarDeals(List<RestaurantPromotionSingleItem> items, String error) {
        loadMode = LoadMode.LOAD_MORE;
        onErrorReceived(error);
        if (TextUtils.isEmpty(error)) {
            if (items != null && !items.isEmpty()) {
                if (adapter != null) {
                    adapter.addItems(items);
                }
            } else {
                similarHasMore = false;
                adapter.hideLoadMore();
            }
        }
    }

    @Override
    public void showMoreDealsNearYou(RestaurantBuildingInGroupItemData building, boolean hasMore, String errorMessage) {

    }

    @Override
    public void showDealsNearYou(RestaurantBuildingInGroupItemData building, int total, boolean hasMore, String errorMessage) {

    }

    /**
     * Kind of the last response received, which onRetryConnection uses to pick the request to
     * repeat.
     */
    enum LoadMode {
        LOAD_LIST,
        SEARCH_FILTER,
        LOAD_MORE,
    }
}
