/*
 * Reply with no body fields beyond the shared status, error and total.
 */
package hgwr.android.app.domain.response.bookmarks;

import hgwr.android.app.domain.response.base.BaseResponse;

public class DeletedUserListsResponse extends BaseResponse{
}
