/*
 * Holds a loyalty member profile and converts it to and from a flat JSON string. The constructor
 * parses JSON text with org.json, using defaults for missing keys, decoding the card with Gson and
 * splitting the two ID lists on commas. generateJsonString reverses this: it writes the card as an
 * embedded JSON string and the ID lists as comma-joined text, so its output can be passed back
 * into the constructor. Getters and setters read and write the fields directly, with no copying or
 * checks.
 */
package hgwr.android.app.domain.response.loyalty;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileItem {

    /**
     * JSON key names shared by the constructor and generateJsonString, so changing one changes
     * both the parsed and the written format.
     */
    private static final String CASHOUT_COUNT_KEY = "cashoutCount";
    private static final String DATE_OF_BIRTH_KEY = "dateOfBirth";
    private static final String EMAIL_KEY = "email";
    private static final String FIRST_NAME_KEY = "firstName";
    private static final String GENDER_KEY = "gender";
    private static final String ID_KEY = "id";
    private static final String LAST_NAME_KEY = "lastName";
    private static final String MEMBER_STATUS_KEY = "memberStatus";
    private static final String OPT_IN_KEY = "optIn";
    private static final String OTP_MOBILE_NUMBER_KEY = "otpMobileNumber";
    private static final String POINTS_EARNED_KEY = "pointsEarned";
    private static final String POINTS_REDEEMED_KEY = "pointsRedeemed";
    private static final String RESERVATION_MOBILE_NUMBER_KEY = "reservationMobileNumber";

    /**
     * Keys for the non-scalar values: the card is stored as a JSON string and the ID lists as
     * comma-separated text.
     */
    private static final String CASHOUT_IDS_KEY = "cashoutIds";
    private static final String CURRENT_CARD_KEY = "currentCard";
    private static final String RESERVATION_IDS_KEY = "reservationIds";

    @Expose
    private int cashoutCount;

    @Expose
    private List<String> cashoutIds;

    @Expose
    private CardItem currentCard;

    @Expose
    private String dateOfBirth;

    @Expose
    private String email;

    @Expose
    private String firstName;

    @Expose
    private String gender;

    @Expose
    private int id;

    @Expose
    private String lastName;

    @Expose
    private String memberStatus;

    @Expose
    private Boolean optIn;

    @Expose
    private String otpMobileNumber;

    @Expose
    private int pointsEarned;

    @Expose
    private int pointsRedeemed;

    @Expose
    private List<String> reservationIds;

    @Expose
    private String reservationMobileNumber;

    /**
     * Missing keys fall back to 0, an empty string or false. If the text is not valid JSON, the
     * exception is caught and printed, and the object still exists with Java defaults: null
     * strings, lists and card, 0 for the ints and a null optIn. A later failure, such as Gson
     * rejecting the card text, keeps the fields that were already set.
     */
    public ProfileItem(String profileJsonString) {
        try {

            JSONObject jsonObject = new JSONObject(profileJsonString);
            cashoutCount = jsonObject.optInt(CASHOUT_COUNT_KEY, 0);
            dateOfBirth = jsonObject.optString(DATE_OF_BIRTH_KEY, "");
            email = jsonObject.optString(EMAIL_KEY, "");
            firstName = jsonObject.optString(FIRST_NAME_KEY, "");
            gender = jsonObject.optString(GENDER_KEY, "");
            id = jsonObject.optInt(ID_KEY, 0);
            lastName = jsonObject.optString(LAST_NAME_KEY, "");
            memberStatus = jsonObject.optString(MEMBER_STATUS_KEY, "");
            optIn = jsonObject.optBoolean(OPT_IN_KEY, false);
            otpMobileNumber = jsonObject.optString(OTP_MOBILE_NUMBER_KEY, "");
            pointsEarned = jsonObject.optInt(POINTS_EARNED_KEY, 0);
            pointsRedeemed = jsonObject.optInt(POINTS_REDEEMED_KEY, 0);
            reservationMobileNumber = jsonObject.optString(RESERVATION_MOBILE_NUMBER_KEY, "");

            // optString returns the card as the stored string or, if the value is a nested object,
            // as its JSON text, and Gson parses either one. An absent key gives an empty string
            // and leaves currentCard null.
            String currentCardJsonString = jsonObject.optString(CURRENT_CARD_KEY);
            if (!TextUtils.isEmpty(currentCardJsonString)) {
                Gson gson = new Gson();
                currentCard = gson.fromJson(currentCardJsonString, CardItem.class);
            }
            // The split pattern drops each comma and any whitespace after it, so "a1, b2,c3"
            // becomes [a1, b2, c3]. Arrays.asList gives a fixed-size list, so a later add or
            // remove on it throws UnsupportedOperationException. An empty or absent value leaves
            // the list null.
            String cashoutIdsJsonString = jsonObject.optString(CASHOUT_IDS_KEY, "");
            if (!TextUtils.isEmpty(cashoutIdsJsonString)) {
                cashoutIds = Arrays.asList(cashoutIdsJsonString.split(",\\s*"));
            }
            String reservationIdsJsonString = jsonObject.optString(RESERVATION_IDS_KEY, "");
            if (!TextUtils.isEmpty(reservationIdsJsonString)) {
                reservationIds = Arrays.asList(reservationIdsJsonString.split(",\\s*"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new JSONObject on each call. Every key is accumulated once onto an empty object, so
     * accumulate acts like put here; accumulating the same key twice would turn its value into an
     * array. A JSONException is printed, and whatever was added before it is still returned.
     */
    public String generateJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.accumulate(CASHOUT_COUNT_KEY, cashoutCount);
            jsonObject.accumulate(DATE_OF_BIRTH_KEY, dateOfBirth);
            jsonObject.accumulate(EMAIL_KEY, email);
            jsonObject.accumulate(FIRST_NAME_KEY, firstName);
            jsonObject.accumulate(GENDER_KEY, gender);
            jsonObject.accumulate(ID_KEY, id);
            jsonObject.accumulate(LAST_NAME_KEY, lastName);
            jsonObject.accumulate(MEMBER_STATUS_KEY, memberStatus);
            jsonObject.accumulate(OPT_IN_KEY, optIn);
            jsonObject.accumulate(OTP_MOBILE_NUMBER_KEY, otpMobileNumber);
            jsonObject.accumulate(POINTS_EARNED_KEY, pointsEarned);
            jsonObject.accumulate(POINTS_REDEEMED_KEY, pointsRedeemed);
            jsonObject.accumulate(RESERVATION_MOBILE_NUMBER_KEY, reservationMobileNumber);

            // The card is written as a Gson JSON string rather than a nested object, and the
            // constructor's optString and fromJson read it back. A null card leaves the key out.
            if (currentCard != null) {
                Gson gson = new Gson();
                String currentCardJsonString = gson.toJson(currentCard);
                jsonObject.accumulate(CURRENT_CARD_KEY, currentCardJsonString);
            }

            // List.toString gives "[a1, b2]". Removing ']' leaves "[a1, b2", and substring(1)
            // drops the '[' to give "a1, b2", the format the constructor splits. A list holding
            // one empty string prints as "[]", which leaves only "[" of length 1 and maps to an
            // empty string. A null or empty list also writes an empty string, so the key is always
            // present.
            String cashoutIdsString = "";
            if (cashoutIds != null && !cashoutIds.isEmpty()) {

                String tempString = cashoutIds.toString();
                tempString = tempString.replaceAll("]", "");

                if (tempString.length() == 1) {
                    cashoutIdsString = "";
                } else {
                    cashoutIdsString = tempString.substring(1);
                }

            }
            jsonObject.accumulate(CASHOUT_IDS_KEY, cashoutIdsString);

            // Joined the same way as the cashout IDs.
            String reservationIdsString = "";
            if (reservationIds != null && !reservationIds.isEmpty()) {

                String tempString = reservationIds.toString();
                tempString = tempString.replaceAll("]", "");

                if (tempString.length() == 1) {
                    reservationIdsString = "";
                } else {
                    reservationIdsString = tempString.substring(1);
                }

            }
            jsonObject.accumulate(RESERVATION_IDS_KEY, reservationIdsString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public int getCashoutCount() {
        return cashoutCount;
    }

    /**
     * Returns the stored list itself; after parsing, that list is fixed-size.
     */
    public List<String> getCashoutIds() {
        return cashoutIds;
    }

    public CardItem getCurrentCard() {
        return currentCard;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public Boolean getOptIn() {
        return optIn;
    }

    public String getOtpMobileNumber() {
        return otpMobileNumber;
    }

    public int getPointsEarned() {
        return pointsEarned;
    }

    public int getPointsRedeemed() {
        return pointsRedeemed;
    }

    public List<String> getReservationIds() {
        return reservationIds;
    }

    public String getReservationMobileNumber() {
        return reservationMobileNumber;
    }

    public void setCashoutCount(int cashoutCount) {
        this.cashoutCount = cashoutCount;
    }

    public void setCashoutIds(List<String> cashoutIds) {
        this.cashoutIds = cashoutIds;
    }

    public void setCurrentCard(CardItem currentCard) {
        this.currentCard = currentCard;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setOptIn(Boolean optIn) {
        this.optIn = optIn;
    }

    public void setOtpMobileNumber(String otpMobileNumber) {
        this.otpMobileNumber = otpMobileNumber;
    }

    public void setPointsEarned(int pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public void setPointsRedeemed(int pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    public void setReservationIds(List<String> reservationIds) {
        this.reservationIds = reservationIds;
    }

    public void setReservationMobileNumber(String reservationMobileNumber) {
        this.reservationMobileNumber = reservationMobileNumber;
    }

}
