/*
 * Reply carrying a list of restaurant guide detailed items in its galleries field, next to the
 * shared status, error and total fields.
 */
package hgwr.android.app.domain.response.content;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class ContentGalleryGetResponse extends BaseResponse{
    private List<RestaurantGuideDetailedItem> galleries;

    public List<RestaurantGuideDetailedItem> getGalleries() {
        return galleries;
    }
}
