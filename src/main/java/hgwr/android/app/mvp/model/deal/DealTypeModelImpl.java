/*
 * Fetches the list of deal types from a web service and returns it as an RxJava Observable whose
 * request runs on subscription. Both public methods hand their emitter to the same request object
 * and make the same getPromotionTypes call. Neither method sets a filter or a page.
 */
package hgwr.android.app.mvp.model.deal;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.promotions.PromotionTypesResponse;
import hgwr.android.app.domain.restapi.WSPromotionTypes;
import hgwr.android.app.contract.base.ResponseObserver;

public class DealTypeModelImpl extends ResponseObserver {
    WSPromotionTypes wsPromotionTypes = new WSPromotionTypes();


    public Observable<PromotionTypesResponse> executeGetDealTypes() {
        return Observable.create((subscriber) -> {
            wsPromotionTypes.setObservableEmitter(subscriber);
            wsPromotionTypes.getPromotionTypes();
        });
    }

    /**
     * Issues exactly the same request as executeGetDealTypes on the shared wsPromotionTypes
     * object.
     */
    public Observable<PromotionTypesResponse> executeGetSuggestedDealTypes() {
        return Observable.create((subscriber) -> {
            wsPromotionTypes.setObservableEmitter(subscriber);
            wsPromotionTypes.getPromotionTypes();
        });
    }


}
