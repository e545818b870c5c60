/*
 * Loyalty request that wraps one CheckDashAccountRq, which Gson writes under the snake_case key
 * check_dash_account_rq.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

public class CheckDashAccountRequest extends LoyaltyRequest {


    @SerializedName("check_dash_account_rq")
    private CheckDashAccountRq checkDashAccountRq;


    public CheckDashAccountRq getCheckDashAccountRq() {
        return checkDashAccountRq;
    }

    public void setCheckDashAccountRq(CheckDashAccountRq checkDashAccountRq) {
        this.checkDashAccountRq = checkDashAccountRq;
    }
}
