/*
 * A response carrying the detailed time slots for promotions in the field promotion_timeslots,
 * returned unchanged by its getter.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;

import java.util.ArrayList;

public class PromotionsTimeSlotsResponse extends BaseResponse {

    private ArrayList<TimeSlotDetailedItem> promotion_timeslots;

    public ArrayList<TimeSlotDetailedItem> getPromotion_timeslots() {
        return promotion_timeslots;
    }
}
