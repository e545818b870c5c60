/*
 * Loyalty request that carries an integer external id and an optional mobile number, which Gson
 * serialises as external_id and mobile_number.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

public class CashoutRequest extends LoyaltyRequest {
    @SerializedName("external_id")
    private int externalId;
    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * Leaves mobileNumber null. With Gson's default settings a null field is left out of the JSON,
     * so only external_id is sent.
     */
    public CashoutRequest(int externalId) {
        this.externalId = externalId;
    }

    public CashoutRequest(int externalId, String mobileNumber) {
        this.externalId = externalId;
        this.mobileNumber = mobileNumber;
    }

    public int getExternalId() {
        return externalId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
