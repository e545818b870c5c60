/*
 * Plain holder of a redeem restaurant id, a reservation id and voucher diner ids, filled through
 * setters. The list reference is stored as passed.
 */
package hgwr.android.app.domain.request;

import java.util.List;

public class RedeemInfoRequest {

    String redeemRestaurantId;
    List<String> voucherDinerIds;
    String reservationId;

    public RedeemInfoRequest() {
    }


    public void setRedeemRestaurantId(String id) {
        this.redeemRestaurantId = id;
    }

    public void setReservationId(String id) {
        this.reservationId = id;
    }

    public void setVoucherDinerIds(List<String> ids) {
        this.voucherDinerIds = ids;
    }

}
