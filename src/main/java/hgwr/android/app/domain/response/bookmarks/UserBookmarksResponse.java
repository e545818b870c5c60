/*
 * Reply carrying a list of bookmark items, next to the shared status, error and total fields.
 */
package hgwr.android.app.domain.response.bookmarks;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class UserBookmarksResponse extends BaseResponse{

	private ArrayList<BookmarkItem> bookmarks;

	public ArrayList<BookmarkItem> getBookmarks() {
		return bookmarks;
	}
	
}
