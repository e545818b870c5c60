package hgwr.android.app.domain.response.loyalty;

/**
 * The result of one cash-out: the points taken from the member's balance.
 */
public class CashoutResult {

    private int points;

    public int getPoints() {
        return points;
    }
}
