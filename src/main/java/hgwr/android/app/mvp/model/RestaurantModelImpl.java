/*
 * Builds RxJava Observables for restaurant detail, similar restaurants, photo pages and review
 * pages, each backed by a request object the model holds. Calling a method sends nothing; the
 * request runs when the returned Observable is subscribed, after that subscription's emitter is
 * set on the request. Paging state lives in the model: the first-page methods reset photoPage and
 * reviewPage, the review load-more method advances reviewPage, and onPhotoMoreError and
 * onReviewMoreError step a counter back by one.
 */
package hgwr.android.app.mvp.model;

import android.text.TextUtils;

import io.reactivex.Observable;

import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotosResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.response.submissions.SubmissionsFullGetResponse;
import hgwr.android.app.domain.restapi.WSRestaurant;
import hgwr.android.app.domain.restapi.WSRestaurantDetail;
import hgwr.android.app.domain.restapi.WSRestaurantPhotos;
import hgwr.android.app.domain.restapi.WSRestaurantSimilar;
import hgwr.android.app.domain.restapi.WSRestaurants;
import hgwr.android.app.domain.restapi.WSRestaurantsAutoComplete;
import hgwr.android.app.domain.restapi.WSSubmissionsFullGet;
import hgwr.android.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Each endpoint has one instance that every call shares, except the similar list, which starts a
 * new instance on each call. Each run sets the emitter on that same instance, and parameters set
 * by earlier calls stay in place.
 */
public class RestaurantModelImpl extends ResponseObserver {

    WSRestaurants wsRestaurantList = new WSRestaurants();
    WSRestaurant wsRestaurantDetail = new WSRestaurant();
    WSRestaurantDetail wsRestaurantDetailFromTableDb = new WSRestaurantDetail();
    WSRestaurantsAutoComplete wsRestaurantAutoCompleteList = new WSRestaurantsAutoComplete();
    WSRestaurantSimilar wsRestaurantSimilar = new WSRestaurantSimilar();
    WSRestaurantPhotos wsRestaurantPhotos = new WSRestaurantPhotos();
    WSSubmissionsFullGet wsSubmissionsFullGet = new WSSubmissionsFullGet();

    /**
     * Photo paging starts at page 1; reviewPage starts at 0 until executeGetRestaurantReviewList
     * sets it to 1.
     */
    int photoPage = 1;
    int reviewPage;
    /**
     * Set by executeGetRestaurantPhotoList to the id of its most recent call.
     */
    int restaurantId;

    public RestaurantModelImpl() {
        super();
    }

    /**
     * The image size is set on the shared request right away, before subscription, while the id is
     * passed only when the Observable runs.
     */
    public Observable<RestaurantResponse> executeGetRestaurantDetail(int id) {

        // Builds a size of the form "NxN", using maxImageSize for both width and height.
        wsRestaurantDetail.setImageSizes(String.format("%dx%d", AppConstants.maxImageSize, AppConstants.maxImageSize));
        Observable<RestaurantResponse> obs = Observable.create(oe -> {
            wsRestaurantDetail.setObservableEmitter(oe);
            wsRestaurantDetail.fetchRestaurant(id);
        });

        return obs;
    }

    /**
     * Looks a restaurant up by its unique key through a separate request object; no image size is
     * set on this path.
     */
    public Observable<RestaurantResponse> executeGetRestaurantDetail(String uniqueKey) {
        Observable<RestaurantResponse> obs = Observable.create(oe -> {
            wsRestaurantDetailFromTableDb.setObservableEmitter(oe);
            wsRestaurantDetailFromTableDb.getRestaurantDetail(uniqueKey);
        });

        return obs;
    }

    /**
     * Sends the id, and the cuisines, group and price level when they are present. Each call starts
     * a new instance, so a value from an earlier call is not sent again.
     */
    public Observable<RestaurantsResponse> executeGetRestaurantSimilarList(RestaurantFullItem item) {
        // The lambda below reads this field when subscribed, not when built, so if a second call
        // replaces the instance before the first Observable is subscribed, the first one runs the
        // newer instance with the newer item's values.
        wsRestaurantSimilar = new WSRestaurantSimilar();
        wsRestaurantSimilar.setId(item.getId());

        List<String> cuisines = item.getCuisines();
        String group = item.getGroup();

        if (cuisines != null && cuisines.size() > 0) {
            // The cuisine list is passed as one string, joined with "|" as the separator through
            // AppUtils.joinList.
            wsRestaurantSimilar.setCuisine(AppUtils.joinList(cuisines, "|"));
        }

        if (!TextUtils.isEmpty(group)) {
            wsRestaurantSimilar.setGroup(group);
        }

        if (!TextUtils.isEmpty(item.getDisplayPriceLevel())) {
            // The price range is the length of the display price level string, so a level of "$$$"
            // sends 3.
            wsRestaurantSimilar.setPriceRange(item.getDisplayPriceLevel().length());
        }

        Observable<RestaurantsResponse> obs = Observable.create(oe -> {
            wsRestaurantSimilar.setObservableEmitter(oe);
            wsRestaurantSimilar.fetchRestaurantSimilar();
        });

        return obs;
    }

