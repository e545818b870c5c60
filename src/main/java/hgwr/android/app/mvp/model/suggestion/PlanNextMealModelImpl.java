/*
 * Serves a paged restaurant list for meal suggestions through one shared request object. The first
 * call resets the page counter to 1, and each load-more call raises it by one before building its
 * Observable.
 */
package hgwr.android.app.mvp.model.suggestion;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.restapi.WSRestaurants;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Plan next meal
 */
public class PlanNextMealModelImpl extends ResponseObserver {

    WSRestaurants wsRestaurants;
    int page;

    public PlanNextMealModelImpl() {
        wsRestaurants = new WSRestaurants();
    }

    public Observable<RestaurantsResponse> executeGetPlanNextMealList(int restaurantId, String tabledbId) {
        // Pages here start at 1, so the first load-more asks for page 2.
        page = 1;
        return Observable.create(emitter -> {
            wsRestaurants.setObservableEmitter(emitter);
            // page is read when the Observable is subscribed, not when this method returns, so two
            // load-more calls made before subscribing both request the later page.
            wsRestaurants.setPage(page);
            wsRestaurants.fetchRestaurants();
        });
    }

    public Observable<RestaurantsResponse> executeLoadPlanNextMealMore() {
        page++;
        return Observable.create(emitter -> {
            wsRestaurants.setObservableEmitter(emitter);
            wsRestaurants.setPage(page);
            wsRestaurants.fetchRestaurants();
        });
    }

}
