/*
 * Reply to updating a reservation, adding only a read-only list of ReservationExItem entries to
 * BaseResponse.
 */
package hgwr.android.app.domain.response.reservations;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class ReservationsUpdateResponse extends BaseResponse {

    private List<ReservationExItem> data;

    public List<ReservationExItem> getData() {
        return data;
    }
}
