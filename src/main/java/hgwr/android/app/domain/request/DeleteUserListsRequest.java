/*
 * Has no fields of its own, and the constructor sets no session token.
 */
package hgwr.android.app.domain.request;

import hgwr.android.app.domain.request.base.BaseRequest;

public class DeleteUserListsRequest extends BaseRequest {

    public DeleteUserListsRequest() {
    }

}
