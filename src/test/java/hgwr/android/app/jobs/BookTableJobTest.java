package hgwr.android.app.jobs;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.ReservationConfirmDetailActivity;

import static hgwr.android.app.jobs.FindAndBookSteps.bookTable;
import static hgwr.android.app.jobs.FindAndBookSteps.loggedOut;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;

/** J08: book a table. */
@RunWith(RobolectricTestRunner.class)
public class BookTableJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A guest books on the restaurant page, gives contact details and confirms the SMS code: the confirmation shows the booking. */
    @Test
    public void guestBookingIsConfirmed() throws Exception {
        loggedOut();
        ReservationConfirmDetailActivity confirmed = show(ReservationConfirmDetailActivity.class, bookTable(103));
        final View page = confirmed.getWindow().getDecorView();
        waitForText(() -> page, "Spice Route");
    }
}