    public Observable<RestaurantPhotosResponse> executeGetRestaurantPhotoList(int id) {
        // Resets photo paging to page 1 and records the id at call time; the lambda sets page 1 on
        // the request when subscribed.
        photoPage = 1;
        restaurantId = id;
        wsRestaurantPhotos.setImageSizes(String.format("%dx%d", AppConstants.maxImageSize, AppConstants.maxImageSize));
        Observable<RestaurantPhotosResponse> obs = Observable.create(oe -> {
            wsRestaurantPhotos.setObservableEmitter(oe);
            wsRestaurantPhotos.setPage(photoPage);
            wsRestaurantPhotos.getRestaurantPhotos(id);
        });

        return obs;
    }

    /**
     * Sends the page the caller passes in; photoPage is neither read nor changed here.
     */
    public Observable<RestaurantPhotosResponse> executeLoadRestaurantPhotoMore(int id, int page) {
        wsRestaurantPhotos.setImageSizes(String.format("%dx%d", AppConstants.maxImageSize, AppConstants.maxImageSize));
        Observable<RestaurantPhotosResponse> obs = Observable.create(oe -> {
            wsRestaurantPhotos.setObservableEmitter(oe);
            wsRestaurantPhotos.setPage(page);
            wsRestaurantPhotos.getRestaurantPhotos(id);
        });

        return obs;
    }

    public Observable<SubmissionsFullGetResponse> executeGetRestaurantReviewList(int id, String sort, Boolean order) {
        // Restarts review paging at page 1. The restaurant id, filter, sort and thumb-up order set
        // in the lambda stay on the shared request and are reused by later load-more calls, which
        // set only the page.
        reviewPage = 1;
        wsSubmissionsFullGet.setImageSizes(String.format("%dx%d", AppConstants.maxImageSize, AppConstants.maxImageSize));

        Observable<SubmissionsFullGetResponse> obs = Observable.create(oe -> {
            wsSubmissionsFullGet.setObservableEmitter(oe);
            wsSubmissionsFullGet.setRestaurantId(id);
            wsSubmissionsFullGet.setFilter("review");
            wsSubmissionsFullGet.setSortBy(sort);
            wsSubmissionsFullGet.setThumbUp(order);
            wsSubmissionsFullGet.setPage(reviewPage);
            // Cache refresh is turned off for this first-page request, and load-more calls do not
            // change it.
            wsSubmissionsFullGet.setRefreshCache(false);
            wsSubmissionsFullGet.run();
        });

        return obs;
    }

    /**
     * reviewPage is incremented when this method is called, not when its Observable is subscribed,
     * and the page parameter is not read. After a first load at page 1, one call requests page 2;
     * the sort, filter and restaurant are whatever the last executeGetRestaurantReviewList
     * subscription set.
     */
    public Observable<SubmissionsFullGetResponse> executeLoadRestaurantReviewListMore(int page) {
        reviewPage++;
        Observable<SubmissionsFullGetResponse> obs = Observable.create(oe -> {
            wsSubmissionsFullGet.setObservableEmitter(oe);
            wsSubmissionsFullGet.setPage(reviewPage);
            wsSubmissionsFullGet.run();

        });

        return obs;
    }

    /**
     * Steps photoPage back by one.
     */
    public void onPhotoMoreError() {
        photoPage--;
    }

    /**
     * Steps reviewPage back by one, so the next load-more call, which increments before
     * requesting, asks for the same page again. Example: a failure on page 3 moves the counter
     * back to 2, and the retry requests 3.
     */
    public void onReviewMoreError() {
        reviewPage--;
    }

    public Observable<RestaurantsAutoCompleteResponse> executeGetRestaurantAutoCompleteList(String keyword, HashMap<String, String> map) {
        return null;
    }

    public Observable<RestaurantResponse> executeGetRestaurantDetail(int id, HashMap<String, String> map) {
        return null;
    }

    public Observable<RestaurantsResponse> executeGetRestaurantList(HashMap<String, String> map) {
        return null;
    }
}
