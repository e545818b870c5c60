/*
 * Drives a deal search screen that starts on a short list of deal types and switches to a paged
 * list of restaurant promotions once a search runs. Typing, a suggestion tap, a filter result or
 * launch extras all schedule a search through one Runnable on debounceHandler. Each new request
 * cancels and replaces that Runnable, so only the latest request fires, one second later. The
 * Runnable calls dealPresenter with either the FilterModel's fields or, for typed text without a
 * filter, a saved or device location. Results come back through the view callbacks, which fill the
 * adapters, track whether a full page of ten arrived and set searchState for retries.
 */
package hgwr.android.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.FilterDealSuggestAdapter;
import hgwr.android.app.adapter.SpecialDealAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.contract.search.PromotionCategoryView;
import hgwr.android.app.mvp.contract.search.PromotionListPresenter;
import hgwr.android.app.contract.search.RestaurantFilterView;
import hgwr.android.app.contract.search.RestaurantPromotionListView;
import hgwr.android.app.deal.DealTypePresenter;
import hgwr.android.app.mvp.impl.deal.SearchFilterDealPresenter;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.storage.utility.UtilityPreference;
import hgwr.android.app.util.TextSpanHelper;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search screen for deals: shows suggested deal types until a search runs, then a paged deal list.
 * Searches are debounced through one shared Runnable on debounceHandler.
 */
public class SearchFilterDealActivity extends BaseActivity implements RestaurantPromotionListView, PromotionCategoryView {

