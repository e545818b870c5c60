/*
 * Display callbacks, extending BaseView, for promotion lists, a promo-code check and a single
 * restaurant promotion, each with a trailing error string.
 */
package hgwr.android.app.contract.promotion;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.promotions.PromocodeDetailItem;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

public interface PromotionListView extends BaseView {
    void showPromotions(List<PromotionItem> promotions, String error);

    /**
     * Promo status comes as a bare boolean, so no promotion details travel with it.
     */
    void showPromoStatus(boolean hasPromo, String error);

    void showPromocodeDetail(PromocodeDetailItem promocode, String error);

    void showRestaurantPromotion(RestaurantPromotionSingleItem promotion, String error);
}
