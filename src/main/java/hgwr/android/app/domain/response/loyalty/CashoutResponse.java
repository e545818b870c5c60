/*
 * Response envelope carrying one CashoutResult in its result field, which can be set after
 * creation.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CashoutResponse extends BaseResponse {

    private CashoutResult result;

    public CashoutResult getResult() {
        return result;
    }

    public void setResult(CashoutResult result) {
        this.result = result;
    }

}
