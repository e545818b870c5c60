package hgwr.android.app.jobs;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.FeedbackActivity;
import hgwr.android.app.ReservationConfirmDetailActivity;
import hgwr.android.app.ReservationHistoryActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.assertOpens;
import static hgwr.android.app.jobs.FindAndBookSteps.bookTable;
import static hgwr.android.app.jobs.FindAndBookSteps.dialogWith;
import static hgwr.android.app.jobs.FindAndBookSteps.nextScreen;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.signInAsAlex;
import static hgwr.android.app.jobs.FindAndBookSteps.tap;
import static hgwr.android.app.jobs.FindAndBookSteps.tapInRow;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertTrue;

/** Manage reservations. */
@RunWith(RobolectricTestRunner.class)
public class ManageReservationsJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A diner's booking appears in the reservations list; opened from there it can be cancelled. */
    @Test
    public void bookingListedAndCancelled() throws Exception {
        signInAsAlex();
        bookTable(103);

        // The More tab opens the list with the account's e-mail.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ReservationHistoryActivity.class)
                .putExtra("email", "alex.tan@example.com");
        ReservationHistoryActivity history = show(ReservationHistoryActivity.class, list);
        final View rows = history.findViewById(R.id.rcUpcomingAndHistory);
        waitForText(() -> rows, "Spice Route");

        tapInRow(rows, "Spice Route", "Modify");
        Intent opened = nextScreen(history);
        assertOpens(ReservationConfirmDetailActivity.class, opened);
        assertTrue(opened.getBooleanExtra("IS_MODIFY", false));

        ReservationConfirmDetailActivity booking = show(ReservationConfirmDetailActivity.class, opened);
        booking.findViewById(R.id.ivDelete).performClick();
        tap(dialogWith(R.id.tvYes), "Yes");
        assertOpens(FeedbackActivity.class, nextScreen(booking));
    }
}
