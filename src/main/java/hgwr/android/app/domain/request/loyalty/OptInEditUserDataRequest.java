/*
 * Edit-user-data request with two extra opt-in fields, birthday and hungryrewards_terms, sent
 * alongside the superclass fields.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.EditUserDataRequest;

public class OptInEditUserDataRequest extends EditUserDataRequest {
    @SerializedName("birthday")
    private String birthday;

    /**
     * This is an int, so it defaults to 0 and is always serialised.
     */
    @SerializedName("hungryrewards_terms")
    private int hungryrewardsTerms;

    /**
     * The dob argument goes to the superclass. Birthday is a separate field that stays null until
     * setBirthday runs, so both must be set if both values are to be sent.
     */
    public OptInEditUserDataRequest(String firstName, String lastName, String dob, String email, String mobile, String country,
        String whatsappNumber, String password, String gender, String preferredLanguage) {
        super(firstName, lastName, dob, email, mobile, country, whatsappNumber, password, gender, preferredLanguage);
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHungryrewardsTerms() {
        return hungryrewardsTerms;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHungryrewardsTerms(int hungryrewardsTerms) {
        this.hungryrewardsTerms = hungryrewardsTerms;
    }
}
