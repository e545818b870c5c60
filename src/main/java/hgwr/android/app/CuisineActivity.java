/*
 * Lists restaurants for one cuisine or one building, and lets the user open a restaurant or book
 * it. onCreate reads launch extras that pick the mode (cuisine or building) and carry an optional
 * reservation date, time and pax plus a FilterModel, then asks RestaurantSearchPresenter for the
 * first page. The presenter's callbacks fill CuisineAdapter, and each one records a PendingRequest
 * so onRetryConnection can repeat that load. Booking runs through ValidateDateTimePaxPresenter:
 * onItemSelected stores selectedRestaurant and starts validation, showValidationResult books at
 * once, marks a retry or shows a slot dialog, and bookSlot opens the in-app browser or
 * ReservationActivity.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.contract.reservation.ReservationSlotView;
import hgwr.android.app.contract.reservation.TimeSlotListView;
import hgwr.android.app.contract.search.RestaurantListView;
import hgwr.android.app.contract.search.RestaurantSearchView;
import hgwr.android.app.adapter.CuisineAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.dialog.BookDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.mvp.impl.deal.RestaurantSearchPresenter;
import hgwr.android.app.reservation.presenter.ValidateDateTimePaxPresenter;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.UrlBuilder;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class CuisineActivity extends BaseActivity implements RestaurantListView,TimeSlotListView {

  // Last request made, repeated by onRetryConnection
  static enum PendingRequest {
    LOAD_LIST, LOAD_MORE, SEARCH_FILTER, VALIDATE_RESERVATION
  }

  /**
   * Opens the list in cuisine mode with reservation values and a filter, started for a result
   * under request code 1994; date is expected in seconds, matching reservationDate.
   */
  public static final void startForReservation(Activity activity, String cuisine, long date, int time, int pax,
      FilterModel filter) {
    Intent intent = new Intent(activity, CuisineActivity.class);
    intent.putExtra("CUISINE_NAME", cuisine);
    intent.putExtra("RESERVATION_DATE", date);
    intent.putExtra("RESERVATION_TIME", time);
    intent.putExtra("RESERVATION_PAX", pax);
    Bundle bundle = new Bundle();
    bundle.putParcelable("FILTER_MODEL", filter);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, 1994);
  }

  /**
   * Cuisine-only launch with no reservation extras, so onCreate reads date, time and pax as 0, and
   * hasReservation stays false.
   */
  public static final void startByCuisine(Activity activity, String cuisine) {
    Intent intent = new Intent(activity, CuisineActivity.class);
    intent.putExtra("CUISINE_NAME", cuisine);
    intent.putExtra("FROM_EXPLORE", true);
    activity.startActivity(intent);
  }

  /**
   * Building-mode launch: IS_FILTER_BUILDING set to true makes onCreate read BUILDING_NAME and
   * never CUISINE_NAME, and every later load goes through the building-name presenter calls.
   */
  public static final void startForBuilding(Activity activity, String building, long date, int time, int pax,
      FilterModel filter) {
    Intent intent = new Intent(activity, CuisineActivity.class);
    intent.putExtra("BUILDING_NAME", building);
    intent.putExtra("RESERVATION_DATE", date);
    intent.putExtra("RESERVATION_TIME", time);
    intent.putExtra("RESERVATION_PAX", pax);
    intent.putExtra("IS_FILTER_BUILDING", true);
    Bundle bundle = new Bundle();
    bundle.putParcelable("FILTER_MODEL", filter);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, 1994);
  }
  /**
   * Filled by CuisineActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back to
   * null by unbinder.unbind in onDestroy.
   */
  @BindView(R.id.rcCuisine)
  RecyclerViewLoadMore rcCuisine;

  @BindView(R.id.imageFloating)
  ImageView mImageFloating;

  @BindView(R.id.tvHeader)
  TextView mTextHeader;

  @BindView(R.id.emptyTv)
  TextView mEmptyTv;
  @BindView(R.id.shimmerCuisine)
  ShimmerLayout shimmerFrameLayout;

  private CuisineAdapter adapter;


  /**
   * Null or in reset state means every request is sent with the default set: no sort, prices -1,
   * distance 0 and null lists.
   */
  FilterModel filter;
  private String cuisineName;
  private String buildingName;
  private long reservationDate;//SECONDS
  private int reservationTime;
  private int reservationPax;
  /**
   * Toggled by the floating button and passed to adapter.setup; the adapter starts in book mode.
   */
  private boolean bookMode = true;
  /**
   * True only when date, time and pax from the intent are all positive; it is passed to the
   * adapter on every setup and item update.
   */
  private boolean hasReservation=false;
  private boolean isBuildingFilter=false;
  private Unbinder unbinder;

  private RestaurantSearchView cuisinePresenter;
  private ReservationSlotView reservationPresenter;
  private RestaurantDetailItem selectedRestaurant;
  /**
   * Total count from the last non-empty showRestaurantsPage; the load-more listener stops paging
   * once the shown item count reaches it.
   */
  private int totalRestaurants;
  /**
   * Last finished request kind; null until the first callback arrives, and then onRetryConnection
   * does nothing.
   */
  PendingRequest request;



  private void setupClickListeners() {
    findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        onBackPressed();
      }
    });
    findViewById(R.id.image_filter).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        Bundle bundle = new Bundle();
        // In cuisine mode with no filter yet, a new FilterModel preselecting the current cuisine
        // is built, so the filter screen opens with it ticked; in building mode a null filter is
        // passed through as is.
        if (!isBuildingFilter && filter == null) {
          filter = new FilterModel();
          ArrayList<String> cuisine = new ArrayList<>();
          cuisine.add(cuisineName);
          filter.setSelectedCuisines(cuisine);
        }
        bundle.putParcelable("FILTER_MODEL", filter);
        Intent intent = new Intent(CuisineActivity.this, FilterActivity.class);
        intent.putExtras(bundle);
        // The chosen filter comes back through onActivityResult under this request code.
        startActivityForResult(intent,1992);
      }
    });
    findViewById(R.id.imageFloating).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        // Each tap flips the mode, swaps the button icon, and re-runs adapter.setup with the new
        // mode.
        bookMode = !bookMode;
        if (bookMode) {
          mImageFloating.setImageResource(R.mipmap.ic_floating_button_book);
        } else {
          mImageFloating.setImageResource(R.mipmap.ic_floating_button_list);
        }
        adapter.setup(CuisineActivity.this, bookMode,hasReservation);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the filter screen is handled; a cancelled filter leaves the list as
    // it is.
    if (resultCode == RESULT_OK && requestCode == 1992) {
      if (data != null) {
        filter = data.getParcelableExtra("FILTER_MODEL");
        // List hidden and shimmer shown while loading; the show* callbacks stop the shimmer and
        // decide what becomes visible.
        rcCuisine.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        // Building mode reloads by building name; cuisine mode runs searchAndFilter with an empty
        // query and the filter's coordinates, not loadRestaurantsWithCuisine as onCreate does.
        if (isBuildingFilter) {
          if(filter!=null && !filter.isResetState()) {
            cuisinePresenter.loadRestaurantsWithBuildingName(buildingName, filter.getSortBy(), filter.getMinPrice(), filter.getMaxPrice(),
                (float) filter.getDistance(), filter.getSelectedCuisines(), filter.getSelectedNeighbourhoods(),
                filter.getSelectedGoodFors(), filter.getSelectedDeals());
          }else{
            cuisinePresenter.loadRestaurantsWithBuildingName(buildingName, null, -1, -1,
                0.0f, null, null,
                null, null);
          }
        }else{
          if(filter!=null && !filter.isResetState()) {
            cuisinePresenter.searchAndFilter("", filter.getSortBy(), filter.getLatitude(), filter.getLongitude(),
                filter.getMinPrice(), filter.getMaxPrice(),
                (float) filter.getDistance(), filter.getSelectedCuisines(), filter.getSelectedNeighbourhoods(),
                filter.getSelectedGoodFors(), filter.getSelectedDeals());
          }else{
            cuisinePresenter.searchAndFilter("", null, 0.0, 0.0,
                -1, -1, 0.0f, null, null,
                null, null);
          }
        }
        // The header follows the new filter: building mode re-reads the name from the intent, and
        // cuisine mode joins the selected cuisines with a comma separator or shows the
        // all-cuisines text when none are selected.
        if(filter!=null) {
          List<String> selectedCuisines = filter.getSelectedCuisines();
          if(isBuildingFilter){
            buildingName = getIntent().getStringExtra("BUILDING_NAME");
            if(!TextUtils.isEmpty(buildingName)){
              mTextHeader.setText(buildingName);
            }else{
              mTextHeader.setText("");
            }
          }else {
            if (selectedCuisines != null && selectedCuisines.size() > 0) {
              mTextHeader.setText(AppUtils.joinList(selectedCuisines, ", "));
            } else {
              mTextHeader.setText(R.string.cuisine_all_text);
            }
          }
        }
      }
    }
  }


  @Override
  @RequiresApi(api = 23)
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The status bar style is applied before super.onCreate.
    setLightStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cuisines);
    unbinder = ButterKnife.bind(this);
    // Pull-to-refresh is off; new items come only from the load-more listener below.
    rcCuisine.setRefreshEnable(false);
    // Missing extras fall back to 0, false or null, which turns off reservation mode and the
    // filter.
    if (getIntent() != null) {
      isBuildingFilter = getIntent().getBooleanExtra("IS_FILTER_BUILDING", false);
      reservationDate = getIntent().getLongExtra("RESERVATION_DATE", 0);
      reservationTime = getIntent().getIntExtra("RESERVATION_TIME", 0);
      reservationPax = getIntent().getIntExtra("RESERVATION_PAX", 0);
      filter = getIntent().getParcelableExtra("FILTER_MODEL");
      if(isBuildingFilter){
        buildingName=getIntent().getStringExtra("BUILDING_NAME");
      }else {
        cuisineName = getIntent().getStringExtra("CUISINE_NAME");
      }
    }

    if(isBuildingFilter){
      if(!TextUtils.isEmpty(buildingName)){
        mTextHeader.setText(buildingName);
      }else{
        mTextHeader.setText("");
      }
    }else {
      if(!TextUtils.isEmpty(cuisineName)){
        mTextHeader.setText(cuisineName);
      }else{
        mTextHeader.setText("");
      }
    }

    cuisinePresenter = new RestaurantSearchPresenter(this);
    reservationPresenter=new ValidateDateTimePaxPresenter(this);
    // Reservation parameters reach the presenter only when all three values are positive; for
    // example, a valid date and time with pax 0 gives a plain list with hasReservation false.
    if (reservationDate > 0 && reservationTime > 0 && reservationPax > 0) {
      cuisinePresenter.initReservationParam(reservationDate,reservationTime,reservationPax);
      hasReservation = true;
    }

    // The first page is requested here; a non-reset filter supplies sort, price, distance and
    // selection lists, and otherwise the default set is used.
    if (filter != null&&!filter.isResetState()) {
      if(isBuildingFilter){
        cuisinePresenter.loadRestaurantsWithBuildingName(buildingName,filter.getSortBy(),filter.getMinPrice(),filter.getMaxPrice(),
            (float) filter.getDistance(),filter.getSelectedCuisines(),filter.getSelectedNeighbourhoods(),
            filter.getSelectedGoodFors(),filter.getSelectedDeals());
      }else{
        cuisinePresenter.loadRestaurantsWithCuisine(cuisineName,filter.getSortBy(),filter.getMinPrice(),filter.getMaxPrice(),
            (float)filter.getDistance(),filter.getSelectedCuisines(),filter.getSelectedNeighbourhoods(),
            filter.getSelectedGoodFors(),filter.getSelectedDeals());
      }
    } else {
      if(isBuildingFilter){
        cuisinePresenter.loadRestaurantsWithBuildingName(buildingName,null,-1,-1,
            0.0f,null,null,
            null,null);
      }else {
        cuisinePresenter.loadRestaurantsWithCuisine(cuisineName, null, -1, -1, 0.0f, null, null, null, null);
      }
    }

    setupAdapter();

    // Paging: with totalRestaurants 25 and 20 items shown, the footer appears and the next page is
    // requested; at 25 the footer is hidden and nothing is requested.
    rcCuisine.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> {
      if (numberOfItems < totalRestaurants) {
        adapter.showFooter();
        if(isBuildingFilter){
          cuisinePresenter.loadMoreRestaurantsWithBuildingName();
        }else {
          cuisinePresenter.loadMoreRestaurantsWithCuisine();
        }
      } else {
        adapter.hideFooter();
      }
    });

    setupClickListeners();

  }

  /**
   * View bindings are released first, then both presenters are told the view is gone.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    cuisinePresenter.onDestroy();
    reservationPresenter.onDestroy();
  }


  /**
   * The shimmer animation pauses and resumes with the activity lifecycle, whether or not the
   * shimmer is currently visible.
   */
  @Override
  protected void onPause() {
    super.onPause();
    shimmerFrameLayout.stopShimmerAnimation();
  }

  @Override
  protected void onResume() {
    super.onResume();
    shimmerFrameLayout.startShimmerAnimation();
  }

  /**
   * accept opens the restaurant detail screen; onItemSelected starts one-click booking by
   * validating the stored date, time and pax for that restaurant.
   */
  public void setupAdapter() {
    adapter = new CuisineAdapter(this);
    adapter.setup(this, true, hasReservation);
    adapter.setListener(new ItemCallback() {
      @Override
      public void accept(Object o) {
        if (o instanceof RestaurantDetailItem) {
          RestaurantDetailItem item = (RestaurantDetailItem) o;
          RestaurantDetailActivity.startWithItem(CuisineActivity.this,item.getId() ,item);
        }
      }

      @Override
      public void onItemSelected(Object o) {
        if (o instanceof RestaurantDetailItem) {
          // The progress dialog stays up until showValidationResult dismisses it.
          ProgressDialogFragment.showProgress(getSupportFragmentManager());
          selectedRestaurant = (RestaurantDetailItem) o;
          // The date is multiplied by 1000 to turn seconds into milliseconds; premium booking is
          // passed along so the check can treat that restaurant's booking differently.
          reservationPresenter.validateReservation(selectedRestaurant.getId(),reservationDate*1000,
              reservationTime,reservationPax,selectedRestaurant.isPremiumBooking());
          HGWApplication.getInstance().trackRestaurantView("Book1Click",selectedRestaurant.getName());
        }
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rcCuisine.setLayoutManager(linearLayoutManager);
    rcCuisine.setAdapter(adapter);
  }

  /**
   * Replaces the adapter contents with the page. With fewer than 10 items the footer is hidden at
   * once; a null or empty page shows the empty text and hides the list and the floating button.
   * LOAD_LIST is recorded, and the message goes to onErrorReceived on every outcome.
   */
  @Override
  public void showRestaurantsPage(final List<RestaurantDetailItem> restaurants,final int total,String errorMessage) {
    shimmerFrameLayout.stopShimmerAnimation();
    shimmerFrameLayout.setVisibility(View.GONE);
    if (restaurants != null && !restaurants.isEmpty()) {
      mEmptyTv.setVisibility(View.GONE);
      mImageFloating.setVisibility(View.VISIBLE);
      adapter.setItems(restaurants, hasReservation);
      adapter.notifyDataSetChanged();
      if(10>restaurants.size()){
        adapter.hideFooter();
      }
      rcCuisine.setVisibility(View.VISIBLE);
      // The total is updated only for a non-empty page, so an empty response keeps the previous
      // total.
      totalRestaurants=total;
    } else {
      mEmptyTv.setVisibility(View.VISIBLE);
      mImageFloating.setVisibility(View.GONE);
      rcCuisine.setVisibility(View.GONE);
    }
    request=PendingRequest.LOAD_LIST;
    onErrorReceived(errorMessage);
  }

  /**
   * Same display rules as showRestaurantsPage for the filtered search, recording SEARCH_FILTER for
   * retries; a non-null result is expected to hold a non-null restaurant list.
   */
  @Override
  public void showRestaurantSearchResult(RestaurantSearchResult result, int total,String errorMessage) {
    shimmerFrameLayout.stopShimmerAnimation();
    shimmerFrameLayout.setVisibility(View.GONE);
    if (result != null && result.getRestaurants().size()>0) {
      mEmptyTv.setVisibility(View.GONE);
      mImageFloating.setVisibility(View.VISIBLE);
      adapter.setItems(result.getRestaurants(), hasReservation);
      adapter.notifyDataSetChanged();
      if(10>result.getRestaurants().size()){
        adapter.hideFooter();
      }
      rcCuisine.setVisibility(View.VISIBLE);
    } else {
      mEmptyTv.setVisibility(View.VISIBLE);
      mImageFloating.setVisibility(View.GONE);
      rcCuisine.setVisibility(View.GONE);
    }
    request=PendingRequest.SEARCH_FILTER;
    onErrorReceived(errorMessage);
  }

  /**
   * Required by RestaurantListView; this screen does not use picked restaurants, more search
   * results or auto-complete, so these do nothing.
   */
  @Override
  public void showMorePickedRestaurants(List<RestaurantDetailItem> restaurants, String message) {

  }

  @Override
  public void showPickedRestaurants(List<RestaurantDetailItem> restaurants,int total,String message) {

  }

  @Override
  public void showMoreSearchResults(List<RestaurantDetailItem> items, String message) {

  }

  @Override
  public void showAutoComplete(RestaurantsAutoCompleteResponse response, String message) {

  }

  /**
   * Repeats the load that matches the recorded request, rebuilding its arguments from the current
   * filter and mode.
   */
  @Override
  protected void onRetryConnection() {
    if(request!=null){
      switch (request){
        case LOAD_LIST:
          if(isBuildingFilter){
            if(filter!=null && !filter.isResetState()) {
              cuisinePresenter.loadRestaurantsWithBuildingName(buildingName, filter.getSortBy(), filter.getMinPrice(), filter.getMaxPrice(),
                  (float) filter.getDistance(), filter.getSelectedCuisines(), filter.getSelectedNeighbourhoods(),
                  filter.getSelectedGoodFors(), filter.getSelectedDeals());
            }else{
              cuisinePresenter.loadRestaurantsWithBuildingName(buildingName, null, -1, -1,
                  0.0f, null, null,
                  null, null);
            }
          }else{
            if(filter!=null && !filter.isResetState()) {
              cuisinePresenter.loadRestaurantsWithCuisine(cuisineName, filter.getSortBy(), filter.getMinPrice(), filter.getMaxPrice(),
                  (float) filter.getDistance(), filter.getSelectedCuisines(), filter.getSelectedNeighbourhoods(),
                  filter.getSelectedGoodFors(), filter.getSelectedDeals());
            }else{
              cuisinePresenter.loadRestaurantsWithCuisine(cuisineName, null, -1, -1,
                  0.0f, null, null,
                  null, null);
            }
          }
          break;
        case LOAD_MORE:
          // The presenter's page counter is rolled back first, so the retry fetches the same page
          // again instead of skipping it.
          cuisinePresenter.rollbackCuisinePage();
          if(!isBuildingFilter) {
            cuisinePresenter.loadMoreRestaurantsWithCuisine();
          }else
          {
            cuisinePresenter.loadMoreRestaurantsWithBuildingName();
          }
          break;
        case SEARCH_FILTER:
          // Uses the same filter-or-default choice as the filter result in onActivityResult.
          if(filter!=null && !filter.isResetState()) {
            cuisinePresenter.searchAndFilter("",filter.getSortBy(),filter.getLatitude(),filter.getLongitude(),filter.getMinPrice(),filter.getMaxPrice(),
                (float)filter.getDistance(),filter.getSelectedCuisines(),filter.getSelectedNeighbourhoods(),
                filter.getSelectedGoodFors(),filter.getSelectedDeals());
          }else{
            cuisinePresenter.searchAndFilter("",null,0.0,0.0,
                -1,-1,0.0f,null,null,
                null,null);
          }
          break;
        case VALIDATE_RESERVATION:
          ProgressDialogFragment.showProgress(getSupportFragmentManager());
          // Relies on selectedRestaurant set in onItemSelected; this request type is only recorded
          // from showValidationResult, which follows that call.
          reservationPresenter.validateReservation(selectedRestaurant.getId(),reservationDate*1000,
              reservationTime,reservationPax,selectedRestaurant.isPremiumBooking());
          break;
      }
    }
  }

  /**
   * Appends a further page; an empty or null page means no more items, so the footer is hidden.
   * LOAD_MORE is recorded so a retry rolls the page back.
   */
  @Override
  public void showMoreRestaurantsWithCuisine(List<RestaurantDetailItem> restaurants, final String message) {
    if (restaurants != null && !restaurants.isEmpty()) {
      adapter.appendItems(restaurants, hasReservation);
    } else {
      adapter.hideFooter();
    }
    request=PendingRequest.LOAD_MORE;
    onErrorReceived(message);
  }

  @Override
  public void showMoreRestaurantsWithBuildingName(List<RestaurantDetailItem> results,final String message) {
    if (results != null && !results.isEmpty()) {
      adapter.appendItems(results, hasReservation);
    } else {
      adapter.hideFooter();
    }
    request=PendingRequest.LOAD_MORE;
    onErrorReceived(message);
  }

  @Override
  public void showUnavailableDates(List<Long> dates,String message) {

  }


  /**
   * An empty message means the requested time is accepted, so it is booked directly with
   * reservationTime as the slot id. An unresolved-host error is recorded as VALIDATE_RESERVATION
   * for retry, and any other message opens the slot dialog with the returned alternatives.
   */
  @Override
  public void showValidationResult(List<TimeSlotDetailedItem> slots, int shiftId,String message) {
    ProgressDialogFragment.dismissProgress();
    if (TextUtils.isEmpty(message)) {
      bookSlot(reservationTime, shiftId);
    } else if (AppUtils.isUnresolvedHostError(message)) {
      request=PendingRequest.VALIDATE_RESERVATION;
      onErrorReceived(message);
    } else {
      BookDialogFragment.showBookDialog(slots, getSupportFragmentManager(), new BookDialogFragment.SelectionListener() {

        @Override
        public void onTimeSlotSelected(TimeSlotDetailedItem timeSlotDetailedItem) {
          bookSlot(timeSlotDetailedItem.getTimeSlotId(), timeSlotDetailedItem.getShiftId());
        }

        @Override
        public void onChooseAnotherTime() {
          // Leaves one-click booking and opens the restaurant's detail screen with the search flag
          // set.
          RestaurantDetailActivity.startWithSearchFlag(CuisineActivity.this,
              selectedRestaurant.getId(),true,selectedRestaurant);
        }
      });
    }
  }

  /**
   * Required by TimeSlotListView; this screen needs only the validation result, so these two do
   * nothing.
   */
  @Override
  public void showPromotionTimeSlots(List<TimeSlotDetailedItem> slots,String message) {}

  @Override
  public void showReservationTimeSlots(List<TimeSlotDetailedItem> slots,String message){}

  /**
   * Runs only for a selected restaurant that is bookable. Premium restaurants open the in-app
   * browser on a reservation link built from slug, table id, the date in milliseconds, slot id and
   * pax; others go to ReservationActivity with a ReservationRequestData.
   */
  public void bookSlot(int timeSlotId, int shiftId) {
    if (selectedRestaurant != null&&selectedRestaurant.isBookable()) {
      if(selectedRestaurant.isPremiumBooking()){
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        intent.putExtra("URL_IN_APP_BROWSER", UrlBuilder.getRestaurantReservationLink(selectedRestaurant.getSlug(),selectedRestaurant.getTabledbId(),
            reservationDate*1000,timeSlotId,reservationPax));
        startActivity(intent);
      }else {
        Intent intent = new Intent(this, ReservationActivity.class);
        ReservationRequestData reservationRequestData = new ReservationRequestData();
        reservationRequestData.setDate(reservationDate * 1000);
        reservationRequestData.setChildren(reservationPax);
        reservationRequestData.setAdults(timeSlotId);
        reservationRequestData.setTime(shiftId);
        reservationRequestData.setPeople(selectedRestaurant.getId());
        reservationRequestData.setRestaurantName(selectedRestaurant.getTabledbId());
        reservationRequestData.setSpecialRequest(selectedRestaurant.getRestaurantNameWithOutletAndBusinessStatus());
        reservationRequestData.setComment(selectedRestaurant.getSlug());
        reservationRequestData.setTermsAccepted(selectedRestaurant.isShowSalutationMobile());
        reservationRequestData.setConditions(selectedRestaurant.getCustomConditions());
        Bundle bundle = new Bundle();
        // The request object is passed as a Gson JSON string in the bundle rather than as a
        // parcelable.
        bundle.putString("RESERVATION_OBJECT", new Gson().toJson(reservationRequestData));
        intent.putExtras(bundle);
        startActivity(intent);
      }
    }
  }
}
