/*
 * Middle wrapper between CheckDashAccountResponse and CheckDashAccountResult; its single field
 * adds one more level that callers must unwrap, and it stays null until set.
 */
package hgwr.android.app.domain.response.loyalty;

public class CheckDashAccountRs {

    private CheckDashAccountResult checkDashAccountRs;

    public CheckDashAccountResult getCheckDashAccountRs() {
        return checkDashAccountRs;
    }

    public void setCheckDashAccountRs(CheckDashAccountResult checkDashAccountRs) {
        this.checkDashAccountRs = checkDashAccountRs;
    }
}
