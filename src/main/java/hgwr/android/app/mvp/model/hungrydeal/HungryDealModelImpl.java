/*
 * Loads promotion deals page by page, and the restaurants offering deals on a date, all through
 * one request object. The list methods reset the page counter to 0, filter by a list of deal types
 * or a single type string plus a reservation date, and ask for 10 per page. The load-more method
 * advances the counter inside its subscription. Results reach callers only through the emitters.
 */
package hgwr.android.app.mvp.model.hungrydeal;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.base.ResponseError;
import hgwr.android.app.domain.response.hungrydeal.PromotionHungryDealListResponse;
import hgwr.android.app.domain.response.hungrydeal.RestaurantListResponse;
import hgwr.android.app.domain.restapi.WSGetPromotionHungryDeals;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class HungryDealModelImpl extends ResponseObserver {


    /**
     * Zero-based: the first list call requests page 0, and the first load-more after it requests
     * page 1.
     */
    int page;
    WSGetPromotionHungryDeals wsHungrySaleDeal;

    public HungryDealModelImpl() {
        page =0;
        wsHungrySaleDeal = new WSGetPromotionHungryDeals();
    }

    public Observable<PromotionHungryDealListResponse> executeGetHungryDealList(List<String> dealsTypeList, String filterOpenForReservationAt) {
        page =0;
        return Observable.create(  emitter -> {
            wsHungrySaleDeal.setObservableEmitter(emitter);
            wsHungrySaleDeal.setPage(page);
            wsHungrySaleDeal.setPerPage(10);
            // A null or empty list clears whatever deal types the shared request already holds.
            wsHungrySaleDeal.setDealTypes(dealsTypeList != null ? dealsTypeList : new ArrayList<>());
            wsHungrySaleDeal.setDate(filterOpenForReservationAt);
            wsHungrySaleDeal.getSaleHungryDealsList();
        });
    }

    public Observable<PromotionHungryDealListResponse> executeGetHungryDealListMore() {

        return Observable.create(  emitter -> {
            wsHungrySaleDeal.setObservableEmitter(emitter);
            // The counter is incremented inside the lambda, so each subscription to the same
            // returned Observable advances it again. Subscribing twice requests pages 1 and 2.
            wsHungrySaleDeal.setPage(++page);
            wsHungrySaleDeal.setPerPage(10);
            // Sets only the page and page size; this method passes no deal types or date.
            wsHungrySaleDeal.getSaleHungryDealsList();
        });
    }

    public Observable<RestaurantListResponse> executeGetHungryDealRestaurant(String date) {

        return Observable.create(  emitter -> {
            wsHungrySaleDeal.setObservableEmitter(emitter);
            wsHungrySaleDeal.getSaleHungryDealRestaurantList(date);
        });
    }

    public Observable<PromotionHungryDealListResponse> executeGetHungryDealList(String dealType, String filterOpenForReservationAt) {

        page =0;
        return Observable.create(  emitter -> {
            wsHungrySaleDeal.setObservableEmitter(emitter);
            wsHungrySaleDeal.setPage(page);
            wsHungrySaleDeal.setPerPage(10);
            wsHungrySaleDeal.setDealTypeAsString(dealType);
            wsHungrySaleDeal.setDate(filterOpenForReservationAt);
            wsHungrySaleDeal.getSaleHungryDealsList();
        });
    }

    @Override
    public void onError(ResponseError e) {}

    @Override
    public void onResponse(Object o) {}
}
