package hgwr.android.app.domain.response.otp;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.response.base.BaseResponse;

/**
 * Answer of /otp/retrieve: the id of the code that was sent, used again when verifying it.
 */
public class GetOTPResponse extends BaseResponse {

    @SerializedName("otp_id")
    private String otpId;

    public GetOTPResponse() {
    }

    public String getOtpId() {
        return otpId;
    }
}
