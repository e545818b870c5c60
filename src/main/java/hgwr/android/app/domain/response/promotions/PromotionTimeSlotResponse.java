/*
 * A response whose only payload is a list of detailed time slots, held in the package-private
 * field data and returned unchanged by its getter.
 */
package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;

import java.util.List;

public class PromotionTimeSlotResponse extends BaseResponse {
    List<TimeSlotDetailedItem> data;

    public List<TimeSlotDetailedItem> getData() {
        return data;
    }
}
