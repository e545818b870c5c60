/*
 * Response wrapper around a VerifyOTPEmail body, with a shortcut to its id.
 */
package hgwr.android.app.domain.response.users;

import hgwr.android.app.domain.response.base.BaseResponse;

public class VerifyOTPEmailResponse extends BaseResponse {

    private VerifyOTPEmail data;

    public VerifyOTPEmailResponse() {
    }

    public VerifyOTPEmail getBody() {
        return data;
    }

    public int getUserId() {
        // Returns 0 instead of failing when the body is missing.
        return (data != null) ? data.getId() : 0;
    }
}
