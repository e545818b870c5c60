/*
 * Reply listing detailed time slots; the list is stored in a field named reservations and read
 * through getTimeSlots.
 */
package hgwr.android.app.domain.response.reservations;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class ReservationsTimeSlotsResponse extends BaseResponse {

    private ArrayList<TimeSlotDetailedItem> reservations;

    public ArrayList<TimeSlotDetailedItem> getTimeSlots() {
        return reservations;
    }
}
