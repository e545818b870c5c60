/*
 * Extends the phone-based user creation request with a birthday string and an integer
 * hungryrewards_terms value. The constructor passes its six values to the superclass unchanged,
 * and the two added fields stay null and 0 until their setters run.
 */
package hgwr.android.app.domain.request.loyalty;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.CreateUserDataByPhoneRequest;

public class CreateLoyaltyProfileRequest extends CreateUserDataByPhoneRequest {

    @SerializedName("birthday")
    private String birthday;


    /**
     * As a primitive int this is always serialised, sending 0 when it was never set instead of
     * being omitted like a null field.
     */
    @SerializedName("hungryrewards_terms")
    private int hungryrewardsTerms;

    public CreateLoyaltyProfileRequest(String firstname, String lastname, String email, String phone, String facebookId, String avatarUrl){
        super(firstname, lastname, email, phone, facebookId, avatarUrl);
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
