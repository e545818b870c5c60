/*
 * Response envelope carrying one CheckLoyalty status object in its result field.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CheckLoyaltyResponse extends BaseResponse {

    private CheckLoyalty result;

    public CheckLoyalty getResult() {
        return result;
    }

    public void setResult(CheckLoyalty result) {
        this.result = result;
    }

}
