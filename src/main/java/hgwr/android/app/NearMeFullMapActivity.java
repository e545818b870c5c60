/*
 * Shows nearby restaurants or deals on a full-screen Google map with a snapping horizontal card
 * list. The "fragment_tag" intent extra picks the mode: explore mode loads through an
 * ExplorePresenter and deals mode through a DealPresenter. onCreate wires the views and both
 * presenters. onPostCreate reads the incoming group, page and stored location, and once the map is
 * ready it starts the first load; results come back through the show callbacks, which refill the
 * adapter and markers and may chain loadMore. The page counter, restaurantGroup and firstLoad are
 * shared by all these paths, camera callbacks keep searchLocation at the map centre for the
 * search-here button, and on back the group and page go to the caller.
 */
package hgwr.android.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import hgw.android.app.R;

import app.log.Logger;
import hgwr.android.app.adapter.RestaurantMapAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.domain.response.cuisine.CuisineItemData;
import hgwr.android.app.domain.response.inspired.InspiredItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.fragment.DealsFragment;
import hgwr.android.app.fragment.ExploreFragment;
import hgwr.android.app.util2.LocationHelper;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.data.RestaurantBuildingInGroupItemData;
import hgwr.android.app.mvp.contract.outlet.OutletPresenter;
import hgwr.android.app.mvp.contract.outlet.OutletView;
import hgwr.android.app.mvp.contract.search.PromotionListView;
import hgwr.android.app.mvp.contract.search.PromotionPresenter;
import hgwr.android.app.presenter.content.ExplorePresenter;
import hgwr.android.app.deal.DealPresenter;
import hgwr.android.app.storage.sharedpref.user.location.LocationPreference;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.widget.HGWMapView;
import hgwr.android.app.widget.HorizontalLoadMoreRecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

