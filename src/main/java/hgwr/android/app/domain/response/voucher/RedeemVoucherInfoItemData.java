/*
 * Read-only record that pairs a redeeming restaurant and a reservation with the voucher-diner IDs
 * involved; the fields have no setters, so only same-package code or reflection fills them.
 */
package hgwr.android.app.domain.response.voucher;

import java.util.List;

public class RedeemVoucherInfoItemData {

    String redeemRestaurantId;
    String reservationId;
    List<String> voucherDinerIds;

    public String getRedeemRestaurantId() {
        return redeemRestaurantId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public List<String> getVoucherDinerIds() {
        return voucherDinerIds;
    }
}
