/*
 * Reply carrying a list of integer ids in its bookmarkId field, next to the shared status fields.
 */
package hgwr.android.app.domain.response.bookmarks;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class CreatedUserBookmarkResponse extends BaseResponse{
	private ArrayList<Integer> bookmarkId;

	public ArrayList<Integer> getBookmarkId() {
		return bookmarkId;
	}
}
