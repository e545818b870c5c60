/*
 * Reply carrying a single integer as its data, next to the shared status fields.
 */
package hgwr.android.app.domain.response.bookmarks;

import hgwr.android.app.domain.response.base.BaseResponse;

public class CreatedUserListsResponse extends BaseResponse{

	private int data;

	public int getData() {
		return data;
	}
	
}