    @BindView(R.id.image_clean_text)
    ImageView mImageCleanText;
    @BindView(R.id.image_filter)
    ImageView mImageFilter;
    @BindView(R.id.text_search_again)
    TextView mTextSearchAgain;
    @BindView(R.id.edt_filter)
    EditText mEdtFilter;
    @BindView(R.id.rv_suggest_deal)
    RecyclerView mRvSuggestDeal;
    @BindView(R.id.rv_deal)
    RecyclerViewLoadMore mRvDeal;
    @BindView(R.id.ll_suggest_deal_group)
    LinearLayout mLLSuggestDealGroup;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.view_shimmer_search_deal)
    ShimmerLayout mViewShimmerSearchDeal;

    private Unbinder butterKnifeUnbinder;
    /**
     * Loads the deal type names used as suggestions; they arrive in showCategories.
     */
    private PromotionListPresenter suggestPresenter;
    /**
     * Issues the keyword searches and load-more requests made from this screen.
     */
    private RestaurantFilterView dealPresenter;

    private SpecialDealAdapter dealAdapter;
    private FilterDealSuggestAdapter suggestAdapter;
    /**
     * The one pending search; each scheduler removes it from debounceHandler before replacing it,
     * so an earlier search never fires after a later request.
     */
    private Runnable searchRunnable;
    /**
     * Main-looper handler that delays searchRunnable by 1000 ms; created in onCreate before any
     * listener can schedule a search.
     */
    private Handler debounceHandler;
    /**
     * Created on the first search that has location permission and reused; each such search
     * replaces its listener.
     */
    private LocationHelper locationHelper = null;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to tell an edit that shrinks the text
     * to one character from other edits.
     */
    private boolean isDeletingText = false;
    /**
     * Whether the last page came back full with ten items; the load-more listener only requests
     * another page while this is true.
     */
    private boolean hasMorePages = true;
    /**
     * Reservation time from the launch extras, 0 when absent, passed unchanged with each keyword
     * search.
     */
    private long reservationTime = 0;
    /**
     * Which kind of response arrived last, used by onRetryConnection; null until the first
     * response.
     */
    SearchMode searchState;
    /**
     * Current filter; when null or in reset state, searches run without filter fields. Replaced by
     * loadFilterFromIntent and by the filter screen result.
     */
    private FilterModel filterModel;

    /**
     * SEARCH_FILTER follows a first page, SEARCH_FILTER_MORE a later page, and SUGGEST_DEAL a deal
     * type load.
     */
    enum SearchMode {
        SEARCH_FILTER, SEARCH_FILTER_MORE, SUGGEST_DEAL
    }

    /**
     * Hides the soft keyboard using the focused view's window token; does nothing when no view has
     * focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Wires the back, clear-text and filter buttons in the header.
     */
    private void setupHeaderClicks() {

        this.findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                SearchFilterDealActivity.this.hideKeyboard();

                if (SearchFilterDealActivity.this.mEdtFilter.getText() != null && !TextUtils.isEmpty(mEdtFilter.getText().toString().trim())) {
                }
                SearchFilterDealActivity.this.finish();
            }
        });

        this.findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // Cancels the pending search first; otherwise a search for the old text could
                // still fire after the suggestions are shown.
                debounceHandler.removeCallbacks(searchRunnable);
                // Clearing fires the text watcher with empty text, which hides the loading view
                // before the suggestions appear.
                SearchFilterDealActivity.this.mEdtFilter.setText("");
                showSuggestDeals();
            }
        });

        this.findViewById(R.id.image_filter).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // Acts only while the filter icon is visible; the current filter goes out under
                // FILTER_MODEL, and the edited one returns in onActivityResult under request code
                // 1992.
                if (SearchFilterDealActivity.this.mImageFilter.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FILTER_MODEL", filterModel);
                    bundle.putString("FILTER_DEAL", "FILTER_DEAL");
                    Intent intent = new Intent(SearchFilterDealActivity.this, FilterActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1992);

                    HGWApplication.getInstance().trackFirebaseScreen(" Exclusive for Acme Users-Filter");


                }
            }
        });

    }

    /**
     * Builds the vertical deal list with load-more paging, taps that open deal details, and
     * keyboard hiding on downward scroll.
     */
    private void setupDealList() {
        dealAdapter = new SpecialDealAdapter(this);
        LinearLayoutManager suggestLayoutManager = new LinearLayoutManager(this);
        suggestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvDeal.setLayoutManager(suggestLayoutManager);
        mRvDeal.setAdapter(dealAdapter);
        // Called when the list reaches its end: another page is requested only while the last page
        // was full; otherwise the load-more row is removed.
        mRvDeal.setOnMoreListener((numberIndex, numberItem, currentOffset) -> {
            if (hasMorePages) {
                dealAdapter.showLoadMore();
                dealPresenter.loadMoreDeals();
            } else
                dealAdapter.hideLoadMore();
        });
        dealAdapter.setListener(new ResultCallback() {
            @Override
            public void accept(Object event) {
                // Only promotion items open details; the restaurant's id and outlet name are
                // passed along with the promotion.
                if (event instanceof RestaurantPromotionSingleItem) {
                    application.trackNonInteractionEvent("IBL", "IBLPromotions");
                    RestaurantPromotionSingleItem model = (RestaurantPromotionSingleItem) event;
                    DealsDetailActivity.startWithPromotion(model.getPromotion(), model.getRestaurant().getId(), model.getRestaurant().getRestaurantNameWithOutlet(), SearchFilterDealActivity.this);
                }
            }
        });
        mRvDeal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list scrolled down, which hides the keyboard; scrolling
                // up leaves it open.
                if (dy > 0) {
                    hideKeyboard();
                }
            }

        });
    }

    /**
     * Builds the suggestion list; tapping a deal type runs a filtered search for that single type.
     */
    private void setupSuggestList() {
        suggestAdapter = new FilterDealSuggestAdapter();
        LinearLayoutManager suggestLayoutManager = new LinearLayoutManager(this);
        suggestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSuggestDeal.setHasFixedSize(true);
        mRvSuggestDeal.setLayoutManager(suggestLayoutManager);
        mRvSuggestDeal.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(deal -> {
            mViewShimmerSearchDeal.setVisibility(View.VISIBLE);
            // Existing filter fields such as cuisines are kept; only the deal type selection is
            // replaced, by a one-item list.
            if (filterModel == null) {
                filterModel = new FilterModel();
            }
            ArrayList<String> selectedDealTypes = new ArrayList<>();
            selectedDealTypes.add(deal.toString());

            filterModel.setSelectedDealType(selectedDealTypes);
            // The shimmer shown above stays visible until the first page arrives in
            // showRestaurantPromotionsPage.
            scheduleDealSearch();

            hideKeyboard();
        });

    }

    /**
     * Schedules the search that typing triggers: it switches to the deal list with a loading view,
     * then after one second runs either a filtered search or a location-based one.
     */
    private void scheduleAutoSearch() {
        Logger.info("loadSearchFilterListAuto");

        mLoadingView.setVisibility(View.VISIBLE);
        mRvDeal.setVisibility(View.VISIBLE);
        mLLSuggestDealGroup.setVisibility(View.GONE);
        mTextSearchAgain.setVisibility(View.GONE);

        // Must run before searchRunnable is reassigned; once the field is replaced, the old
        // Runnable could no longer be removed and would still fire.
        debounceHandler.removeCallbacks(searchRunnable);
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.info("loadSearchFilterListAuto calling...");

                // A non-reset filter wins over location lookup. Like scheduleDealSearch, this
                // branch passes reservationTime as the final argument.
                if (filterModel != null && !filterModel.isResetState()) {
                    dealPresenter.searchDealsByKeyword(mEdtFilter.getText().toString(),
                            filterModel.getSortBy(),
                            filterModel.getLatitude(),
                            filterModel.getLongitude(),
                            (float) filterModel.getDistance(),
                            filterModel.getSelectedCuisines(),
                            filterModel.getSelectedNeighbourhoods(),
                            filterModel.getSelectedGoodFors(),
                            filterModel.getSelectedDealType(),
                            reservationTime);
                } else {
                    // Without an active filter, the saved deal location decides the search area.
                    LocationModel locationModel = LocationPreference.getInstance().getDealLocation();

                    try {
                        Logger.info("apply new search by deal location " + new Gson().toJson(locationModel));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // Defaults are 0/0 coordinates and no location names when nothing is saved.
                    double lat = 0;
                    double lng = 0;
                    List<String> locationnames = null;

                    if (locationModel != null) {

                        // Coordinates are used when either one is non-zero; for example, lat 1.3
                        // with lng 0 is sent as is, while 0/0 falls back to the saved location
                        // name, if there is one.
                        if ((locationModel.getMyLat() != 0 || locationModel.getMyLong() != 0)) {
                            lat = locationModel.getMyLat();
                            lng = locationModel.getMyLong();
                        } else {
                            if (!TextUtils.isEmpty(locationModel.getLocation())) {
                                locationnames = new ArrayList<>();
                                locationnames.add(locationModel.getLocation());
                            }
                        }
                    }

                    // True only when neither fine nor coarse location is granted; the saved values
                    // are then searched directly with a distance of -1f.
                    if (ContextCompat.checkSelfPermission(SearchFilterDealActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(SearchFilterDealActivity.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Logger.info("searchByNearbyPlace search by nearby you no permission : ");

                        List<String> finalLocationnames = locationnames;
                        double finalLat = lat;
                        double finalLng = lng;

                        Logger.info("apply new search by location loadSearchFilterList" + finalLat + "|" + finalLng + "|" + finalLocationnames);

                        dealPresenter.searchDealsByKeyword(mEdtFilter.getText().toString(), null, finalLat, finalLng, -1f, null, finalLocationnames, null, null, reservationTime);

                    } else {
                        if (locationHelper == null) {
                            locationHelper = new LocationHelper(SearchFilterDealActivity.this);
                        }

                        // Effectively final copies, needed because the anonymous listener below
                        // captures them while lat, lng and locationnames were reassigned above.
                        List<String> finalLocationnames = locationnames;
                        double finalLat = lat;
                        double finalLng = lng;

                        locationHelper.setListener(new LocationHelper.LocationEventListener() {


                            @Override
                            public void onLocationFound(android.location.Location location) {
                                //Retrieve Location Here
                                try {
                                    Logger.info("searchByNearbyPlace onGetLocationSuccess " + new Gson().toJson(location));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                // A found location replaces the saved coordinates but keeps the
                                // saved location names; a null location starts no search.
                                if (location != null) {
                                    dealPresenter.searchDealsByKeyword(mEdtFilter.getText().toString(), null, location.getLatitude(), location.getLongitude(), -1f, null, finalLocationnames, null, null, reservationTime);

                                }
                            }

                            @Override
                            public void onLocationFailed() {
                                //When location failed to be retrieved.
                                Logger.info("searchByNearbyPlace onGetLocationFailed");

                                // On failure, the search falls back to the saved coordinates or
                                // location name.
                                dealPresenter.searchDealsByKeyword(mEdtFilter.getText().toString(), null, finalLat, finalLng, -1f, null, finalLocationnames, null, null, reservationTime);
                            }
                        });
                        Logger.info("searchByNearbyPlace search by nearby you has permission : ");


                        // The search itself is issued from the listener callbacks above, not here.
                        locationHelper.locate();
                    }
                }

            }
        };

        // One-second debounce: each keystroke reschedules, so typing several characters quickly
        // produces a single search one second after the last one.
        debounceHandler.postDelayed(searchRunnable, 1000);
    }

    /**
     * Receives the deal types, caches them, shows them sorted and records SUGGEST_DEAL; a null or
     * empty list only hides the loading view.
     */
    @Override
    public void showCategories(List<String> categories, String message) {
        mLoadingView.setVisibility(View.GONE);
        if (categories != null && categories.size() > 0) {
            // Caches before sorting, so the stored list keeps the order received; showSuggestDeals
            // later takes its first four entries from this cache.
            UtilityPreference.getInstance().putDealTypeList(categories);
            Collections.sort(categories);
            mLLSuggestDealGroup.setVisibility(View.VISIBLE);
            mTextSearchAgain.setVisibility(View.GONE);
            suggestAdapter.setItems(categories);
        }

        // Set even when no categories came back, so a retry reloads the deal types.
        searchState = SearchMode.SUGGEST_DEAL;

        onErrorReceived(message);
    }

    /**
     * Repeats the request that matches searchState; nothing happens before any response has set
     * it.
     */
    @Override
    protected void onRetryConnection() {
        if (searchState != null)
            switch (searchState) {
                case SEARCH_FILTER:
                    scheduleDealSearch();
                    break;
                // A later page is retried by rolling the presenter's page back before loading
                // more, while a first page is retried with a fresh debounced search.
                case SEARCH_FILTER_MORE:
                    dealPresenter.rollbackPage();
                    dealPresenter.loadMoreDeals();
                    break;
                case SUGGEST_DEAL:
                    suggestPresenter.loadDealTypes();
                    break;
                default:

                    break;
            }
    }

    /**
     * Handles pages after the first by appending their items; a page of exactly ten means another
     * may follow. For example, ten items keep paging on, while seven turn it off.
     */
    @Override
    public void showRestaurantPromotions(List<RestaurantPromotionSingleItem> restaurants, String message) {
        if (restaurants != null && restaurants.size() > 0) {
            dealAdapter.addItems(restaurants);
            hasMorePages = (restaurants.size() == 10);
        } else {
            // An empty page ends paging and removes the load-more row.
            hasMorePages = false;
            dealAdapter.hideLoadMore();
        }

        searchState = SearchMode.SEARCH_FILTER_MORE;

        onErrorReceived(message);
    }

    /**
     * Rebuilds filterModel from the launch extras. Returns true when any extra asks for a search:
     * a non-empty list, a non-empty keyword or a positive reservation time.
     */
    public boolean loadFilterFromIntent(Intent intent) {
        // filterModel is replaced on each call, even when false is returned.
        filterModel = new FilterModel();
        Bundle args = intent.getExtras();
        if (args != null) {
            reservationTime = args.getLong("RESERVATION_DATE", 0);
            String keyword = args.getString("RESTAURANT_NAME");
            if (!TextUtils.isEmpty(keyword))
                mEdtFilter.setText(keyword);
            ArrayList<String> neighbourhoods = args.getStringArrayList("SEARCH FILTER NEIGHBOURHOOD");
            ArrayList<String> cuisines = args.getStringArrayList("SEARCH FILTER CUISINE");
            ArrayList<String> features = args.getStringArrayList("SEARCH_FILTER_SUITABLEFOR");
            ArrayList<String> goodFors = args.getStringArrayList("SEARCH_FILTER_SUITABLEFOR");
            ArrayList<String> dealTypes = args.getStringArrayList("DEAL_TYPE");

            if ((neighbourhoods != null && neighbourhoods.size() > 0) ||
                    (cuisines != null && cuisines.size() > 0) ||
                    (features != null && features.size() > 0) ||
                    (goodFors != null && goodFors.size() > 0) ||
                    (dealTypes != null && dealTypes.size() > 0) ||
                    (keyword != null && keyword.length() > 0) ||
                    (reservationTime != 0 && reservationTime > 0)

            ) {
                filterModel = new FilterModel();

                if (neighbourhoods != null)
                    filterModel.setSelectedNeighbourhoods(neighbourhoods);
                if (cuisines != null)
                    filterModel.setSelectedCuisines(cuisines);

                if (features != null)
                    filterModel.setSelectedGoodFors(features);

                if (goodFors != null)
                    filterModel.setSelectedGoodFors(goodFors);

                if (dealTypes != null)
                    filterModel.setSelectedDealType(dealTypes);


                filterModel.setSortBy("current_cover ");
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the first page of a search: replaces the list, hides the loading and shimmer views,
     * and shows the search-again text when nothing came back.
     */
    @Override
    public void showRestaurantPromotionsPage(List<RestaurantPromotionSingleItem> restaurants, int pageNumber, String message) {
        mLoadingView.setVisibility(View.GONE);
        mViewShimmerSearchDeal.setVisibility(View.GONE);
        mViewShimmerSearchDeal.stopShimmerAnimation();
        if (restaurants != null && restaurants.size() > 0) {
            mRvDeal.setVisibility(View.VISIBLE);
            mTextSearchAgain.setVisibility(View.GONE);
            dealAdapter.setItems(restaurants);
            // Fewer than ten items means this is the last page, so the load-more row is removed
            // now.
            if (10 > restaurants.size())
                dealAdapter.hideLoadMore();
            hasMorePages = (restaurants.size() == 10);
        } else {
            hasMorePages = false;
            showNoResults();
        }

        // Records SEARCH_FILTER so that a retry reruns the whole search.
        searchState = SearchMode.SEARCH_FILTER;
        onErrorReceived(message);
    }

    /**
     * Schedules a filter-driven search. After one second it sends the filter's fields, or, with no
     * active filter, just the keyword with 0/0 coordinates and a distance of -1f.
     */
    public void scheduleDealSearch() {
        mLoadingView.setVisibility(View.VISIBLE);
        mRvDeal.setVisibility(View.VISIBLE);
        mLLSuggestDealGroup.setVisibility(View.GONE);
        mTextSearchAgain.setVisibility(View.GONE);

        // Also drops a pending typing search, because both schedulers share searchRunnable.
        debounceHandler.removeCallbacks(searchRunnable);
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                if (filterModel != null && !filterModel.isResetState()) {

                    Logger.info("apply new search by deal location mFilterModel");
                    dealPresenter.searchDealsByKeyword(mEdtFilter.getText().toString(),
                            filterModel.getSortBy(),
                            filterModel.getLatitude(),
                            filterModel.getLongitude(),
                            (float) filterModel.getDistance(),
                            filterModel.getSelectedCuisines(),
                            filterModel.getSelectedNeighbourhoods(),
                            filterModel.getSelectedGoodFors(),
                            filterModel.getSelectedDealType(),
                            reservationTime);
                } else {
                    dealPresenter.searchDealsByKeyword(mEdtFilter.getText().toString(),
                            null,
                            0,
                            0,
                            -1f,
                            null,
                            null,
                            null,
                            null,
                            reservationTime);

                }
            }
        };

        debounceHandler.postDelayed(searchRunnable, 1000);
    }

    /**
     * Shows four deal types from the cache, sorted, when more than four are cached. With four or
     * fewer, or none, it shows the loading view and asks suggestPresenter for the list, which
     * arrives in showCategories.
     */
    public void showSuggestDeals() {
        List<String> dealTypes = UtilityPreference.getInstance().getDealTypeList();
        if (dealTypes != null && dealTypes.size() > 4) {
            // subList is a view, so sorting it reorders the first four entries of the list
            // returned by getDealTypeList; with seven cached types, the first four are shown
            // alphabetically.
            List<String> sublist = dealTypes.subList(0, 4);
            Collections.sort(sublist);
            mLLSuggestDealGroup.setVisibility(View.VISIBLE);
            mRvDeal.setVisibility(View.GONE);
            mTextSearchAgain.setVisibility(View.GONE);
            suggestAdapter.setItems(sublist);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mLLSuggestDealGroup.setVisibility(View.VISIBLE);
            mRvDeal.setVisibility(View.GONE);
            mTextSearchAgain.setVisibility(View.GONE);
            suggestPresenter.loadDealTypes();
        }

    }

    /**
     * Leaves only the search-again text visible; its link reruns scheduleDealSearch.
     */
    public void showNoResults() {
        mRvDeal.setVisibility(View.GONE);
        mLLSuggestDealGroup.setVisibility(View.GONE);
        mTextSearchAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the words Search again inside mTextSearchAgain into a link in the brand colour,
     * without an underline.
     */
    public void setupSearchAgainLink() {
        ClickableSpan searchAgain = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                scheduleDealSearch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.brandPrimary));
            }
        };
        TextSpanHelper.setClickableSpans(mTextSearchAgain, new String[]{"Search again"}, new ClickableSpan[]{searchAgain});
    }

    /**
     * Wires the search box: focus toggles the clear icon, the Done key hides the keyboard, and
     * text changes schedule or cancel searches.
     */
    public void setupSearchInputListeners() {
        mEdtFilter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // With empty text, focus changes leave the clear icon as it is.
                if (mEdtFilter != null && mEdtFilter.getText().toString().length() > 0) {
                    mImageCleanText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            }
        });

        mEdtFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {


                    hideKeyboard();
                    applySearchKeyword(mEdtFilter.getText().toString());
                    return true;
                }

                return false;
            }
        });
        mEdtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Flags a deletion that leaves one character: with "ab", deleting b gives start 1,
                // count 1 and after 0. Replacing two characters with one is flagged as well.
                if ((count == 2 && after == 1) || (start == 1 && count == 1 && after == 0)) {
                    isDeletingText = true;
                } else {
                    isDeletingText = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading space clears the field; that setText fires this watcher again with
                // empty text.
                if (s.toString().startsWith(" ")) {
                    mEdtFilter.setText("");
                } else {
                    if (s.toString().trim().length() > 0) {
                        mImageCleanText.setVisibility(View.VISIBLE);
                    } else {
                        mImageCleanText.setVisibility(View.INVISIBLE);
                    }

                    // Two or more non-space characters schedule a search; for example, "ab" does
                    // and "a" does not.
                    if (s.toString().trim().length() > 1) {
                        scheduleAutoSearch();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        // Only when the edit shrank the text to one character is the pending
                        // search dropped and the suggestions shown; other short edits keep the
                        // current views.
                        if (isDeletingText) {
                            debounceHandler.removeCallbacks(searchRunnable);
                            showSuggestDeals();
                        }
                    }
                }
            }
        });
    }

    /**
     * Gathers the filter's cuisines, then its neighbourhoods, into a local list, skipping null or
     * empty ones; a missing or reset filter adds nothing.
     */
    public void applySearchKeyword(String search) {
        List<String> additionalKeywords = new ArrayList<>();

        if (filterModel != null && !filterModel.isResetState()) {
            if ((filterModel.getSelectedCuisines() != null && !filterModel.getSelectedCuisines().isEmpty())) {
                additionalKeywords.addAll(filterModel.getSelectedCuisines());
            }
            if ((filterModel.getSelectedNeighbourhoods() != null && !filterModel.getSelectedNeighbourhoods().isEmpty())) {
                additionalKeywords.addAll(filterModel.getSelectedNeighbourhoods());
            }
        }

    }

    /**
     * Handles the filter screen result for request code 1992; a null returned filter clears
     * filterModel and starts no search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1992 && data != null) {

            FilterModel tempFilter = data.getParcelableExtra("FILTER_MODEL");
            this.filterModel = tempFilter;
            if (tempFilter != null) {
                mViewShimmerSearchDeal.setVisibility(View.VISIBLE);
                scheduleDealSearch();
                applySearchKeyword(mEdtFilter.getText().toString());
            }
        }
    }

    /**
     * Binds views, creates the handler and presenters, and wires the lists and listeners. It then
     * either runs a search from the launch extras or shows the suggestions.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter_deal);
        butterKnifeUnbinder = ButterKnife.bind(this);

        // Created before the listeners and loadFilterFromIntent, because setting the keyword text
        // can already trigger scheduleAutoSearch, which uses this handler.
        debounceHandler = new Handler(Looper.getMainLooper());

        suggestPresenter = new DealTypePresenter(this);
        dealPresenter = new SearchFilterDealPresenter(this);
        setupSuggestList();
        setupDealList();
        setupSearchInputListeners();
        setupSearchAgainLink();
        setupHeaderClicks();

        // The listeners are wired above, so the keyword set here fires the watcher;
        // scheduleDealSearch then cancels that pending search and replaces it.
        if (loadFilterFromIntent(getIntent())) {
            loadFilterFromIntent(getIntent());
            scheduleDealSearch();
        } else {
            showSuggestDeals();
        }
    }

    /**
     * The presenters are destroyed and the pending search removed in the same main-thread call, so
     * no delayed Runnable reaches dealPresenter afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        butterKnifeUnbinder.unbind();
        suggestPresenter.onDestroy();
        dealPresenter.onDestroy();
        // Stop any currently running searches.


        debounceHandler.removeCallbacks(searchRunnable);
    }

    /**
     * A new launch intent reruns a search only when its extras ask for one; either way,
     * filterModel is replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (loadFilterFromIntent(intent)) {
            loadFilterFromIntent(intent);
            scheduleDealSearch();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
     mViewShimmerSearchDeal.stopShimmerAnimation();
    }

    /**
     * The shimmer animation runs only while the screen is resumed; onPause stops it.
     */
    @Override
    protected void onResume() {
        super.onResume();
       mViewShimmerSearchDeal.startShimmerAnimation();
    }
}
