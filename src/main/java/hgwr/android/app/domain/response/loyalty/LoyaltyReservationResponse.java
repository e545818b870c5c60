/*
 * Response envelope whose result field holds a list of LoyaltyReservation records; the list stays
 * null until it is set or filled.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.List;

public class LoyaltyReservationResponse extends BaseResponse {

    private List<LoyaltyReservation> result;

    public List<LoyaltyReservation> getResult() {
        return result;
    }

    public void setResult(List<LoyaltyReservation> result) {
        this.result = result;
    }

}
