/*
 * Response envelope whose data field holds a list of InspiredItem objects, exposed read-only here.
 */
package hgwr.android.app.domain.response.inspired;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class InspiredDataResponse extends BaseResponse {

    private List<InspiredItem> data;

    public List<InspiredItem> getData() {
        return data;
    }
}
