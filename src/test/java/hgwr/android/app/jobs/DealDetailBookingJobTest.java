package hgwr.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hgw.android.app.R;
import hgwr.android.app.AppTestSupport;
import hgwr.android.app.DealsDetailActivity;
import hgwr.android.app.ReservationActivity;

import static hgwr.android.app.jobs.MemberJobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A deal opened by its id shows the deal and its restaurant, and Go books a table with it.
 */
@RunWith(RobolectricTestRunner.class)
public class DealDetailBookingJobTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        MemberJobSupport.resetSession();
    }

    @After
    public void tearDown() {
        MemberJobSupport.resetSession();
    }

    @Test
    public void dinerViewsDealAndStartsBookingWithIt() throws Exception {
        // As a deal link or a story opens it: DealsDetailActivity.startWithPromotionId.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DealsDetailActivity.startWithPromotionId("P3", caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        DealsDetailActivity deal = Robolectric.buildActivity(DealsDetailActivity.class, intent).setup().get();

        TextView title = deal.findViewById(R.id.titleDealsTv);
        AppTestSupport.waitFor("deal title", () -> "Free dessert for Deepavali".contentEquals(title.getText()));
        AppTestSupport.waitFor("restaurant name", () ->
                ((TextView) deal.findViewById(R.id.nameDealsTv)).getText().toString().contains("Spice Route"));

        // Go does nothing until the form has found a date and time the deal is valid for, so the
        // diner taps again until the booking screen opens.
        View go = deal.findViewById(R.id.rlGo);
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor("Go opens the booking screen", () -> {
            tap(go);
            return (next[0] = shadowOf(deal).getNextStartedActivity()) != null;
        });
        Intent booking = next[0];
        assertEquals(ReservationActivity.class.getName(), booking.getComponent().getClassName());
        assertTrue(booking.getBooleanExtra("CHECK_BOOK_DEAL", false));
        String request = booking.getStringExtra("RESERVATION_OBJECT");
        assertTrue(request, request.contains("\"P3\"") && request.contains("T103"));
    }
}
