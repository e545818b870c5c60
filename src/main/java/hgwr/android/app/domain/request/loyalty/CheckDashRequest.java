/*
 * Wraps a CheckDashAccountRq like CheckDashAccountRequest does, but under the camelCase key
 * checkDashAccountRq and without extending LoyaltyRequest.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

public class CheckDashRequest {

    @SerializedName("checkDashAccountRq")
    private CheckDashAccountRq checkDashAccountRq;


    public CheckDashAccountRq getCheckDashAccountRq() {
        return checkDashAccountRq;
    }

    public void setCheckDashAccountRq(CheckDashAccountRq checkDashAccountRq) {
        this.checkDashAccountRq = checkDashAccountRq;
    }
}
