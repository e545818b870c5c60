/*
 * Builds the reservation request body by copying values out of a ReservationRequestData in the
 * constructor and adding the session token. Phone values are normalised by stripping plus signs
 * and spaces. The email and the phone each go into a one-element list, and a promotion list is
 * added only when a promotion exists. The three getters expose copied values to callers.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.mvp.data.ReservationRequestData;

import java.util.ArrayList;
import java.util.List;

public class CreateReservationDataRequest extends BaseRequest {

    @SerializedName("date")
    private String date;
    @SerializedName("shift_id")
    private int shiftId;
    @SerializedName("seat_adult")
    private int seatAdult;
    @SerializedName("seat_child")
    private int seatChild;
    @SerializedName("seat_total")
    private int seatTotal;
    @SerializedName("time_slot_id")
    private int timeSlotId;
    @SerializedName("primary_phone_number")
    private String primaryPhoneNumber;
    @SerializedName("salutation")
    private String salutation;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("emails")
    private List<String> emails;
    @SerializedName("phones")
    private List<PhoneItem> phones;
    @SerializedName("note")
    private String note;
    @SerializedName("promotion_ids")
    private List<String> promotionIdList;
    @SerializedName("tabledb_id")
    private String tabledbId;
    @SerializedName("stepup_code")
    private String stepupCode;
    @SerializedName("partner_code")
    private String partnerCode;
    @SerializedName("partner_auth")
    private String partnerAuth;
    @SerializedName("widget_id")
    private String widgetId;
    @SerializedName("email_subcription")
    private Boolean emailSubcription;
    @SerializedName("user_id")
    private Integer userId;

    public CreateReservationDataRequest(ReservationRequestData reservationRequestData, String sessionToken) {
        this.tabledbId = reservationRequestData.getRestaurantName();
        this.salutation = reservationRequestData.getRestaurantTitle();
        this.firstName = reservationRequestData.getFirstName();
        this.lastName = reservationRequestData.getLastName();
        // The single email is wrapped in a new list because the body carries a list; a null email
        // still yields a one-element list holding null.
        this.emails = new ArrayList<>();
        this.emails.add(reservationRequestData.getEmail());
        this.phones = new ArrayList<>();
        // Strips "+" from the country code and spaces from the number, e.g. "+65" and "9123 4567"
        // become "65" and "91234567"; a null code or number throws NullPointerException here.
        this.phones.add(new PhoneItem(reservationRequestData.getCountryCode().replace("+", ""), reservationRequestData.getPhoneNumber().replace(" ", "")));
        // The full phone loses both plus signs and spaces, e.g. "+65 9123 4567" becomes
        // "6591234567".
        this.primaryPhoneNumber = reservationRequestData.getFullPhone().replace("+", "").replace(" ", "");
        this.seatAdult = reservationRequestData.getChildren();
        this.seatChild = 0;
        this.seatTotal = reservationRequestData.getChildren();
        this.timeSlotId = reservationRequestData.getAdults();
        // Integer division by 1000 drops the remainder before conversion to text, e.g. 1234567890
        // becomes "1234567".
        this.date = String.valueOf(reservationRequestData.getDate() / 1000L);
        this.note = reservationRequestData.getRestaurantCode();

        // Without a promotion, promotionIdList stays null rather than empty.
        if (reservationRequestData.getPromotion() != null) {
            this.promotionIdList = new ArrayList<>();
            this.promotionIdList.add(reservationRequestData.getPromotion().getId());
        }
        this.shiftId = reservationRequestData.getTime();
        // Email subscription is always sent as true.
        this.emailSubcription = Boolean.TRUE;

        this.stepupCode = reservationRequestData.getSource();
        this.widgetId = reservationRequestData.getBookingReference();
        this.partnerAuth = reservationRequestData.getSalutation();
        this.partnerCode = reservationRequestData.getNote();
        setSessionToken(sessionToken);
    }

    public String getLastName() {
        return lastName;
    }

    public String getNote() {
        return note;
    }

    public String getSalutation() {
        return salutation;
    }
}
