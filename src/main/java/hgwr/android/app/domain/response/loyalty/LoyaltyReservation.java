/*
 * Mutable holder for one loyalty reservation record. Every field carries @Expose, so Gson maps
 * them even when unannotated fields are excluded. The numeric fields are boxed, so an absent value
 * stays null rather than becoming zero.
 */
package hgwr.android.app.domain.response.loyalty;

import com.google.gson.annotations.Expose;

public class LoyaltyReservation {

    @Expose
    private String blatId;
    /**
     * Boxed Long fields such as this one, id, numberOfPax and profileId throw NullPointerException
     * if they are auto-unboxed while null.
     */
    @Expose
    private Long cardId;
    @Expose
    private Long id;
    @Expose
    private Long numberOfPax;
    /**
     * A Double, so fractional points are allowed, unlike the int redeemPoints on CardItem.
     */
    @Expose
    private Double points;
    /**
     * The expiry, like reservationDate, is kept as a raw string; this class parses neither.
     */
    @Expose
    private String pointsExpiry;
    @Expose
    private Long profileId;
    @Expose
    private String promotionId;
    @Expose
    private String reservationDate;
    /**
     * A String, unlike the numeric id field, so the two identifiers cannot be compared without
     * conversion.
     */
    @Expose
    private String reservationId;
    /**
     * Stored as received, with no grouping of the kind CashoutItem applies to its number.
     */
    @Expose
    private String reservationMobileNumber;
    @Expose
    private String restaurantId;
    /**
     * Free-form string; this class checks it against no set of allowed values.
     */
    @Expose
    private String type;

    public String getBlatId() {
        return blatId;
    }

    public Long getCardId() {
        return cardId;
    }

    public Long getId() {
        return id;
    }

    public Long getNumberOfPax() {
        return numberOfPax;
    }

    public Double getPoints() {
        return points;
    }

    public String getPointsExpiry() {
        return pointsExpiry;
    }

    public Long getProfileId() {
        return profileId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getReservationMobileNumber() {
        return reservationMobileNumber;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getType() {
        return type;
    }

    public void setBlatId(String blatId) {
        this.blatId = blatId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNumberOfPax(Long numberOfPax) {
        this.numberOfPax = numberOfPax;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public void setPointsExpiry(String pointsExpiry) {
        this.pointsExpiry = pointsExpiry;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationMobileNumber(String reservationMobileNumber) {
        this.reservationMobileNumber = reservationMobileNumber;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
