package hgwr.android.app.jobs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.ReservationConfirmDetailActivity;
import hgwr.android.app.domain.response.reservations.ReservationItem;

import static hgwr.android.app.jobs.FindAndBookSteps.bookTable;
import static hgwr.android.app.jobs.FindAndBookSteps.covers;
import static hgwr.android.app.jobs.FindAndBookSteps.dialogWith;
import static hgwr.android.app.jobs.FindAndBookSteps.loggedOut;
import static hgwr.android.app.jobs.FindAndBookSteps.scroll;
import static hgwr.android.app.jobs.FindAndBookSteps.show;
import static hgwr.android.app.jobs.FindAndBookSteps.shows;
import static hgwr.android.app.jobs.FindAndBookSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Book a table. */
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
        Intent booking = bookTable(103);
        // The form's "Alex Tan" is sent as first name "Alex" and last name "Tan".
        assertEquals("Tan", new Gson().fromJson(booking.getStringExtra("RESERVATION_ITEM"), ReservationItem.class).getLastName());
        ReservationConfirmDetailActivity confirmed = show(ReservationConfirmDetailActivity.class, booking);
        final View page = confirmed.getWindow().getDecorView();
        waitForText(() -> page, "Spice Route");
        assertEquals("Your booking is confirmed", ((TextView) confirmed.findViewById(R.id.tvConfirmMsg)).getText().toString());
        // A first booking asks whether to remind.
        assertTrue(shows(dialogWith(R.id.btnOk), confirmed.getString(R.string.title_deal_reminder)));
        // Scrolled, the bar's name and time show on its own fill, which lies under the back arrow too.
        scroll(confirmed.findViewById(R.id.svReservationConfirm), 2000);
        View bar = confirmed.findViewById(R.id.viewHeaderAnim);
        assertTrue(covers(bar, confirmed.findViewById(R.id.ivBackAnim)) && bar.getBackground() instanceof ColorDrawable);
    }
}
