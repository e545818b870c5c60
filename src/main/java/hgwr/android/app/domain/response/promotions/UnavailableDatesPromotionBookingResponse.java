/*
 * Wraps a BaseResponse whose promotion_dates list of Long values is exposed through getDates.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class UnavailableDatesPromotionBookingResponse extends BaseResponse {
    private ArrayList<Long> promotion_dates;

    public ArrayList<Long> getDates() {
        return this.promotion_dates;
    }
}
