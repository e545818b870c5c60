/*
 * Reply to creating a reservation, adding a read-only list of ReservationExItem entries and a
 * string id to BaseResponse.
 */
package hgwr.android.app.domain.response.reservations;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class ReservationsCreateResponse extends BaseResponse {

    private List<ReservationExItem> data;

    private String id;

    public List<ReservationExItem> getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
