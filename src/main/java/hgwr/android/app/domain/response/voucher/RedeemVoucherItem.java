/*
 * Mutable record of one redemption: the restaurant ID and name, the reservation ID, the
 * voucher-diner IDs concerned, and a status and message, each with a plain getter and setter.
 */
package hgwr.android.app.domain.response.voucher;

import java.util.List;

public class RedeemVoucherItem {

    private String redeemRestaurantId;
    private String message;
    private String reservationId;
    private String restaurantName;
    private String status;
    /**
     * Starts as null, not empty. setVoucherDinerIds keeps a reference to the caller's list, so
     * later changes to that list show through getVoucherDinerIds.
     */
    private List<String> voucherDinerIds = null;

    public String getMessage() {
        return message;
    }

    public String getRedeemRestaurantId() {
        return redeemRestaurantId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getVoucherDinerIds() {
        return voucherDinerIds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRedeemRestaurantId(String redeemRestaurantId) {
        this.redeemRestaurantId = redeemRestaurantId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoucherDinerIds(List<String> voucherDinerIds) {
        this.voucherDinerIds = voucherDinerIds;
    }

}