public class NearMeFullMapActivity extends BaseActivity implements OutletView, GoogleMap.OnMapClickListener
		, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, PromotionListView {

	/**
	 * Records which request failed last so onRetryConnection can repeat it: either a fresh list
	 * load or a load-more page.
	 */
	enum LoadMode {
		LOAD_LIST,
		LOAD_MORE
	}

	@BindView(R.id.rvRestaurant)
	HorizontalLoadMoreRecyclerView rvRestaurant;

	@BindView(R.id.tv_search_here)
	TextView tvSearch;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.shimmer_map)
	ShimmerLayout shimmerMap;
	@BindView(R.id.location_img)
	ImageView locationImg;
	Unbinder unbinder;

	private OutletPresenter explorePresenter;
	private PromotionPresenter dealsPresenter;
	private Context context;
	RestaurantMapAdapter restaurantAdapter;
	HGWMapView mapView;
	LoadMode loadMode;
	/**
	 * location is the place the shown results belong to; searchLocation follows the camera centre
	 * and only becomes location when search-here is tapped.
	 */
	LocationModel location, searchLocation;

	/**
	 * True until the user moves the map by gesture or taps it; while true, explore results animate
	 * the camera and the search-here button stays hidden.
	 */
	boolean firstLoad = true;
	/**
	 * Holds a fragment's simple class name; every branch below treats any value other than the
	 * ExploreFragment name as deals mode.
	 */
	private String fragmentTag = "";
	/**
	 * Next page to request. loadRestaurants resets it to 1 and each non-empty result adds one, so
	 * after the first list the next load-more asks for page 2.
	 */
	int page = 1;

	/**
	 * The outlets now shown; list results replace it and load-more results are appended to it.
	 */
	RestaurantBuildingInGroupItemData restaurantGroup;

	/**
	 * Static hand-off: onBackPressed stores the group here, and the next onPostCreate takes it in
	 * place of the intent extra and sets it back to null, so it is used once.
	 */
	public static RestaurantBuildingInGroupItemData pendingRestaurantGroup;

	/**
	 * Raised before a camera move caused by the location button or a location change, so
	 * onCameraMoveStarted keeps the selected icon; onCameraIdle clears it.
	 */
	private boolean myLocationSelected = false;
	/**
	 * Raised when a marker tap scrolls the list, so the resulting scroll does not select a map
	 * item again; cleared as soon as the user touches the list.
	 */
	private boolean userTouchingList = false;

	/**
	 * Starts over from the first page: resets page to 1 and shows the shimmer, which the show
	 * callbacks hide. Explore mode goes to loadNearby and any other mode to loadDealsNearYou.
	 */
	private void loadRestaurants(String location, double lat, double lng) {
		page = 1;
		shimmerMap.setVisibility(View.VISIBLE);
		shimmerMap.startShimmerAnimation();
		if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
			explorePresenter.loadNearby(location, lat, lng, false, 10);
		} else {
			dealsPresenter.loadDealsNearYou(lat, lng, location);
		}
	}

	/**
	 * Asks for the page held in page; unlike loadRestaurants it neither resets the counter nor
	 * shows the shimmer.
	 */
	private void loadMoreRestaurants(String location, double lat, double lng) {
		if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
			explorePresenter.loadMoreNearby(location, lat, lng, false, 10, page);
		} else {
			dealsPresenter.loadMoreDealsNearYou(lat, lng, location, page);
		}
	}

	private void setupClickListeners() {
		// Locates the user, marks the icon selected and moves the camera there; myLocationSelected
		// is raised first so the move it causes keeps the selected icon.
		findViewById(R.id.location_img).setOnClickListener(new ViewClickListener2() {
			@Override
			public void onViewClick(View v) {

				LocationHelper helper = new LocationHelper(NearMeFullMapActivity.this);
				helper.setListener(new LocationHelper.LocationEventListener() {
					@SuppressLint("MissingPermission")
					@Override
					public void onLocationFound(Location location) {
						if (location != null) {
							myLocationSelected = true;
							updateLocationIcon(true);
							// The my-location layer is turned on only when either location
							// permission is granted; the built-in button is hidden because this
							// screen has its own.
							if (EasyPermissions.hasPermissions(NearMeFullMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
									|| EasyPermissions.hasPermissions(NearMeFullMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
								mapView.getGoogleMap().setMyLocationEnabled(true);
								mapView.getGoogleMap().getUiSettings().setMyLocationButtonEnabled(false);
							}
							mapView.moveCamera(location.getLatitude(), location.getLongitude());
						}
					}

					@Override
					public void onLocationFailed() {

					}
				});
				helper.locate();
				HGWApplication.getInstance().trackFirebaseScreen("Map full-Current user location");
			}
		});

		findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
			@Override
			public void onViewClick(View v) {
				onBackPressed();
			}
		});

		findViewById(R.id.tv_search_here).setOnClickListener(new ViewClickListener2() {
			@Override
			public void onViewClick(View v) {
				Logger.info("tv_search_here locationModel " + new Gson().toJson(location));
				tvSearch.setVisibility(View.GONE);
				// Adopts the camera centre recorded by onCameraIdle; location and searchLocation
				// now refer to the same object, so later camera idles also change location's
				// coordinates.
				location = searchLocation;
				if ("MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
					// An empty place name is sent, so only the coordinates of the camera centre
					// drive the search.
					loadRestaurants("", searchLocation.getMyLat(), searchLocation.getMyLong());
				} else {
					loadRestaurants("", searchLocation.getMyLat(), searchLocation.getMyLong());
				}
				shimmerMap.setVisibility(View.VISIBLE);
				shimmerMap.startShimmerAnimation();
			}
		});

		// Opens the location picker with the type that matches the mode; its result is handled in
		// onActivityResult.
		findViewById(R.id.ivLocationMap).setOnClickListener(new ViewClickListener2() {
			@Override
			public void onViewClick(View v) {
				LocationActivity.LocationType type;
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
					type = LocationActivity.LocationType.ExploreLocation;
				} else {
					type = LocationActivity.LocationType.DealLocation;
				}
				LocationActivity.start(NearMeFullMapActivity.this, type);
				HGWApplication.getInstance().trackFirebaseScreen("Map full-Location");
			}
		});
	}

	/**
	 * With isSearch false only coordinates are sent. With isSearch true a named place also sends
	 * its name, while MY_LOCATION still sends an empty name.
	 */
	private void reloadForLocation(boolean isSearch) {
		if (!isSearch) {
			if ("MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
				loadRestaurants("", location.getMyLat(), location.getMyLong());
			} else {
				loadRestaurants("", location.getMyLat(), location.getMyLong());
			}
		} else {
			if ("MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
				loadRestaurants("", location.getMyLat(), location.getMyLong());
			} else {
				loadRestaurants(location.getLocation(), location.getMyLat(), location.getMyLong());
			}
		}
	}

	/**
	 * Each path with a non-null location sends exactly one load-more request; MY_LOCATION sends an
	 * empty place name and a named place sends its name. A null location sends none.
	 */
	private void loadMore() {
		// The explore map stops loading more once it holds 150 items
		if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
			if (restaurantGroup != null && restaurantGroup.getRestaurants() != null && restaurantGroup.getRestaurants().size() >= 150) {
				Logger.info("loadMore ExploreFragment: " + restaurantGroup.getRestaurants().size());
				return;
			}
		}
		if (location != null) {
			Logger.info("loadMore Ex 1: ");
			Logger.info("getItemNearByMore loadMore " + location.getMyLat() + "|" + location.getMyLong());
			if ("MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
					if (restaurantGroup != null && restaurantGroup.getRestaurants() != null && !restaurantGroup.getRestaurants().isEmpty() && restaurantGroup.getRestaurants().size() < 150) {
						Logger.info("loadMore Ex 2: ");
						loadMoreRestaurants("", location.getMyLat(), location.getMyLong());
						return;
					}
				}
				Logger.info("loadMore Ex 3: ");
				loadMoreRestaurants("", location.getMyLat(), location.getMyLong());
			} else {
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
					if (restaurantGroup != null && restaurantGroup.getRestaurants() != null && !restaurantGroup.getRestaurants().isEmpty() && restaurantGroup.getRestaurants().size() < 150) {
						Logger.info("loadMore Ex 4: ");
						loadMoreRestaurants(location.getLocation(), location.getMyLat(), location.getMyLong());
						return;
					}
				}
				Logger.info("loadMore Ex 5: ");
				loadMoreRestaurants(location.getLocation(), location.getMyLat(), location.getMyLong());
			}
		}
	}

	/**
	 * The selected icon shows that results are centred on the user's own position.
	 */
	private void updateLocationIcon(boolean selected) {
		if (locationImg != null)
			locationImg.setImageDrawable(selected ? context.getDrawable(R.mipmap.ic_location_selected) : context.getDrawable(R.mipmap.ic_location));
	}

	/**
	 * LOAD_LIST repeats the coordinate-only list load. LOAD_MORE first rolls back the page in both
	 * presenters, then asks for the next page again through loadMore.
	 */
	@Override
	protected void onRetryConnection() {
		if (loadMode != null) {
			switch (loadMode) {
				case LOAD_LIST:
					reloadForLocation(false);
					break;
				case LOAD_MORE:
					dealsPresenter.onDealNearYouLoadMoreError();
					explorePresenter.rollbackNearbyPage();
					loadMore();
					break;
			}
		}
	}

	/**
	 * Explore list result. On success it replaces restaurantGroup and the adapter contents,
	 * advances page and draws markers according to mode and firstLoad. An empty result keeps the
	 * old group and page and, for MY_LOCATION, only centres on the user.
	 */
	@Override
	@SuppressLint("MissingPermission")
	public void showOutletBuilding(RestaurantBuildingInGroupItemData restaurantBuildingInGroupItemData, boolean isLoadMore, String error) {
		shimmerMap.setVisibility(View.GONE);
		shimmerMap.stopShimmerAnimation();
		if (TextUtils.isEmpty(error)) {
			if (restaurantBuildingInGroupItemData != null && restaurantBuildingInGroupItemData.getRestaurants() != null
					&& restaurantBuildingInGroupItemData.getRestaurants().size() > 0) {
				restaurantGroup = restaurantBuildingInGroupItemData;
				page++;
				if (restaurantAdapter != null) {
					if (restaurantBuildingInGroupItemData != null) {
						restaurantAdapter.clearRestaurants();
						restaurantAdapter.addRestaurants(restaurantBuildingInGroupItemData.getRestaurants());
					}
					restaurantAdapter.notifyDataSetChanged();
				}
				Logger.info("getRestaurantNearByResponse NOT animate: " + ExploreFragment.class.getSimpleName().equals(fragmentTag) + "|" + firstLoad);
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag) && !firstLoad) {//Not animate map
					mapView.setItemsAndFocus(restaurantBuildingInGroupItemData, null, false, false);
				} else {//animate map
					// For MY_LOCATION the animated camera is centred on the user's stored
					// coordinates; for a named place the map chooses focus from the items alone.
					if (location != null && "MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
						mapView.setItemsAndFocus(restaurantBuildingInGroupItemData, new LatLng(location.getMyLat(), location.getMyLong()), true, false);
					} else {
						mapView.setItemsAndFocus(restaurantBuildingInGroupItemData, null, true, false);
					}
				}
			} else {
				if (location != null && "MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
					mapView.setItemsAndFocus(null, new LatLng(location.getMyLat(), location.getMyLong()), true, false);
				}
			}

			Logger.info("getRestaurantNearByResponse isLoadMore" + new Gson().toJson(location));
			// When the presenter reports more data, the next page is requested at once, so pages
			// keep chaining until isLoadMore is false or the explore cap is reached.
			if (isLoadMore) {
				loadMore();
			}
			Logger.info("load 100 getRestaurantNearByResponse " + tvSearch.getVisibility());
		} else {
			// Unresolved-host errors go to onErrorReceived with LOAD_LIST recorded, so a retry
			// reloads the list; any other error only shows a dialog.
			if (AppUtils.isUnresolvedHostError(error)) {
				this.loadMode = LoadMode.LOAD_LIST;
				onErrorReceived(error);
			} else {
				ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
						getString(R.string.common_error),
						getString(R.string.string_ok),
						null,
						getSupportFragmentManager(),
						new ConfirmDialogFragment.ConfirmDialogListener() {
							@Override
							public void onConfirmDismissed() {

							}

							@Override
							public void onPositive() {
								ConfirmDialogFragment.dismissCurrent();
							}

							@Override
							public void onNegative() {
							}
						});
			}
		}
	}

	/**
	 * Deals list result: same flow as showOutletBuilding, but the camera is never animated, old
	 * markers are cleared on an empty result and the title gets a "(0)" suffix.
	 */
	@Override
	public void showDealsNearYou(RestaurantBuildingInGroupItemData restaurantBuildingInGroupItemData, int totals, boolean isLoadMore, String error) {
		shimmerMap.stopShimmerAnimation();
		shimmerMap.setVisibility(View.GONE);
		if (TextUtils.isEmpty(error)) {
			if (restaurantBuildingInGroupItemData != null && restaurantBuildingInGroupItemData.getRestaurants() != null
					&& restaurantBuildingInGroupItemData.getRestaurants().size() > 0) {
				restaurantGroup = restaurantBuildingInGroupItemData;
				page++;
				if (location != null && "MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
					mapView.setItemsAndFocus(restaurantGroup, new LatLng(location.getMyLat(), location.getMyLong()), false, true);
				} else {
					mapView.setItemsAndFocus(restaurantGroup, null, false, true);
				}
				if (restaurantAdapter != null) {
					if (restaurantGroup != null) {
						restaurantAdapter.clearRestaurants();
						restaurantAdapter.addRestaurants(restaurantGroup.getRestaurants());
					}
					restaurantAdapter.notifyDataSetChanged();
				}
			} else {
				mapView.clearMarkers();
				if (location != null && "MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
					mapView.setItemsAndFocus(null, new LatLng(location.getMyLat(), location.getMyLong()), false, true);
				}
				// Mark the title with an empty result count, once
				if (tvTitle != null && !tvTitle.getText().toString().equals(getString(R.string.deal_near_you_text))) {
					// Example: "Deals near Bay" is longer than 4 and does not end in "(0)", so it
					// becomes "Deals near Bay (0)". Run again, it finds "(0)", strips it and
					// appends it back, leaving the text unchanged. "Eat" becomes "Eat (0)".
					StringBuffer itemSize = new StringBuffer(tvTitle.getText().toString());
					if (itemSize.length() > 4) {
						if (itemSize.substring(itemSize.length() - 3, itemSize.length()).contains("(0)")) {
							itemSize.replace(itemSize.length() - 3, itemSize.length(), "");
							itemSize.append("(0)");
						} else {
							itemSize.append(" (0)");
						}
					} else {
						itemSize.append(" (0)");
					}
					tvTitle.setText(itemSize.toString());
				}
			}

			if (isLoadMore) {
				loadMore();
			}

		} else {
			if (AppUtils.isUnresolvedHostError(error)) {
				this.loadMode = LoadMode.LOAD_LIST;
				onErrorReceived(error);
			} else {
				ConfirmDialogFragment.showConfirmDialog(getString(R.string.dialog_book_title),
						getString(R.string.common_error),
						getString(R.string.string_ok),
						null,
						getSupportFragmentManager(),
						null);
			}
		}
	}

	/**
	 * Any camera move not started by the location button or a location change turns the icon back
	 * to unselected.
	 */
	@Override
	public void onCameraMoveStarted(int reason) {
		if (!myLocationSelected)
			updateLocationIcon(false);

		Logger.warn("onCameraMoveStarted " + reason + "|" + fragmentTag);
		// Reason 1: the camera was moved by a user gesture
		if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
			// Only the first gesture counts here: it ends first-load mode and shows the
			// search-here button; later showings come from onCameraIdle.
			if (reason == REASON_GESTURE && firstLoad) {
				firstLoad = false;
				tvSearch.setVisibility(View.VISIBLE);
			}
		} else if (DealsFragment.class.getSimpleName().equals(fragmentTag)) {
			if (reason == REASON_GESTURE && firstLoad) {
				firstLoad = false;
				tvSearch.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Deals load-more: remembers the selected card, appends the new page to restaurantGroup and
	 * rebuilds the adapter and markers from the merged list. If the list is visible, it scrolls
	 * back to that card and focuses its marker. The selection must be a valid index into
	 * restaurantGroup.
	 */
	@Override
	public void showMoreDealsNearYou(RestaurantBuildingInGroupItemData restaurantBuildingInGroupItemData, boolean isLoadMore, String error) {
		rvRestaurant.resetLoading();
		if (TextUtils.isEmpty(error)) {
			if (restaurantGroup != null && restaurantBuildingInGroupItemData != null && restaurantBuildingInGroupItemData.getRestaurants() != null
					&& restaurantBuildingInGroupItemData.getRestaurants().size() > 0) {

				// Taken before appending so its index in the rebuilt list can be found again with
				// indexOf.
				RestaurantDetailItem lastItem = restaurantGroup.getRestaurants().get(rvRestaurant.getSelection());
				restaurantGroup.addRestaurants(restaurantBuildingInGroupItemData.getRestaurants());
				page++;
				restaurantAdapter.clearRestaurants();
				restaurantAdapter.addRestaurants(restaurantGroup.getRestaurants());
				restaurantAdapter.notifyDataSetChanged();
				mapView.setItems(restaurantGroup);

				if (rvRestaurant.getVisibility() == View.VISIBLE) {
					int index = restaurantGroup.getRestaurants().indexOf(lastItem);
					rvRestaurant.scrollToPosition(index);
					mapView.selectItemAndFocus(index, false);
				}
			}
			if (isLoadMore) {
				loadMore();
			}
		}
		// Set on every call, success included, so a retry started by onErrorReceived repeats
		// load-more rather than the list load.
		loadMode = LoadMode.LOAD_MORE;
		onErrorReceived(error);
	}

	@Override
	public void onCameraMove() {
		Logger.info("onCameraMove map");
	}

	/**
	 * Only RESULT_OK for request code 1991 is handled. It refreshes the title, swaps location for
	 * the stored one for this mode, hides the list, restarts first-load mode and loads a fresh
	 * list that includes the place name. With no stored location nothing reloads.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1991) {
			updateTitle();
			if (explorePresenter != null) {
				LocationPreference pre = LocationPreference.getInstance();
				if ((ExploreFragment.class.getSimpleName().equals(fragmentTag) ? pre.getExploreLocation() : pre.getDealLocation()) != null) {
					if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
						location = pre.getExploreLocation();
					} else {
						location = pre.getDealLocation();
					}
					try {
						Logger.info("Load Change location: " + new Gson().toJson(location));
					} catch (Exception e) {
						e.printStackTrace();
					}
					rvRestaurant.setVisibility(View.INVISIBLE);
					tvSearch.setVisibility(View.GONE);
					firstLoad = true;
					reloadForLocation(true);
				}
			}
		}
	}

	/**
	 * Saves the current location, hands restaurantGroup over through the static field and returns
	 * page in the result; the fragment_tag extra always carries the explore class name, whatever
	 * the mode.
	 */
	@Override
	public void onBackPressed() {
		LocationPreference.getInstance().saveLocation(location);
		Intent intent = new Intent();
		pendingRestaurantGroup = restaurantGroup;
		intent.putExtra("fragment_tag", ExploreFragment.class.getSimpleName());
		intent.putExtra("PAGE", page);
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * Sets up the views, map fragment, list behaviour and both presenters. Anything that depends
	 * on the intent extras waits for onPostCreate.
	 */
	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setLightStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_me_full_map);
		this.unbinder = ButterKnife.bind(this, this);

		this.context = this;
		mapView = (HGWMapView) getFragmentManager().findFragmentById(R.id.mapFragment);
		// Starts with an empty place name; onPostCreate fills it from the stored location and
		// onCameraIdle then keeps it at the camera centre.
		searchLocation = new LocationModel("");
		this.firstLoad = true;
		// Snaps the list so one card settles at a time.
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(rvRestaurant);
		// A marker tap shows the list and scrolls to that card; userTouchingList is raised so this
		// scroll is not echoed back to the map.
		mapView.setOnIndexSelectedListener(new HGWMapView.OnIndexSelectedListener() {
			@Override
			public void onIndexSelected(int i) {
				userTouchingList = true;
				rvRestaurant.setVisibility(View.VISIBLE);
				rvRestaurant.scrollToPosition(i);
			}
		});

		rvRestaurant.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				userTouchingList = false;
				return false;
			}
		});
		rvRestaurant.setOnRecyclerViewListener(new HorizontalLoadMoreRecyclerView.OnRecyclerViewListener() {
			@Override
			public void onFirstVisibleChanged(int pos) {
				String message = "Position = " + pos;
				// Ignores scrolls caused by marker taps and scrolls while the list is hidden;
				// otherwise the first visible card selects its marker.
				if (userTouchingList || rvRestaurant.getVisibility() != View.VISIBLE) {
					return;
				}
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
					mapView.selectItem(pos);
				} else {
					mapView.selectItem(pos);
				}
			}

			@Override
			public void onLoadMore() {
			}
		});
		explorePresenter = new ExplorePresenter(this);
		dealsPresenter = new DealPresenter(this);
		setupClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unbinder != null)
			unbinder.unbind();
		if (explorePresenter != null)
			explorePresenter.onDestroy();
		if (dealsPresenter != null)
			dealsPresenter.onDestroy();
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The intent group is read first and is then replaced by pendingRestaurantGroup when a
		// previous instance left one.
		this.restaurantGroup = getIntent().getParcelableExtra("RESTAURANT_IN_GROUP");
		if (pendingRestaurantGroup != null) {
			restaurantGroup = pendingRestaurantGroup;
			pendingRestaurantGroup = null;
		}
		this.fragmentTag = getIntent().getStringExtra("fragment_tag");
		// Defaults to page 1 when the caller sent none.
		this.page = getIntent().getIntExtra("PAGE", 1);

		if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
			this.location = LocationPreference.getInstance().getExploreLocation();
		} else {
			this.location = LocationPreference.getInstance().getDealLocation();
		}
		// A missing stored location throws here and is only printed, leaving searchLocation with
		// the values it got in onCreate.
		try {
			searchLocation.setLocation(location.getLocation());
			searchLocation.setMyLat(location.getMyLat());
			searchLocation.setMyLong(location.getMyLong());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.info("onPostCreate locationModel " + new Gson().toJson(location));
		// For a named place, explore mode shows the place name and deals mode the caller's TITLE
		// extra. MY_LOCATION or no location uses the near-me titles and the selected icon.
		if (location != null && !"MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
			if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
				tvTitle.setText(location.getLocation());
			} else {
				tvTitle.setText(getIntent().getStringExtra("TITLE"));
			}
			updateLocationIcon(false);
		} else {
			if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
				tvTitle.setText(R.string.near_me_text);
			} else {
				tvTitle.setText(R.string.deal_near_you_text);
			}
			updateLocationIcon(true);
		}

		// All drawing and loading waits for the map. Click and camera-move listeners are set only
		// with location permission; camera start and idle listeners are always set.
		mapView.getMapAsync(new OnMapReadyCallback() {
			@SuppressLint("MissingPermission")
			@Override
			public void onMapReady(GoogleMap googleMap) {
				mapView.setMap(googleMap);
				Logger.info("init map with data: " + restaurantGroup);
				Logger.info("select first marker");
				if (EasyPermissions.hasPermissions(NearMeFullMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
						|| EasyPermissions.hasPermissions(NearMeFullMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
					googleMap.setMyLocationEnabled(true);
					googleMap.getUiSettings().setMyLocationButtonEnabled(false);
					googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) context);
					googleMap.setOnCameraMoveListener((GoogleMap.OnCameraMoveListener) context);
				}

				googleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) context);
				googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) context);

				// Explore mode ignores the passed group and reloads from page 1. Deals mode draws
				// the passed group at once, then keeps paging from the page received in the
				// intent.
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
					if (location != null)
						reloadForLocation(false);
					tvSearch.setVisibility(View.GONE);
				} else {
					tvSearch.setVisibility(View.GONE);
					if (location != null && "MY_LOCATION".equalsIgnoreCase(location.getLocation())) {
						mapView.setItemsAndFocus(restaurantGroup, new LatLng(location.getMyLat(), location.getMyLong()), false, true);
					} else {
						mapView.setItemsAndFocus(restaurantGroup, null, false, true);
					}
					loadMore();
				}
			}
		});

		// In explore mode the adapter starts empty and is filled by the reload started in
		// onMapReady.
		this.restaurantAdapter = new RestaurantMapAdapter(fragmentTag);
		if (restaurantGroup != null) {
			if (!ExploreFragment.class.getSimpleName().equals(fragmentTag))
				restaurantAdapter.addRestaurants(restaurantGroup.getRestaurants());
		}
		rvRestaurant.setAdapter(restaurantAdapter);
		// A card tap opens the restaurant detail in explore mode, and in deals mode the deal
		// detail with the card's promotion.
		restaurantAdapter.setResultCallback(new ResultCallback() {
			@Override
			public void accept(Object itemObject) {
				if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
					RestaurantDetailItem item = (RestaurantDetailItem) itemObject;
					RestaurantDetailActivity.startWithItem(NearMeFullMapActivity.this, item.getId(), item);
				} else {
					RestaurantDetailItem item = ((RestaurantDetailItem) itemObject);
					DealsDetailActivity.startWithPromotion(item.getPromotionItem(),
							item.getId(),
							item.getRestaurantNameWithOutlet(), NearMeFullMapActivity.this);
				}
			}
		});
	}

	/**
	 * This and the promotion and inspired callbacks below are required by the view interfaces, but
	 * this screen does nothing with them.
	 */
	@Override
	public void showCuisines(List<CuisineItemData> list, int total, String error) {

	}

	/**
	 * Explore load-more: same merge as showMoreDealsNearYou. It remembers the selected card,
	 * appends the new outlets, rebuilds adapter and markers and returns the view to that card.
	 */
	@Override
	public void showMoreNearbyRestaurants(List<RestaurantDetailItem> relatedOutlets, boolean isLoadMore, String error) {
		rvRestaurant.resetLoading();
		if (TextUtils.isEmpty(error)) {
			if (restaurantGroup != null && relatedOutlets != null && relatedOutlets.size() > 0) {
				RestaurantDetailItem lastItem = restaurantGroup.getRestaurants().get(rvRestaurant.getSelection());

				restaurantGroup.addRestaurants(relatedOutlets);
				page++;
				restaurantAdapter.clearRestaurants();
				restaurantAdapter.addRestaurants(restaurantGroup.getRestaurants());
				restaurantAdapter.notifyDataSetChanged();
				mapView.setItems(restaurantGroup);

				if (rvRestaurant.getVisibility() == View.VISIBLE) {
					int index = restaurantGroup.getRestaurants().indexOf(lastItem);
					rvRestaurant.scrollToPosition(index);
					mapView.selectItemAndFocus(index, false);
				}
			}
			// The log reads restaurantGroup, which stays null if no list has arrived; the catch
			// keeps that from stopping the chained loadMore below.
			try {
				Logger.info("load 100 DONE " + isLoadMore + "|" + restaurantGroup.getRestaurants().size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isLoadMore) {
				loadMore();
			}
		}
		loadMode = LoadMode.LOAD_MORE;
		onErrorReceived(error);
	}

	@Override
	public void showDealDetail(RestaurantPromotionSingleItem deal, String error) {

	}

	@Override
	public void showMostPopularDeals(List<RestaurantPromotionSingleItem> relatedPromotions, int total, String error) {

	}

	@Override
	public void showExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> relatedPromotions, int total, String error) {

	}

	@Override
	public void showMoreSimilarDeals(List<RestaurantPromotionSingleItem> rows, String error) {

	}

	@Override
	public void showMoreDealsOfType(List<RestaurantPromotionSingleItem> relatedPromotions, String error) {

	}

	@Override
	public void showOnlyForTodayDeals(List<RestaurantPromotionSingleItem> relatedPromotions, int total, String error) {

	}

	@Override
	public void showDealsOfType(List<RestaurantPromotionSingleItem> relatedPromotions, int total, String error) {

	}

	@Override
	public void showInspiredDeals(List<RestaurantPromotionSingleItem> relatedPromotions, int total, String error) {

	}

	@Override
	public void showInspiredPage(List<InspiredItem> relatedData, String error) {

	}

	@Override
	public void showInspired(List<InspiredItem> relatedData, String error) {

	}

	@Override
	public void showMoreInspiredDeals(List<RestaurantPromotionSingleItem> relatedPromotions, String error) {

	}

	@Override
	public void showMoreOnlyForTodayDeals(List<RestaurantPromotionSingleItem> relatedPromotions, String error) {

	}

	@Override
	public void showFeaturedDeals(List<RestaurantPromotionSingleItem> list, int total, String error) {

	}

	@Override
	public void showSimilarDeals(List<RestaurantPromotionSingleItem> list, int total, String error) {

	}

	@Override
	public void showMoreMostPopularDeals(List<RestaurantPromotionSingleItem> list, String error) {

	}

	@Override
	public void showMoreExclusiveForSingtelUsers(List<RestaurantPromotionSingleItem> list, String error) {

	}

	@Override
	public void showMoreFeaturedDeals(List<RestaurantPromotionSingleItem> list, String error) {

	}

	/**
	 * A map tap ends first-load mode, so the next camera idle shows the search-here button and
	 * later explore results no longer animate the camera.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		firstLoad = false;
		Logger.info("Click map");
	}

	/**
	 * Each idle makes the camera target the search-here point; once first-load mode has ended, the
	 * button is shown again.
	 */
	@Override
	public void onCameraIdle() {
		if (myLocationSelected)
			myLocationSelected = false;
		Logger.warn("onCameraIdle setOnCameraIdleListener" + mapView.getGoogleMap().getCameraPosition().target.latitude + "|" + mapView.getGoogleMap().getCameraPosition().target.longitude);
		if (searchLocation != null) {
			searchLocation.setMyLat(mapView.getGoogleMap().getCameraPosition().target.latitude);
			searchLocation.setMyLong(mapView.getGoogleMap().getCameraPosition().target.longitude);
		}

		if (ExploreFragment.class.getSimpleName().equals(fragmentTag)) {
			if (!firstLoad) {
				Logger.warn("onCameraIdle VISIBLE");
				tvSearch.setVisibility(View.VISIBLE);
			}
		} else if (DealsFragment.class.getSimpleName().equals(fragmentTag)) {
			if (!firstLoad) {
				Logger.warn("onCameraIdle VISIBLE");
				tvSearch.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Refreshes title and icon from the stored location for this mode. Raising myLocationSelected
	 * keeps the icon as set here through the camera move that follows. Deals mode formats
	 * deal_near_text with the place name.
	 */
	private void updateTitle() {
		myLocationSelected = true;
		LocationPreference pre = LocationPreference.getInstance();
		if (ExploreFragment.class.getSimpleName().endsWith(fragmentTag)) {
			if (pre.getExploreLocation() != null) {
				if ("MY_LOCATION".equalsIgnoreCase(pre.getExploreLocation().getLocation())) {
					tvTitle.setText(R.string.near_me_text);
					updateLocationIcon(true);
				} else {
					tvTitle.setText(pre.getExploreLocation().getLocation());
					updateLocationIcon(false);
				}
			} else {
				tvTitle.setText(R.string.near_me_text);
				updateLocationIcon(true);
			}
		} else {
			if (pre.getDealLocation() != null) {
				if ("MY_LOCATION".equalsIgnoreCase(pre.getDealLocation().getLocation())) {
					tvTitle.setText(R.string.deal_near_you_text);
					updateLocationIcon(true);
				} else {
					tvTitle.setText(getString(R.string.deal_near_text, pre.getDealLocation().getLocation()));
					updateLocationIcon(false);
				}
			} else {
				tvTitle.setText(R.string.deal_near_you_text);
				updateLocationIcon(true);
			}
		}
	}
}
