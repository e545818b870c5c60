/*
 * Holds one reservation review entry: a reservation id, a party size, a restaurant string and a
 * review status, plus the inherited time.
 */
package hgwr.android.app.storage.local.data;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReservationReviewItemData extends BaseLocalItemData {
    /**
     * These strings match the column names the DAO queries read and the Gson names on the fields
     * below.
     */
    public static final String RESERVATION_ID = "reservation_id";
    public static final String RESERVATION_PAX = "reservation_pax";
    public static final String RESTAURANT_OBJECT_COL = "restaurant_object";
    public static final String REVIEW_STATUS_COL = "review_status";
    @Expose
    @SerializedName("reservation_id")
    @NonNull
    public String reservationId;
    @Expose
    @SerializedName("reservation_pax")
    @NonNull
    public Integer reservationPax;
    @Expose
    @SerializedName("restaurant_object")
    @NonNull
    public String restaurantObj;
    /**
     * The unreviewed query selects only rows where this value is 0.
     */
    @Expose
    @SerializedName("review_status")
    @NonNull
    public int reviewStatus;
}
