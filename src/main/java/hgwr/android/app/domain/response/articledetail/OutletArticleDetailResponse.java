/*
 * Response that carries a list of outlet restaurant items alongside the fields inherited from
 * BaseResponse.
 */
package hgwr.android.app.domain.response.articledetail;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class OutletArticleDetailResponse extends BaseResponse {

    private ArrayList<OutletRestaurantItem> restaurants;

    public ArrayList<OutletRestaurantItem> getRestaurants() {
        return restaurants;
    }
}
