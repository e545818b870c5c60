/*
 * Carries one redeem result's message and status, read-only through getters.
 */
package hgwr.android.app.domain.response.voucher;

public class RedeemResultItemData {

    String message;
    String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
