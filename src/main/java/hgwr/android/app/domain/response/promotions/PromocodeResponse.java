/*
 * Response wrapper whose data field holds a list of promocode detail items, each pairing a code
 * with its promotions.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class PromocodeResponse extends BaseResponse {
    List<PromocodeDetailItem> data;

    public List<PromocodeDetailItem> getData() {
        return data;
    }
}
