/*
 * Pairs an OTP id with the entered code, plus the session token passed to the base request.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class ConfirmOTPRequest extends BaseRequest {
    private String otpId;
    private String code;

    public ConfirmOTPRequest(String otpId, String code, String sessionToken) {
        this.otpId = otpId;
        this.code = code;
        setSessionToken(sessionToken);
    }
}
