/*
 * Lets the user pick the location stored for one of three purposes: general, explore or deal. The
 * purpose is chosen by the LocationType passed through the "from_place_near_you" extra. The list
 * shows neighbourhoods, taken from UtilityPreference's cache when it holds any and otherwise
 * loaded by UtilityPresenter, which answers through showNeighborhoodList and showLocationModels.
 * The stored choice is ticked in the list. Tapping a neighbourhood, or tapping "my location" and
 * getting a device fix, saves the choice to LocationPreference, records an analytics event, and
 * finishes with RESULT_OK. onCreate must create the adapter and list before loading, and must
 * create the location helper before permission or activity results arrive.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.adapter.LocationAdapter;
import hgwr.android.app.contract.utility.LocationActionView;
import hgwr.android.app.contract.utility.LocationListView;
import hgwr.android.app.presenter.impl.search.UtilityPresenter;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.storage.utility.UtilityPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements LocationListView so that UtilityPresenter can deliver the neighbourhood
 * lists back to it.
 */
public class LocationActivity extends BaseActivity implements LocationListView {

  @BindView(R.id.edtSearch) EditText searchEdt;
  @BindView(R.id.rcNeighbourhood) RecyclerView neighbourhoodRc;
  @BindView(R.id.tvMyLocation) TextView myLocationTv;
  @BindView(R.id.image_clean_text) ImageView mImageClean;
  @BindView(R.id.tvTitleToolbar) TextView tvTitleToolbar;
  private Unbinder unbinder;
  private LocationAdapter adapter;
  /**
   * Shared by the adapter and every loader. It is created empty in setupRecyclerView and refilled
   * or appended by each source.
   */
  private List<LocationModel> locations;

  LocationActionView presenter;

  /**
   * The stored non-device location. It is set only when that location isn't "MY_LOCATION", and is
   * used to tick the matching row.
   */
  private LocationModel selectedLocation;
  /**
   * Replaced on every requestLocation call. Permission and activity results are forwarded only to
   * the latest helper.
   */
  private LocationHelper locationProvider;

  /**
   * Location Type determine which LocationModel to store
   */
  public enum LocationType {Location, ExploreLocation, DealLocation}
  private LocationType locationType;

  /**
   * With saveSelection false, as called from onCreate, a found location is ignored. This lets the
   * helper obtain permission and a fix early. Only a tap on "my location" passes true, which saves
   * the fix and closes the screen.
   */
  private void requestLocation(final boolean saveSelection) {
    locationProvider = new LocationHelper(this);
    locationProvider.setListener(new LocationHelper.LocationEventListener() {
      @Override
      public void onLocationFound(Location location) {
        // A null fix does nothing, and so does a failure, leaving the screen open.
        if(saveSelection && location != null) {
          LocationPreference preference = LocationPreference.getInstance();

          // The "MY_LOCATION" name is what loadSelectedLocation later checks to tick the "my
          // location" row.
          LocationModel selectedLocation = new LocationModel("MY_LOCATION");
          selectedLocation.setMyLat(location.getLatitude());
          selectedLocation.setMyLong(location.getLongitude());

          // Location and any other value fall to the default branch and use the general slot.
          switch(locationType) {
            case ExploreLocation:
              preference.saveExploreLocation(selectedLocation);
              break;
            case DealLocation:

              Logger.info("save deal location: " + new Gson().toJson(selectedLocation));

              preference.saveDealLocation(selectedLocation);
              break;
            default:
              preference.saveLocation(selectedLocation);
              break;
          }
          //track location event
          HGWApplication.getInstance().trackLocationEvent("HomeNearbyChangeLocation", selectedLocation);

          Intent intent = new Intent();

          setResult(Activity.RESULT_OK, intent);
          finish();
        }
      }

      @Override
      public void onLocationFailed() {
      }
    });
    locationProvider.locate();
  }

