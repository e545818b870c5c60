package hgwr.android.app.domain.response.loyalty;

/**
 * The outcome of a Dash account check; code "0" means the account exists and can receive a
 * cash-out.
 */
public class CheckDashAccountItem {

    private String code;

    public String getCode() {
        return code;
    }
}
