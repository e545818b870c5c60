/*
 * Response whose data is a list of restaurant menus, which getData returns unchanged.
 */
package hgwr.android.app.domain.response.menu;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class RestaurantMenuListResponse extends BaseResponse {

    List<RestaurantMenuItem> data;

    public List<RestaurantMenuItem> getData() {
        return data;
    }
}