  /**
   * Reads the slot matching locationType. A stored device location ticks the "my location" row,
   * while a neighbourhood is kept in selectedLocation. It must run before any list is built,
   * because the builders compare against selectedLocation.
   */
  private void loadSelectedLocation() {
    LocationPreference preference = LocationPreference.getInstance();
    LocationModel location = null;
    switch(locationType) {
      case Location:
        location = preference.getLocation();
        break;
      case ExploreLocation:
        location = preference.getExploreLocation();
        break;
      case DealLocation:
        location = preference.getDealLocation();
        break;
    }

    if(location == null) return;

    // The comparison is case-insensitive, so "my_location" also counts.
    if("MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
      myLocationTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_user_location, 0, R.mipmap.ic_tick, 0);
    } else {
      selectedLocation = location;
    }
  }

  /**
   * Uses the cached LocationModel list when it is non-null and non-empty. Otherwise it asks the
   * presenter for both lists, and the list is filled later by the callbacks.
   */
  private void loadNeighbourhoods() {
    List<LocationModel> newLocations = UtilityPreference.getInstance().getNewNeighborhoodList();
    Logger.info("get location from hard-coded getNeighbourhood " + newLocations);
    if(newLocations != null && !newLocations.isEmpty()) {
      for(int i = 0; i < newLocations.size(); i++) {
        LocationModel model = newLocations.get(i);
        // Names match ignoring case. For example, a stored "Orchard" ticks a cached "ORCHARD".
        if (selectedLocation != null &&
            !TextUtils.isEmpty(selectedLocation.getLocation()) &&
            model.getLocation().equalsIgnoreCase(selectedLocation.getLocation()))
        model.setChecked(true);
        // The list is appended to rather than cleared; it is still empty here because
        // setupRecyclerView has just created it.
        locations.add(model);
      }
      adapter.setLocations(locations);
      adapter.notifyDataSetChanged();
    } else {
      presenter.loadNeighborhoodList();
      presenter.loadNewNeighborhoodList();
    }
  }

  /**
   * The type travels as a Serializable extra and is read back in onCreate. The caller receives the
   * result under request code 1991.
   */
  public static void start(final Activity activity, LocationType type) {
    Intent intent = new Intent(activity, LocationActivity.class);
    intent.putExtra("from_place_near_you", type);
    activity.startActivityForResult(intent, 1991);
  }

  private void setupClickListeners() {
    findViewById(R.id.image_clean_text).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        searchEdt.setText("");
      }
    });

    findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        onBackPressed();
      }
    });

    findViewById(R.id.tvMyLocation).setOnClickListener(new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        application.trackNonInteractionEvent("Search", "SearchCurrent");
        requestLocation(true);
      }
    });

    // On focus change, the clear icon is toggled only when there is text, so an empty field never
    // shows it on focus.
    searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (LocationActivity.this.searchEdt != null &&
            !LocationActivity.this.searchEdt.getText().toString().isEmpty()) {
          LocationActivity.this.mImageClean.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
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
        // Non-empty text shows the clear icon and filters the adapter by it. Empty text hides the
        // icon and filters with "", which restores the whole list.
        if (s != null && s.toString().length() > 0) {
          LocationActivity.this.mImageClean.setVisibility(View.VISIBLE);
          if (LocationActivity.this.adapter != null) adapter.getFilter().filter(s.toString());
        } else {
          LocationActivity.this.mImageClean.setVisibility(View.INVISIBLE);
          if (LocationActivity.this.adapter != null) LocationActivity.this.adapter.getFilter()
              .filter("");
        }
      }
    });
  }

  /**
   * Creates the adapter and the shared list, wires the row-selection handler, and hides the
   * keyboard on scrolling. Every later loader relies on the adapter and list existing, so this
   * runs first in onCreate.
   */
  private void setupRecyclerView() {
    adapter = new LocationAdapter();
    locations = new ArrayList<>();
    adapter.setLocations(locations);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    neighbourhoodRc.setAdapter(adapter);
    // The selection is saved before the logging step, so the save happens even if logging fails.
    adapter.setListener(selected -> {
      LocationModel item = (LocationModel) selected;
      LocationPreference preference = LocationPreference.getInstance();
      switch(locationType) {
        case ExploreLocation:
          preference.saveExploreLocation(item);
          break;
        case DealLocation:
          preference.saveDealLocation(item);
          break;
        default:

          preference.saveLocation(item);
      }

      // Serialising the item is wrapped so that any failure in it can't stop the tracking call and
      // finish below.
      try {
        Logger.info("selected location: " + new Gson().toJson(item));
      } catch(Exception e) {
        e.printStackTrace();
      }

      //track location event
      HGWApplication.getInstance().trackLocationEvent("HomeNearbyChangeLocation", item);

      Intent intent = new Intent();
      setResult(Activity.RESULT_OK, intent);
      finish();
    });
    neighbourhoodRc.setLayoutManager(layoutManager);

    neighbourhoodRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any vertical movement, up or down, hides the keyboard so that it doesn't cover the list.
        if (dy != 0) {
          AppUtils.hideKeyboard(LocationActivity.this);
        }
      }
    });
  }

  @Override
  protected void onRetryConnection() {
    presenter.loadNeighborhoodList();
    presenter.loadNewNeighborhoodList();
  }

  /**
   * On success it caches the plain names, then rebuilds the list by wrapping each name in a new
   * LocationModel. This clear-and-refill races with showLocationModels, so whichever response
   * arrives last decides what is shown.
   */
  @Override public void showNeighborhoodList(List<String> data, String error) {
    if(TextUtils.isEmpty(error)) {
      UtilityPreference.getInstance().putNeighborhoodList(data);

      locations.clear();
      for(int i = 0; i < data.size(); i++) {
        LocationModel model = new LocationModel(data.get(i));
        if (selectedLocation != null &&
            !TextUtils.isEmpty(selectedLocation.getLocation()) &&
            selectedLocation.getLocation().equalsIgnoreCase(model.getLocation()))
        model.setChecked(true);
        locations.add(model);
      }
      adapter.setLocations(locations);
      adapter.notifyDataSetChanged();
    }

    // The error is forwarded in both cases, including when it is empty.
    onErrorReceived(error);
  }

  @Override public void showCuisineList(List<String> data, String error) {

  }

  @Override public void showSuitableForList(List<String> data, String error) {

  }

  @Override public void showDealTypeList(List<String> data, String error) {

  }

  /**
   * Same as showNeighborhoodList, but the models are cached and shown as they are, so setChecked changes
   * the cached objects too.
   */
  @Override public void showLocationModels(List<LocationModel> data, String error) {
    if(TextUtils.isEmpty(error)) {
      // This cache is the one loadNeighbourhoods reads, so the next opening of the screen skips
      // the presenter.
      UtilityPreference.getInstance().putNewNeighborhoodList(data);

      locations.clear();
      for(int i = 0; i < data.size(); i++) {
        LocationModel model = data.get(i);
        if (selectedLocation != null &&
            !TextUtils.isEmpty(selectedLocation.getLocation()) &&
            selectedLocation.getLocation().equalsIgnoreCase(model.getLocation()))
        model.setChecked(true);
        locations.add(model);
      }
      adapter.setLocations(locations);
      adapter.notifyDataSetChanged();
    }

    onErrorReceived(error);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // locationProvider is set by requestLocation in onCreate, so it exists before any result
    // arrives.
    locationProvider.onActivityResult(requestCode, resultCode, data);
  }

  @RequiresApi(api = 23)
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    setLightStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location);
    unbinder = ButterKnife.bind(this);

    // Without this extra the type is null, and the switches on it would then fail.
    locationType = (LocationType) getIntent()
        .getSerializableExtra("from_place_near_you");


    tvTitleToolbar.setText(R.string.location);

    presenter = new UtilityPresenter(this);

    setupRecyclerView();

    // loadSelectedLocation comes before loadNeighbourhoods so that cached rows can be ticked in
    // the same pass.
    loadSelectedLocation();
    loadNeighbourhoods();

    //request location
    requestLocation(false);

    setupClickListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The helper gets the permission result first, so it can continue locating once access is
    // granted.
    locationProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);

    AppUtils2.noOp("DATA_SPARK", "Accepted Location Permission");
    if (getApplication() != null) {
      ((HGWApplication) getApplication()).initSparkIfPermitted();
    }
  }
}
