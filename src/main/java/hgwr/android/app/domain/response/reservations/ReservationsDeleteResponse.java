/*
 * Reply to deleting a reservation; it adds nothing to BaseResponse.
 */
package hgwr.android.app.domain.response.reservations;

import hgwr.android.app.domain.response.base.BaseResponse;

public class ReservationsDeleteResponse extends BaseResponse {

}
