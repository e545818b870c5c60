/*
 * Sorting rule for cashout items, compared only by redemption time in milliseconds.
 */
package hgwr.android.app.presenter.loyalty;

import hgwr.android.app.domain.response.loyalty.CashoutItem;

import java.util.Comparator;

// Orders cashouts with the most recent redemption first
class CashoutDateComparator implements Comparator<CashoutItem> {

    @Override
    public int compare(CashoutItem a, CashoutItem b) {
        // Example: times 2000 and 1000 give d = 1000, so -1 puts a before b.
        long d = a.getRedeemedDateTimeMilisecond() - b.getRedeemedDateTimeMilisecond();
        if (d > 0) {
            return -1;
        } else if (d < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
