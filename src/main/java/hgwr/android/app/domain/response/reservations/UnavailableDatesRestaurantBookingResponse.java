/*
 * Reply holding a read-only list of Long values in a field named dates.
 */
package hgwr.android.app.domain.response.reservations;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class UnavailableDatesRestaurantBookingResponse extends BaseResponse {

    private ArrayList<Long> dates;

    public ArrayList<Long> getDates() {
        return dates;
    }
}
