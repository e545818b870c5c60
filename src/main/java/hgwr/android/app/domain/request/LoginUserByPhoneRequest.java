/*
 * Holds only a phone string serialized under phone. Unlike most requests here, it sets no session
 * token.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class LoginUserByPhoneRequest extends BaseRequest {

    @SerializedName("phone")
    private String phone;

    public LoginUserByPhoneRequest(String phone) {
        this.phone = phone;
    }

}
