package hgwr.android.app.backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import hgwr.android.app.AppTestSupport;
import hgwr.android.app.domain.response.reservations.ReservationExItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.model.reservation.UpsertReservationModelImpl;

import static hgwr.android.app.backend.BackendCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A table booking kept by the stand-in through the app's reservation model.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static ReservationItem find(List<ReservationItem> list, String id) {
        for (ReservationItem r : list == null ? Collections.<ReservationItem>emptyList() : list) {
            if (id.equals(r.getId())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void bookingIsStoredThenListedThenCancelled() throws Exception {
        Calendar tomorrowNoon = Calendar.getInstance();
        tomorrowNoon.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowNoon.set(Calendar.HOUR_OF_DAY, 12);
        tomorrowNoon.set(Calendar.MINUTE, 0);
        tomorrowNoon.set(Calendar.SECOND, 0);
        tomorrowNoon.set(Calendar.MILLISECOND, 0);
        String email = "diner." + System.nanoTime() + "@example.com";
        // Filled the way RestaurantDetailActivity and the reservation form fill it.
        ReservationRequestData data = new ReservationRequestData();
        data.setDate(tomorrowNoon.getTimeInMillis());
        data.setChildren(2);
        data.setAdults(1200);
        data.setTime(1);
        data.setRestaurantName("T103");
        data.setFullName("Robin Lee");
        data.setEmail(email);
        data.setCountryCode("+65");
        data.setPhoneNumber("8123 4567");
        UpsertReservationModelImpl model = new UpsertReservationModelImpl();

        ReservationExItem created = await(model.executeCreateReservation(data)).getData().get(0);
        ReservationItem listed = find(await(model.executeGetReservationList(email)).getReservations(), created.getId());
        await(model.executeDeleteReservation(listed.getId(), listed.getVerificationKey(), listed.getVersion()));
        List<ReservationItem> afterCancel = await(model.executeGetReservationList(email)).getReservations();

        assertEquals(1, created.getStatus());
        assertEquals(1200, created.getTimeSlotId());
        assertNotNull("the new booking is listed under " + email, listed);
        assertEquals(created.getVerificationKey(), listed.getVerificationKey());
        assertEquals("Spice Route", listed.getRestaurant().getName());
        assertEquals(2, listed.getSeatTotal());
        assertEquals(tomorrowNoon.getTimeInMillis(), listed.getDate().getTime());
        assertNull("a cancelled booking is no longer listed", find(afterCancel, created.getId()));
    }

}
