/*
 * Response wrapper exposing a list of single restaurant promotion items, returned by getPromotions
 * as held.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PromotionDataResponse extends BaseResponse {

    private List<RestaurantPromotionSingleItem> promotions;

    public List<RestaurantPromotionSingleItem> getPromotions() {
        return promotions;
    }
}
