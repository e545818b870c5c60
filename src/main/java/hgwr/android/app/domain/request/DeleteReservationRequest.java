/*
 * Request body naming a reservation by id, verification key and version under snake_case keys. The
 * session token is stored through the base class setter.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class DeleteReservationRequest extends BaseRequest {

    @SerializedName("reservation_id")
    private String reservationId;

    @SerializedName("verification_key")
    private String verificationKey;

    @SerializedName("version")
    private int version;

    public DeleteReservationRequest(String reservationId, String verificationKey, int version, String sessionToken) {
        this.reservationId = reservationId;
        this.verificationKey = verificationKey;
        this.version = version;
        setSessionToken(sessionToken);
    }

}
