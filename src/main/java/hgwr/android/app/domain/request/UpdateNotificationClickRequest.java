/*
 * Records a click on a notification message by pairing the device token and message id with the
 * session token passed to the inherited setter.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class UpdateNotificationClickRequest extends BaseRequest {
    private String deviceToken;
    private int messageId;

    public UpdateNotificationClickRequest(String token, int id, String sessionToken) {
        this.deviceToken = token;
        this.messageId = id;
        setSessionToken(sessionToken);
    }
}
