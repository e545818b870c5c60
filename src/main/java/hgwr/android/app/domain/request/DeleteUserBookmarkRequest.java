/*
 * Has no fields of its own; it only hands the session token to the base class.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class DeleteUserBookmarkRequest extends BaseRequest {

    public DeleteUserBookmarkRequest(String sessionToken) {
        setSessionToken(sessionToken);
    }

}
