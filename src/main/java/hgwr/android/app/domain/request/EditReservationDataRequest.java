/*
 * Builds an edit request from an existing ReservationItem. The constructor copies contact, seat,
 * time slot, shift and note values and converts the date to whole epoch seconds. It merges promo
 * code and promotion ids into fresh lists and sets the session token last through the base class.
 * userId is left unset by the constructor, and promotions is sent as an empty list.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;
import hgwr.android.app.domain.response.reservations.PhoneItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;

import java.util.ArrayList;
import java.util.List;

public class EditReservationDataRequest extends BaseRequest {

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("email_subcription")
    private Boolean emailSubcription;

    @SerializedName("reservation_id")
    private String reservationId;

    @SerializedName("verification_key")
    private String verificationKey;

    @SerializedName("phones")
    private List<PhoneItem> phones;

    @SerializedName("primary_phone_number")
    private String primaryPhoneNumber;

    @SerializedName("seat_adult")
    private int seatAdult;

    @SerializedName("seat_child")
    private int seatChild;

    @SerializedName("seat_total")
    private int seatTotal;

    @SerializedName("time_slot_id")
    private int timeSlotId;

    @SerializedName("date")
    private String date;

    @SerializedName("note")
    private String note;

    @SerializedName("shift_id")
    private int shiftId;

    @SerializedName("promocode_ids")
    private List<String> promocodeIdList;

    @SerializedName("promocode_voucher_group")
    private PromocodeVoucherGroup promocodeVoucherGroup;

    @SerializedName("promotion_ids")
    private List<String> promotionIdList;

    @SerializedName("promotions")
    private List<String> promotions;

    /**
     * Pairs a promo code id with a voucher group id under promocode_id and voucher_group_id; it is
     * created only when the reservation has promo code ids.
     */
    public class PromocodeVoucherGroup {
        @SerializedName("promocode_id")
        String promoCodeId;

        @SerializedName("voucher_group_id")
        String voucherGroupId;

        public String getPromoCodeId() {
            return promoCodeId;
        }

        public String getVoucherGroupId() {
            return voucherGroupId;
        }

        public void setPromoCodeId(String promoCodeId) {
            this.promoCodeId = promoCodeId;
        }

        public void setVoucherGroupId(String voucherGroupId) {
            this.voucherGroupId = voucherGroupId;
        }
    }

    public String getNote() {
        return note;
    }

    public List<String> getPromotionIdList() {
        return promotionIdList;
    }

    public EditReservationDataRequest(ReservationItem userReservationItem, String sessionToken) {
        this.emailSubcription = userReservationItem.isEmailSubcription();
        this.reservationId = userReservationItem.getId();
        this.verificationKey = userReservationItem.getVerificationKey();
        this.phones = userReservationItem.getPhones();
        this.primaryPhoneNumber = userReservationItem.getPrimaryPhoneNumber();
        this.seatAdult = userReservationItem.getSeatAdult();
        this.seatChild = userReservationItem.getSeatChild();
        this.seatTotal = userReservationItem.getSeatTotal();
        this.timeSlotId = userReservationItem.getTimeSlotId();
        // getTime gives milliseconds, and long division by 1000 drops the remainder, so
        // 1700000000123 becomes "1700000000". The reservation must therefore have a date.
        this.date = String.valueOf(userReservationItem.getDate().getTime() / 1000);
        this.note = userReservationItem.getNote();
        this.shiftId = userReservationItem.getShiftId();

        // The list is always created, so a reservation without promo codes sends an empty list and
        // leaves promocodeVoucherGroup null.
        promocodeIdList = new ArrayList<>();
        if (userReservationItem.getPromocodeIds() != null && userReservationItem.getPromocodeIds().size() > 0) {
            promocodeVoucherGroup = new PromocodeVoucherGroup();
            promocodeIdList.addAll(userReservationItem.getPromocodeIds());
            // When the reservation has promo code ids but no voucher group, both group fields
            // become empty strings instead of null.
            promocodeVoucherGroup.setPromoCodeId(userReservationItem.getPromocodeVoucherGroup() != null ? userReservationItem.getPromocodeVoucherGroup().getPromoCodeId() : "");
            promocodeVoucherGroup.setVoucherGroupId(userReservationItem.getPromocodeVoucherGroup() != null ? userReservationItem.getPromocodeVoucherGroup().getVoucherGroupId() : "");
        }

        // Holds the reservation's own promotion ids followed by those from its promo code,
        // appended without removing duplicates, so [a] and [a, b] give [a, a, b].
        promotionIdList = new ArrayList<>();
        if (userReservationItem.getPromotionIds() != null && userReservationItem.getPromotionIds().size() > 0) {
            promotionIdList.addAll(userReservationItem.getPromotionIds());

        }
        if (userReservationItem.getPromotionIdsInPromoCode() != null && userReservationItem.getPromotionIdsInPromoCode().size() > 0) {
            promotionIdList.addAll(userReservationItem.getPromotionIdsInPromoCode());
        }

        // Always sent empty on an edit.
        promotions = new ArrayList<>();
        setSessionToken(sessionToken);
    }

}
