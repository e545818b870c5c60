/*
 * Adds a list of gallery detail items to whatever BaseResponse carries; the list has a getter but
 * no setter.
 */
package hgwr.android.app.domain.response.gallerydetail;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class GalleryDetailResponse extends BaseResponse {

    private ArrayList<GalleryDetailItem> galleries;

    public ArrayList<GalleryDetailItem> getGalleries() {
        return galleries;
    }

}
