/*
 * Shows a searchable list of cuisines and opens the results screen for the one tapped. Names come
 * from the cuisine list in UtilityPreference when it holds any. Otherwise a UtilityPresenter is
 * created and its reply arrives in showCuisineList, which saves it back to UtilityPreference. Both
 * paths sort the names and append LocationModel rows to the one locations list the adapter shows.
 * Text typed in the search box is passed to the adapter's filter, and any vertical scroll hides
 * the keyboard.
 */
package hgwr.android.app;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.adapter.LocationAdapter;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.contract.utility.LocationActionView;
import hgwr.android.app.contract.utility.LocationListView;
import hgwr.android.app.presenter.impl.search.UtilityPresenter;
import hgwr.android.app.storage.utility.UtilityPreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists cuisines from the cached list, or from the presenter when nothing is cached. Of the
 * LocationListView callbacks, only showCuisineList is used here.
 */
public class CuisineListActivity extends BaseActivity implements LocationListView {

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by unbinder.unbind() in
     * onDestroy, so they must not be touched after onDestroy.
     */
    @BindView(R.id.rcNeighbourhood) RecyclerView neighbourhoodRc;
    @BindView(R.id.tvMyLocation) TextView tvLocation;
    @BindView(R.id.tvTitleToolbar) TextView tvTitleToolbar;
    @BindView(R.id.lineLocation) View lineLocation;
    @BindView(R.id.edtSearch) EditText searchEdt;
    @BindView(R.id.image_clean_text)ImageView mImageClean;

    private LocationAdapter adapter;
    private Unbinder unbinder;
    LocationActionView presenter;
    /**
     * The single backing list for the adapter. It is created in setupRecycler and only ever
     * appended to.
     */
    private List<LocationModel> locations;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(CuisineListActivity.this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates. The returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(CuisineListActivity.this);

        trackScreen();
        // The activity_location layout is reused here, so its my-location row and divider are
        // hidden for the cuisine screen.
        tvLocation.setVisibility(View.GONE);
        lineLocation.setVisibility(View.GONE);
        tvTitleToolbar.setText(R.string.title_cuisine);

        // setupRecycler has to run before loadCuisines. loadCuisines appends to locations and
        // calls the adapter, and both are created in setupRecycler, so reversing the order throws
        // a NullPointerException.
        setupRecycler();
        loadCuisines();

        searchEdt.setHint(R.string.search_cuisine);
        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon follows focus only while the box holds text. With an empty box, a
                // focus change leaves the icon's visibility as it was.
                if (searchEdt != null) {
                    Editable text = searchEdt.getText();
                    String key = text.toString();
                    if(key.length() > 0)
                    {
                        if (hasFocus) {
                            mImageClean.setVisibility(View.VISIBLE);
                        } else {
                            mImageClean.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the clear icon and filters by that text. Null or empty text
                // sets the icon to INVISIBLE, which keeps its space in the layout, and filters
                // with an empty string.
                if ((editable != null) && (editable.toString().length() > 0)) {
                    mImageClean.setVisibility(View.VISIBLE);
                    if (adapter!= null) {
                        adapter.getFilter().filter(editable.toString());
                    }
                }
                else {
                    mImageClean.setVisibility(View.INVISIBLE);
                    if (adapter!= null) {
                        adapter.getFilter().filter("");
                    }
                }
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // Setting empty text fires afterTextChanged, which hides the icon and re-runs the
                // filter with "".
                searchEdt.setText("");
            }
        });

    }

    private void setupRecycler() {
        adapter = new LocationAdapter();
        // loadCuisines and showCuisineList append to this same list and pass it to the adapter again.
        locations = new ArrayList<>();
        adapter.setLocations(locations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CuisineListActivity.this);

        neighbourhoodRc.setAdapter(adapter);

        // Open the results for the selected cuisine
        adapter.setListener(data -> {
            // The cast relies on the adapter passing LocationModel rows. getLocation returns the
            // cuisine name, because each model is built from a cuisine string.
            LocationModel item = (LocationModel) data;
            CuisineActivity.startByCuisine(CuisineListActivity.this, item.getLocation());
            Logger.info("ExploreCuisineClick " + new Gson().toJson(data));
            HGWApplication.getInstance().trackCuisineEvent("ExploreCuisineClick", item.getLocation());
            HGWApplication.getInstance().trackFirebaseScreen("Cuisine-Search Results");
        });

        neighbourhoodRc.setLayoutManager(layoutManager);

        neighbourhoodRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only dy is checked, so any vertical movement in either direction hides the
                // keyboard. Horizontal movement is ignored.
                if (dy != 0) {
                    AppUtils.hideKeyboard(CuisineListActivity.this);
                }
            }
        });
    }

    /**
     * The cached list wins. If it is empty, a presenter is created and asked for the list, and the
     * reply arrives in showCuisineList. presenter stays null whenever the cache was used.
     */
    private void loadCuisines() {
        // The cache's contents decide the path: a non-empty list is used directly, and an empty
        // one triggers the presenter request.
        List<String> cuisines = UtilityPreference.getInstance().getCuisineList();
        // Nothing cached yet: request the list from the presenter
        if (cuisines.isEmpty()) {
            this.presenter = new UtilityPresenter(CuisineListActivity.this);
            this.presenter.loadCuisineList();
            return;
        }

        // String's natural order is case-sensitive, so for example "Thai" sorts before "indian".
        Collections.sort(cuisines);

        // Example: cached ["Thai", "Italian"] sorts to ["Italian", "Thai"], and two models are
        // appended in that order.
        for (int i = 0; i < cuisines.size(); i++) {
            LocationModel model = new LocationModel(cuisines.get(i));
            locations.add(model);
        }
        // The same list instance is passed again, and notifyDataSetChanged redraws all rows.
        adapter.setLocations(locations);
        adapter.notifyDataSetChanged();
    }

    private void trackScreen() {
        HGWApplication.logScreen("Cuisines");
    }

    @Override
    protected void onRetryConnection() {
        presenter.loadCuisineList();
    }

    @Override
    public void showCuisineList(List<String> cuisines, String message) {
        // An empty or null message means the fetch succeeded. The list is handed to putCuisineList
        // before it is sorted.
        if (TextUtils.isEmpty(message)) {
            UtilityPreference.getInstance().putCuisineList(cuisines);

            Collections.sort(cuisines);

            // Rows are appended, not replaced, so each successful reply adds its names after any
            // rows already in locations.
            for (int i = 0; i < cuisines.size(); i++) {
                LocationModel model = new LocationModel(cuisines.get(i));
                locations.add(model);
            }
            adapter.setLocations(locations);
            adapter.notifyDataSetChanged();
        }
        // Runs on both paths with the message, which is empty after a successful reply.
        onErrorReceived(message);
    }

    /**
     * Neighborhood, suitable-for, deal-type and model callbacks have no use on this screen.
     */
    @Override
    public void showNeighborhoodList(List<String> neighborhoods, String message) {
    }

    @Override
    public void showSuitableForList(List<String> suitableFors, String message) {
    }

    @Override
    public void showDealTypeList(List<String> dealTypes, String message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null. presenter is non-null only when
        // loadCuisines took the fetch path.
        unbinder.unbind();
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void showLocationModels(List<LocationModel> models, String message) {
    }

}
