package hgwr.android.app.mvp.model.deal;

import d.a.c_2;

import hgwr.android.app.domain.response.promotions.PromotionTypesResponse;
import hgwr.android.app.domain.restapi.WSPromotionTypes;
import hgwr.android.app.contract.base.ResponseObserver;

/**
 * Both methods use the same request object and make the same call, so they return the same data.
 */
public class DealTypeModelImpl extends ResponseObserver {
    WSPromotionTypes wsPromotionTypes = new WSPromotionTypes();


    public c_2<PromotionTypesResponse> executeGetDealTypes() {
        return c_2.c((subscriber) -> {
            wsPromotionTypes.setObservableEmitter(subscriber);
            wsPromotionTypes.getPromotionTypes();
        });
    }

    public c_2<PromotionTypesResponse> executeGetSuggestedDealTypes() {
        return c_2.c((subscriber) -> {
            wsPromotionTypes.setObservableEmitter(subscriber);
            wsPromotionTypes.getPromotionTypes();
        });
    }


}
