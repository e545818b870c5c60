/*
 * Shows a restaurant list headed by the new_on string, first filled by HomePresenter's new-to-book
 * load and later replaced by RestaurantSearchPresenter results after FilterActivity returns a
 * FilterModel. The activity serves as both HomeView and RestaurantListView, but only the
 * new-to-book and search callbacks act; the rest are empty. Each acting callback records a
 * RequestType before handing its error to onErrorReceived, and onRetryConnection replays the
 * request that type names. isFilterApplied picks which presenter the scroll load-more listener
 * drives, and the total counts saved from first-page results decide when it stops.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.CuisineAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.mvp.view.home.HomePresenter;
import hgwr.android.app.mvp.view.home.HomeView;
import hgwr.android.app.contract.search.RestaurantListView;
import hgwr.android.app.contract.search.RestaurantSearchView;
import hgwr.android.app.mvp.impl.deal.RestaurantSearchPresenter;
import hgwr.android.app.util2.listener.ViewClickListener;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class NewToBookActivity extends BaseActivity implements HomeView, RestaurantListView {

    @BindView(R.id.rcCuisine)
    RecyclerViewLoadMore rcCuisine;
    @BindView(R.id.imageFloating)
    ImageView mImageFloating;
    @BindView(R.id.tvHeader)
    TextView mTextHeader;
    @BindView(R.id.emptyTv)
    TextView mEmptyTv;
    @BindView(R.id.image_filter)
    ImageView filterIv;
    @BindView(R.id.shimmerCuisine)
    ShimmerLayout shimmerFrameLayout;

    //for book view or list view
    private boolean isBookView = true;
    /**
     * Set to true only in onActivityResult and never cleared, so once a filter result arrives,
     * load-more always goes to filterPresenter.
     */
    private boolean isFilterApplied = false;
    private boolean isLoggedIn = false;

    private Unbinder unbinder;
    private CuisineAdapter listAdapter;
    private HomePresenter presenter;
    FilterModel filterModel;
    RequestType requestType;
    /**
     * Total reported by the last non-empty new-to-book first page; the load-more listener compares
     * the page index against it.
     */
    private int normalItemCount;
    /**
     * Same role as normalItemCount, taken from the last non-empty filter search result.
     */
    private int filterItemCount;
    private RestaurantSearchView filterPresenter;

    /**
     * Names the last request whose callback ran, so onRetryConnection knows what to replay; it
     * stays null until the first callback, and then a retry does nothing.
     */
    enum RequestType {
        NEW_TO_BOOK,
        FILTER,
        NEW_TO_BOOK_LOAD_MORE,
        FILTER_MORE
    }

    @Override
    protected void onRetryConnection() {
        if(requestType != null) {
            switch (this.requestType) {
                case NEW_TO_BOOK:
                    presenter.loadNewToBook();
                    break;
                case NEW_TO_BOOK_LOAD_MORE:
                    presenter.rollbackNewToBookPage();
                    presenter.loadMoreNewToBook();
                    break;
                case FILTER:
                    // A null or reset-state filter falls back to the same fixed default arguments
                    // used in onActivityResult; otherwise every FilterModel field is passed, with
                    // distance narrowed to float.
                    if(filterModel != null
                            && !filterModel.isResetState()){
                        filterPresenter.searchAndFilter("", filterModel.getSortBy(),
                                filterModel.getLatitude(),
                                filterModel.getLongitude(), filterModel.getMinPrice(),
                                filterModel.getMaxPrice(), (float) filterModel.getDistance(),
                                filterModel.getSelectedCuisines(),
                                filterModel.getSelectedNeighbourhoods(),
                                filterModel.getSelectedGoodFors(),filterModel.getSelectedDeals());
                    }else{
                        filterPresenter.searchAndFilter( "",null, 0.0, 0.0,-1,-1,0.0F,null,null,null,null);
                    }

                    break;
                case FILTER_MORE:
                    filterPresenter.rollbackPage();
                    filterPresenter.loadMoreSearchResults();
                    break;
            }
        }
    }

    @Override
    @RequiresApi(api = 23)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar style is set before the base activity's
        // own setup.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuisines);
        // Binding must come before any @BindView field is used; the unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        rcCuisine.setRefreshEnable(false);
        // Both the filter icon and its parent are hidden, so the filter entry point starts out
        // invisible.
        filterIv.setVisibility(View.INVISIBLE);
        ((View) filterIv.getParent()).setVisibility(View.INVISIBLE);
        mTextHeader.setText(R.string.new_on);
        // A presenter class from another package is assigned to the imported HomePresenter type.
        presenter = new hgwr.android.app.presenter.home.HomePresenter(this);
        // The load is requested before the adapter exists; results go through
        // showNewToBookRestaurants, which uses listAdapter.
        presenter.loadNewToBook();
        setupRecyclerView();
        filterPresenter = new RestaurantSearchPresenter(this);
        // Example: after a new-to-book page reported 25 total items, a callback with page 3 shows
        // the footer and loads more, while page 25 or higher hides it.
        rcCuisine.setOnMoreListener((page,size,itemCount1) -> {
            if(!isFilterApplied){
                if (page<normalItemCount) {
                    listAdapter.showLoadMore();
                    presenter.loadMoreNewToBook();
                } else {
                    listAdapter.hideLoadMore();
                }
            }else {
                if (page<filterItemCount) {
                    listAdapter.showLoadMore();
                    filterPresenter.loadMoreSearchResults();
                } else {
                    listAdapter.hideLoadMore();
                }
            }

        });
        setupClickListeners();
    }

    private void setupClickListeners() {
        // The lookup returns the same view as the bound mImageFloating field.
        findViewById(R.id.imageFloating).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                isBookView = !isBookView;
                if (isBookView) {
                    mImageFloating.setImageResource(R.mipmap.ic_floating_button_book);
                } else {
                    mImageFloating.setImageResource(R.mipmap.ic_floating_button_list);
                }
                // Reconfigures the existing adapter with the new layout mode instead of creating a
                // new one.
                listAdapter.setup(NewToBookActivity.this, isBookView, isLoggedIn);
            }
        });
        findViewById(R.id.image_back).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                NewToBookActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.image_filter).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                Bundle bundle = new Bundle();
                // The current filterModel, null before any filter was applied, goes to
                // FilterActivity under the same key onActivityResult reads back.
                bundle.putParcelable("FILTER_MODEL",
                        NewToBookActivity.this.filterModel);
                Intent intent = new Intent(NewToBookActivity.this, FilterActivity.class);
                intent.putExtras(bundle);
                // 1992 is the request code that onActivityResult matches.
                NewToBookActivity.this.startActivityForResult(intent,
                        1992);
            }
        });
    }

    @Override
    public void showNewToBookRestaurants(List<RestaurantDetailItem> restaurantsData, int totalItemsCount, String error) {
        // The first result, even an empty one, ends the placeholder shimmer started in onResume.
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmerAnimation();
        // A null or empty first page switches to the empty state and hides the list and the
        // layout-toggle button.
        if (restaurantsData == null || restaurantsData.isEmpty()) {
            mEmptyTv.setVisibility(View.VISIBLE);
            mImageFloating.setVisibility(View.GONE);
            rcCuisine.setVisibility(View.GONE);
        } else {
            // setItems replaces the list; notifyDataSetChanged then redraws it.
            listAdapter.setItems(restaurantsData, isLoggedIn);
            listAdapter.notifyDataSetChanged();
            // Example: a first page of 7 items hides the load-more footer at once; a page of 10 or
            // more leaves it visible.
            if (10 > restaurantsData.size()) {
                listAdapter.hideLoadMore();
            }
            rcCuisine.setVisibility(View.VISIBLE);
            mImageFloating.setVisibility(View.VISIBLE);
            normalItemCount = totalItemsCount;
        }
        // Recorded before onErrorReceived so that a retry triggered from the error path replays
        // this request.
        requestType = RequestType.NEW_TO_BOOK;
        onErrorReceived(error);
    }

    @Override
    public void showMorePickedRestaurants(List<RestaurantDetailItem> restaurantsData, String error) {

    }

    @Override
    public void showMoreRestaurantsWithCuisine(List<RestaurantDetailItem> restaurantsData, String error) {

    }

    @Override
    public void showDealsPage(List<DealYouLoveItemData> dealsData, String error) {

    }

    @Override
    public void showMoreNewToBookRestaurants(List<RestaurantDetailItem> restaurantsData, String error) {
        // An empty or null further page only hides the footer, so the items already listed stay.
        if (restaurantsData == null || restaurantsData.isEmpty()) {
            listAdapter.hideLoadMore();
        } else {
            listAdapter.appendItems(restaurantsData, isLoggedIn);
        }
        // Marks a load-more, so a retry rolls the page back before loading again.
        requestType = RequestType.NEW_TO_BOOK_LOAD_MORE;
        onErrorReceived(error);
    }

    @Override
    public void showMoreNearbyRestaurants(List<RestaurantDetailItem> restaurantsData, int totalItemsCount, String error) {

    }

    @Override
    public void showMoreSearchResults(List<RestaurantDetailItem> restaurantsData, String error) {
        // Same handling as the new-to-book load-more, but for the filter search presenter.
        if (restaurantsData == null || restaurantsData.isEmpty()) {
            listAdapter.hideLoadMore();
        } else {
            listAdapter.appendItems(restaurantsData, isLoggedIn);

        }
        requestType = RequestType.FILTER_MORE;
        onErrorReceived(error);
    }

    @Override
    public void showRestaurantsPage(List<RestaurantDetailItem> restaurantsData, int totalItemsCount, String error) {

    }

    @Override
    public void showDeals(List<DealYouLoveItemData> dealsData, int totalItemsCount, boolean isFromPick, String error) {

    }

    @Override
    public void showModule(ModuleItem moduleItems, String errorStr) {

    }

    @Override
    public void showMoreRestaurantsWithBuildingName(List<RestaurantDetailItem> restaurantsData, String error) {

    }

    @Override
    public void showAutoComplete(RestaurantsAutoCompleteResponse restaurantsAutoCompleteResponse, String error) {

    }

    @Override
    public void showPickedRestaurants(List<RestaurantDetailItem> restaurantsData, int totalItemsCount, String error) {

    }

    @Override
    public void showNearbyRestaurants(List<RestaurantDetailItem> restaurantsData, int totalItemsCount, String error) {

    }

    /**
     * The adapter starts in book mode with the current login flag; item taps carrying a
     * RestaurantDetailItem open RestaurantDetailActivity with its id and the item, and other data
     * types are ignored.
     */
    public void setupRecyclerView() {
        listAdapter = new CuisineAdapter(NewToBookActivity.this);
        listAdapter.setup(NewToBookActivity.this, true, isLoggedIn);
        listAdapter.setListener(new ItemCallback() {

            @Override
            public void accept(Object data) {
                if (data instanceof RestaurantDetailItem) {
                    RestaurantDetailItem restaurantDetailItem = (RestaurantDetailItem) data;
                    RestaurantDetailActivity.startWithItem(NewToBookActivity.this, restaurantDetailItem.getId(), restaurantDetailItem);
                }
            }

            @Override
            public void onItemSelected(Object o) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcCuisine.setLayoutManager(layoutManager);
        rcCuisine.setAdapter(listAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the presenters are then released if they were created.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (filterPresenter != null) {
            filterPresenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shimmer animation runs only while the activity is in the foreground; it is restarted
        // in onResume.
        shimmerFrameLayout.stopShimmerAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shimmerFrameLayout.startShimmerAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1992 and non-null data starts a filter search;
        // anything else leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1992) {
                if (data != null) {
                    // Hides the list and brings back the shimmer while the filter search runs;
                    // showRestaurantSearchResult reverses this.
                    rcCuisine.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.startShimmerAnimation();
                    filterModel = data.getParcelableExtra("FILTER_MODEL");
                    isFilterApplied = true;
                    // Old items are cleared before the search so the coming setItems starts from
                    // an empty list.
                    listAdapter.clearItems();
                    if(filterModel != null
                            && !filterModel.isResetState()){
                        filterPresenter.searchAndFilter("", filterModel.getSortBy(),
                                filterModel.getLatitude(),
                                filterModel.getLongitude(), filterModel.getMinPrice(),
                                filterModel.getMaxPrice(), (float) filterModel.getDistance(),
                                filterModel.getSelectedCuisines(),
                                filterModel.getSelectedNeighbourhoods(),
                                filterModel.getSelectedGoodFors(),filterModel.getSelectedDeals());
                    }else{
                        filterPresenter.searchAndFilter( "",null, 0.0, 0.0,-1,-1,0.0F,null,null,null,null);
                    }
                }
            }
        }
    }

    @Override
    public void showRestaurantSearchResult(RestaurantSearchResult restaurantsResult, int totalCount, String error) {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmerAnimation();
        // A null result or a null or empty list shows the empty state.
        if (restaurantsResult == null || restaurantsResult.getRestaurants() == null
                || restaurantsResult.getRestaurants().isEmpty()) {
            mEmptyTv.setVisibility(View.VISIBLE);
            mImageFloating.setVisibility(View.GONE);
            rcCuisine.setVisibility(View.GONE);
        } else {
            listAdapter.setItems(restaurantsResult.getRestaurants(), isLoggedIn);
            listAdapter.notifyDataSetChanged();
            // Same threshold as the new-to-book first page: fewer than 10 results hide the
            // load-more footer.
            if (10 > restaurantsResult.getRestaurants().size()) {
                listAdapter.hideLoadMore();
            }
            mImageFloating.setVisibility(View.VISIBLE);
            rcCuisine.setVisibility(View.VISIBLE);
            // Saved only for non-empty results, so an empty result leaves the previous total in
            // place.
            filterItemCount = totalCount;
        }
        requestType = RequestType.FILTER;
        onErrorReceived(error);
    }
}
