package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;

/**
 * The stored field is named result, while its accessors are named for the CheckDashAccountRs
 * wrapper it holds; this is the outer layer of a three-level nesting.
 */
public class CheckDashAccountResponse extends BaseResponse {

    private CheckDashAccountRs result;

    public CheckDashAccountRs getCheckDashAccountRs() {
        return result;
    }

    public void setCheckDashAccountRs(CheckDashAccountRs checkDashAccountRs) {
        this.result = checkDashAccountRs;
    }

}
