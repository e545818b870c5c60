/*
 * Response whose data holds a single detailed restaurant menu, which getData returns unchanged.
 */
package hgwr.android.app.domain.response.menu;

import hgwr.android.app.domain.response.base.BaseResponse;

public class RestaurantMenuDetailResponse extends BaseResponse {

    RestaurantMenuDetailItem data;

    public RestaurantMenuDetailItem getData() {
        return data;
    }
}
