package hgwr.android.app.domain.response.promotions;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CheckPhoneResponse extends BaseResponse {
    String data;

    /**
     * Simple method to inspect data
     *
     * @return true if data is "Y" or "true" (ignoring case), false for any other value
     */
    public boolean isValid() {
        // Null data gives false, because equalsIgnoreCase on the literal accepts a null argument.
        return "Y".equalsIgnoreCase(data) || "true".equalsIgnoreCase(data);
    }
}
