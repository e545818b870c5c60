/*
 * Exposes five lookup lists (cuisines, neighbourhoods in two forms, suitable-for options and
 * promotion types) as cold Observables. Each list has its own request object, created once in the
 * constructor and reused on every subscription. A subscription passes its emitter to that object
 * and then starts the fetch.
 */
package hgwr.android.app.mvp.model.utility;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.cuisine.CuisineResponse;
import hgwr.android.app.domain.response.neighborhood.GetNeighborhoodResponse;
import hgwr.android.app.domain.response.neighborhood.GetNewNeighborhoodResponse;
import hgwr.android.app.domain.response.promotions.PromotionTypesResponse;
import hgwr.android.app.domain.response.suitablefor.GetSuitableForResponse;
import hgwr.android.app.domain.restapi.WSGetCuisine;
import hgwr.android.app.domain.restapi.WSGetNeighborhood;
import hgwr.android.app.domain.restapi.WSGetNewNeighborhood;
import hgwr.android.app.domain.restapi.WSGetSuitableFor;
import hgwr.android.app.domain.restapi.WSPromotionTypes;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Use API of supportive functions like Cuisine type, Neighborhood...
*/
public class UtilityModelImpl extends ResponseObserver {
    WSGetCuisine wsGetCuisine;
    WSGetNeighborhood wsGetNeighborhood;
    WSGetNewNeighborhood wsGetNewNeighborhood;
    WSGetSuitableFor wsGetSuitableFor;
    WSPromotionTypes wsPromotionTypes;

    /**
     * Building all five objects up front means each execute method only wires an emitter, and
     * nothing is fetched until something subscribes.
     */
    public UtilityModelImpl() {
        wsGetCuisine = new WSGetCuisine();
        wsGetNeighborhood = new WSGetNeighborhood();
        wsGetNewNeighborhood = new WSGetNewNeighborhood();
        wsGetSuitableFor = new WSGetSuitableFor();
        wsPromotionTypes = new WSPromotionTypes();
    }

    public Observable<CuisineResponse> executeGetCuisineList() {
        return Observable.create(emitter -> {
            // The emitter is handed over before the fetch starts on the next line, so the object
            // already has it when the call begins.
            wsGetCuisine.setObservableEmitter(emitter);
            wsGetCuisine.getCuisineList();
        });
    }

    public Observable<GetNeighborhoodResponse> executeGetNeighborhoodList() {
        return Observable.create(emitter -> {
            wsGetNeighborhood.setObservableEmitter(emitter);
            wsGetNeighborhood.getNeighborhoodList();
        });
    }

    public Observable<GetNewNeighborhoodResponse> executeGetNewNeighborhoodList() {
        // Uses a request object separate from the older neighbourhood list, so the two lists can
        // be loaded independently.
        return Observable.create(emitter -> {
            wsGetNewNeighborhood.setObservableEmitter(emitter);
            wsGetNewNeighborhood.getNewNeighborhoodList();
        });
    }

    public Observable<GetSuitableForResponse> executeGetSuitableForList() {
        return Observable.create(emitter -> {
            wsGetSuitableFor.setObservableEmitter(emitter);
            wsGetSuitableFor.getSuitableForList();
        });
    }

    /**
     * Named for deal types, but it fetches promotion types through the promotion-types request.
     */
    public Observable<PromotionTypesResponse> executeGetDealTypeList() {
        return Observable.create(emitter -> {
            wsPromotionTypes.setObservableEmitter(emitter);
            wsPromotionTypes.getPromotionTypes();
        });
    }
}
