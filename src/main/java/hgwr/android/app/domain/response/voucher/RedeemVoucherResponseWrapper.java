/*
 * Outer envelope that Gson fills from the JSON key "response", holding one RedeemVoucherResponse;
 * the setter lets code build an envelope directly.
 */
package hgwr.android.app.domain.response.voucher;

import com.google.gson.annotations.SerializedName;

public class RedeemVoucherResponseWrapper {
    @SerializedName("response")
    RedeemVoucherResponse response;

    public RedeemVoucherResponse getResponse() {
        return response;
    }

    public void setResponse(RedeemVoucherResponse response) {
        this.response = response;
    }
}
