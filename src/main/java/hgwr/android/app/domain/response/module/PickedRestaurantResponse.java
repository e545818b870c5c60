/*
 * Response wrapper whose data field holds a list of NewToBookItemData entries; getData returns
 * that list as held.
 */
package hgwr.android.app.domain.response.module;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PickedRestaurantResponse extends BaseResponse {
    List<NewToBookItemData> data;

    public List<NewToBookItemData> getData() {
        return data;
    }
}
