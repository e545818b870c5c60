/*
 * Innermost dash account layer, reached through CheckDashAccountResponse and then
 * CheckDashAccountRs. It holds an int balance that reads 0 when unset, plus a nested
 * CheckDashAccountItem.
 */
package hgwr.android.app.domain.response.loyalty;

public class CheckDashAccountResult {

    private int dashBalance;
    private CheckDashAccountItem result;

    public int getDashBalance() {
        return dashBalance;
    }

    public CheckDashAccountItem getResult() {
        return result;
    }

    public void setDashBalance(int dashBalance) {
        this.dashBalance = dashBalance;
    }

    public void setResult(CheckDashAccountItem result) {
        this.result = result;
    }
}
