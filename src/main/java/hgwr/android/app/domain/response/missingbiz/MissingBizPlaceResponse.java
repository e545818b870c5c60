/*
 * Wraps a list of MissingBizPlace entries in a base response; getData hands back the held list,
 * which is null until set.
 */
package hgwr.android.app.domain.response.missingbiz;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class MissingBizPlaceResponse extends BaseResponse {

    List<MissingBizPlace> data;

    public List<MissingBizPlace> getData() {
        return data;
    }

    public void setData(List<MissingBizPlace> data) {
        this.data = data;
    }
}
