/*
 * Wraps a list of photo items in a base response; the getter returns the held list itself, which
 * is null until it is set.
 */
package hgwr.android.app.domain.response.missingbiz;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class MissingBizPhotoGallery extends BaseResponse {
    List<MissingBizPhotoItem> list;

    public List<MissingBizPhotoItem> getList() {
        return list;
    }

    public void setList(List<MissingBizPhotoItem> list) {
        this.list = list;
    }
}
