/*
 * Lets the user pick values for one filter category, chosen by the integer extra "type" (1
 * cuisine, 2 neighbourhood, 3 good for, 4 deals, 5 deal type), and returns the edited FilterModel
 * to the caller under "FILTER_MODEL" with RESULT_OK. onCreate reads both extras. showFilter then
 * either builds the list from values already in the model or, when that category is empty, shows a
 * shimmer placeholder and asks a UtilityPresenter to fetch it. The presenter answers through the
 * LocationListView callbacks, which store the list in UtilityPreference, copy it back into the
 * model and build the adapter. Taps change the shared model and the search box narrows the adapter
 * through its Filter.
 */
package hgwr.android.app;

import app.log.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.FilterByAdapter;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.contract.utility.LocationActionView;
import hgwr.android.app.contract.utility.LocationListView;
import hgwr.android.app.presenter.impl.search.UtilityPresenter;
import hgwr.android.app.storage.utility.UtilityPreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterByActivity extends BaseActivity implements LocationListView {

    @BindView(R.id.rcItems)
    RecyclerView itemRc;

    @BindView(R.id.ivBack)
    ImageView backIv;

    @BindView(R.id.tvTitle)
    TextView titleEdt;

    @BindView(R.id.edtSearch)
    EditText searchEdt;

    @BindView(R.id.tvReset)
    TextView tvReset;

    @BindView(R.id.image_clean_text)
    ImageView mImageClean;

    @BindView(R.id.layoutEdtSearch)
    RelativeLayout mViewEdtSearch;

    @BindView(R.id.viewShimmerDealType)
    ShimmerLayout mShimmerDealType;

    private Unbinder unbinder;

    /**
     * Filter category taken from the "type" extra. It stays 1 (cuisine) when the intent has no
     * extras, and showFilter, the adapter and every FilterModel call here read it.
     */
    int filterType = 1;

    private FilterByAdapter adapter;

    /**
     * Selection state shared with the adapter and changed in place. sendResult parcels it back
     * whole, and it is only assigned from the intent extras.
     */
    FilterModel filterModel;

    private void setupClickListeners() {
        // The back arrow sets the result before finishing. Without sendResult first, the caller
        // would receive RESULT_CANCELED and no model.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                sendResult();
                finish();
            }
        });
        findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Emptying the text fires afterTextChanged, which hides the clear icon and resets
                // the adapter filter to an empty string.
                searchEdt.setText("");
            }
        });
        findViewById(R.id.tvReset).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Reset clears only the current category, redraws every row and then asks the
                // model again whether the category is still dirty.
                filterModel.clearItemList(filterType);
                adapter.notifyDataSetChanged();
                updateResetButton();
            }
        });

    }

    /**
     * Builds a fresh adapter over the shared model each time it runs, so a later callback replaces
     * the earlier adapter and its listener. The localized "All" string goes to the adapter and is
     * also captured by the listener, which compares each tapped label with it to tell the "All"
     * row from a real value.
     */
    private void setupResultList() {
        String all = getResources().getString(R.string.all);
        adapter = new FilterByAdapter(filterModel, filterType, all);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        itemRc.setLayoutManager(linearLayoutManager);
        itemRc.setHasFixedSize(true);
        itemRc.setAdapter(adapter);
        adapter.setListener((itemLabel) -> {
            if (all.equals(itemLabel)) { // we have clicked on "All", and needs to clear everything
                filterModel.clearItemList(filterType);
                adapter.notifyDataSetChanged();
                updateResetButton();
                // For type 4, choosing All also ends the screen, as a value tap does below. Type 5
                // stays open after All.
                if(filterType == 4) { //deal
                    sendResult();
                    finish();
                }
            } else {
                // Types 1 to 3 allow many toggles while the screen stays open. Types 4 and 5
                // toggle one value and return at once, and any other type ignores the tap.
                switch (filterType) {
                    case 1:
                        toggleItem(itemLabel.toString());
                        break;
                    case 2:
                        toggleItem(itemLabel.toString());
                        break;
                    case 3:
                        toggleItem(itemLabel.toString());
                        break;
                    case 4:
                        toggleItem(itemLabel.toString());
                        sendResult();
                        finish();
                        break;
                    case 5:
                        toggleItem(itemLabel.toString());
                        sendResult();
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Reports the screen name to the application's screen tracking.
     */
    private void trackScreen(String screenName) {
        HGWApplication.getInstance().trackFirebaseScreen(screenName);
    }

    private void setupSearch() {
        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != searchEdt) {
                    // With empty text, focus changes leave the icon alone, so its state then comes
                    // only from afterTextChanged.
                    if (searchEdt.getText().toString().length() > 0) {
                        if (hasFocus)
                            mImageClean.setVisibility(View.VISIBLE);
                        else
                            mImageClean.setVisibility(View.GONE);
                    }
                }
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    mImageClean.setVisibility(View.VISIBLE);
                    // The adapter is null until setupResultList has run, so typing during a fetch
                    // only updates the icon.
                    if (adapter != null)
                        adapter.getFilter().filter(s.toString());
                } else {
                    mImageClean.setVisibility(View.INVISIBLE);
                    if (adapter != null)
                        adapter.getFilter().filter("");
                }
            }
        });
    }

    /**
     * After a connection retry, the old presenter is released and cleared before showFilter. That
     * call starts a new fetch if the category is still empty, or rebuilds the list from the model.
     */
    @Override
    protected void onRetryConnection() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        showFilter(filterType);
    }

    /**
     * Sets hint, title and screen name for the category, then builds the list from cached data or
     * shows the shimmer and starts a fetch whose callback builds it. An unknown type sets nothing.
     * The parameter shadows the field of the same name, and both callers pass the field.
     */
    public void showFilter(int filterType) {

        switch (filterType) {
            case 1:
                searchEdt.setHint(R.string.search_cuisine);
                titleEdt.setText(R.string.title_cuisine);
                trackScreen("Filter-Cuisine");
                // Example: with type 1 and an empty cuisine list, the list hides, the shimmer
                // shows, and showCuisineList later fills the model and builds the adapter.
                if (filterModel.getCuisine().isEmpty()) {

                    itemRc.setVisibility(View.GONE);
                    mShimmerDealType.setVisibility(View.VISIBLE);
                    // Each call replaces the presenter field. A retry destroys the previous one
                    // first, and the last one is destroyed in onDestroy.
                    presenter = new UtilityPresenter(this);
                    presenter.loadCuisineList();
                } else {
                    setupResultList();
                }
                break;
            case 2:
                searchEdt.setHint(R.string.search_neighbourhood);
                titleEdt.setText(R.string.title_neighbourhood);
                trackScreen("Filter-Neighbourhood");
                if (filterModel.getNeighbourhood().isEmpty()) {
                    itemRc.setVisibility(View.GONE);
                    mShimmerDealType.setVisibility(View.VISIBLE);

                    presenter = new UtilityPresenter(this);

                    // Neighbourhoods are requested twice, as plain names and as location models.
                    // Each reply lands in its own callback, and each successful one refills the
                    // model's neighbourhood list and rebuilds the adapter.
                    presenter.loadNeighborhoodList();
                    presenter.loadNewNeighborhoodList();

                } else {
                    setupResultList();
                }
                break;
            case 3:
                searchEdt.setHint(R.string.search_goodfor);
                titleEdt.setText(R.string.title_goodfor);
                trackScreen("Filter-Good for");

                if (filterModel.getGoodFor().isEmpty()) {
                    itemRc.setVisibility(View.GONE);
                    mShimmerDealType.setVisibility(View.VISIBLE);

                    presenter = new UtilityPresenter(this);

                    presenter.loadSuitableForList();
                } else {
                    setupResultList();
                }
                break;
            case 4:
                searchEdt.setHint(R.string.search_deals);
                titleEdt.setText(R.string.title_deals);
                trackScreen("Filter-Deals");
                // Deals and deal type share loadDealTypeList, and showDealTypeList fills both
                // model lists, so a fetch for either type also fills the other.
                if (filterModel.getDeals().isEmpty()) {

                    itemRc.setVisibility(View.GONE);
                    mShimmerDealType.setVisibility(View.VISIBLE);

                    presenter = new UtilityPresenter(this);

                    presenter.loadDealTypeList();
                } else {
                    // For type 4 the search box is hidden here, on the cached path only.
                    mViewEdtSearch.setVisibility(View.GONE);
                    setupResultList();
                }
                break;
            case 5:
                searchEdt.setHint(R.string.search_deal_type);
                titleEdt.setText(R.string.title_deal_type);
                trackScreen("Filter-Deals");
                // Type 5 hides the search box before branching, so it is hidden on both paths.
                mViewEdtSearch.setVisibility(View.GONE);
                if (filterModel.getDealType().isEmpty()) {

                    itemRc.setVisibility(View.GONE);
                    mShimmerDealType.setVisibility(View.VISIBLE);

                    presenter = new UtilityPresenter(this);
                    presenter.loadDealTypeList();
                } else {
                    // On type 5's cached path the shimmer is stopped and the list shown here. The
                    // other types' cached paths don't touch either view.
                    mShimmerDealType.stopShimmerAnimation();
                    mShimmerDealType.setVisibility(View.GONE);
                    itemRc.setVisibility(View.VISIBLE);
                    setupResultList();
                }
                break;
        }
    }

    /**
     * Enables Reset only while the model reports the current category as changed. It runs once in
     * onCreate and again after every toggle or clear.
     */
    void updateResetButton() {
        tvReset.setEnabled(filterModel.isDirty(filterType));
        tvReset.refreshDrawableState();
    }

    /**
     * Each callback hides the shimmer whatever the outcome, so a failed fetch leaves neither list
     * nor placeholder visible. On success the list is written to UtilityPreference and read back
     * from it into the model. onErrorReceived runs for both outcomes with the error string as
     * received.
     */
    @Override
    public void showCuisineList(List<String> cuisines, String error) {
        mShimmerDealType.stopShimmerAnimation();
        mShimmerDealType.setVisibility(View.GONE);
        if (TextUtils.isEmpty(error)) {
            UtilityPreference.getInstance().putCuisineList(cuisines);
            filterModel.setCuisine((ArrayList<String>) UtilityPreference.getInstance().getCuisineList());
            itemRc.setVisibility(View.VISIBLE);

            setupResultList();
        }

        onErrorReceived(error);
    }

    @Override
    public void showSuitableForList(List<String> goodFors, String error) {
        mShimmerDealType.stopShimmerAnimation();
        mShimmerDealType.setVisibility(View.GONE);
        if (TextUtils.isEmpty(error)) {
            UtilityPreference.getInstance().putSuitableForList(goodFors);
            filterModel.setGoodFor((ArrayList<String>) UtilityPreference.getInstance().getSuitableForList());
            itemRc.setVisibility(View.VISIBLE);
            setupResultList();
        }

        onErrorReceived(error);
    }

    @Override
    public void showDealTypeList(List<String> dealTypes, String error) {
        mShimmerDealType.stopShimmerAnimation();
        mShimmerDealType.setVisibility(View.GONE);
        if (TextUtils.isEmpty(error)) {
            UtilityPreference.getInstance().putDealTypeList(dealTypes);
            filterModel.setDeals((ArrayList<String>) UtilityPreference.getInstance().getDealTypeList());
            // One deal-type reply fills both the deals list and the deal-type list of the model.
            filterModel.setDealType((ArrayList<String>) UtilityPreference.getInstance().getDealTypeList());
            itemRc.setVisibility(View.VISIBLE);
            setupResultList();
        }

        onErrorReceived(error);
    }

    @Override
    public void showNeighborhoodList(List<String> neighborhoods, String error) {
        mShimmerDealType.stopShimmerAnimation();
        mShimmerDealType.setVisibility(View.GONE);
        Logger.debug("getNeighborhoodListResponse " + neighborhoods);
        if (TextUtils.isEmpty(error)) {
            UtilityPreference.getInstance().putNeighborhoodList(neighborhoods);
            filterModel.setNeighbourhood((ArrayList<String>) UtilityPreference.getInstance().getNeighborhoodList());
            itemRc.setVisibility(View.VISIBLE);
            setupResultList();
        }

        onErrorReceived(error);
    }

    @Override
    public void showLocationModels(List<LocationModel> locationModels, String error) {
        mShimmerDealType.stopShimmerAnimation();
        mShimmerDealType.setVisibility(View.GONE);
        Logger.debug("getNewNeighborhoodListResponse " + locationModels);
        if (TextUtils.isEmpty(error)) {
            UtilityPreference.getInstance().putNewNeighborhoodList(locationModels);
            // The location models are stored, but the model is refilled from getNeighborhoodList,
            // the same source showNeighborhoodList uses.
            filterModel.setNeighbourhood((ArrayList<String>) UtilityPreference.getInstance().getNeighborhoodList());
            itemRc.setVisibility(View.VISIBLE);
            setupResultList();
        }

        onErrorReceived(error);
    }

    /**
     * Assigned only in showFilter when a category has to be fetched, and stays null when every
     * list was cached. onRetryConnection and onDestroy release it.
     */
    LocationActionView presenter;

    /**
     * Only sets the result, so each caller still has to finish or let super.onBackPressed do so.
     */
    void sendResult() {
        Bundle extras = new Bundle();
        extras.putParcelable("FILTER_MODEL", filterModel);

        Intent data = new Intent();
        data.putExtras(extras);

        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller receives
        // RESULT_CANCELED.
        sendResult();
        super.onBackPressed();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_by);
        unbinder = ButterKnife.bind(this);

        // Without extras, filterType stays 1 and filterModel stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filterType = extras.getInt("type");
            filterModel = extras.getParcelable("FILTER_MODEL");
        }

        // showFilter runs before setupSearch and setupClickListeners, so on the cached path the
        // adapter exists before any listener can reach it. updateResetButton needs filterModel
        // already read from the extras.
        showFilter(filterType);
        setupSearch();
        updateResetButton();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupClickListeners();

        itemRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical scroll hides the keyboard so it doesn't cover the list while
                // browsing.
                if (dy != 0) {
                    AppUtils.hideKeyboard(FilterByActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, then releases the presenter if one was created.
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Lets the model update the current category's list for this label. It then redraws every row
     * and checks Reset again, since the category may have turned dirty or clean.
     */
    public void toggleItem(String item) {
        filterModel.addRemoveItemInList(item, filterType);
        adapter.notifyDataSetChanged();
        updateResetButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shimmer animates only between onResume and onPause. Its visibility is set separately
        // in showFilter and the callbacks.
        mShimmerDealType.stopShimmerAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShimmerDealType.startShimmerAnimation();
    }
}
