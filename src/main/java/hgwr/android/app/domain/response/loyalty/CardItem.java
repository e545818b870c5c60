/*
 * Mutable holder for one card's fields. Every field carries @Expose, so a Gson instance built to
 * exclude unannotated fields still maps all of them.
 */
package hgwr.android.app.domain.response.loyalty;

import com.google.gson.annotations.Expose;

public class CardItem {

    /**
     * Kept as an int, so any leading zeros in the card number are lost and a missing value reads
     * as 0.
     */
    @Expose
    private int cardNumber;
    /**
     * Raw string; no date parsing happens here.
     */
    @Expose
    private String cashoutDate;
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private int profileId;
    /**
     * Primitive ints such as this one and stampCount read 0 when the field is absent, and that
     * cannot be told apart from a real zero.
     */
    @Expose
    private int redeemPoints;
    @Expose
    private int stampCount;

    public int getCardNumber() {
        return cardNumber;
    }

    public String getCashoutDate() {
        return cashoutDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProfileId() {
        return profileId;
    }

    public int getRedeemPoints() {
        return redeemPoints;
    }


    public int getStampCount() {
        return stampCount;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCashoutDate(String cashoutDate) {
        this.cashoutDate = cashoutDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public void setRedeemPoints(int redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    public void setStampCount(int stampCount) {
        this.stampCount = stampCount;
    }
}
