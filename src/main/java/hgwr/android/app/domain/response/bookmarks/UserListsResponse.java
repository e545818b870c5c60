/*
 * Reply holding the user's lists. Each read sorts the stored list in place: default lists come
 * first, and the rest are ordered by update date with the latest first, or by name.
 */
package hgwr.android.app.domain.response.bookmarks;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserListsResponse extends BaseResponse {

	private ArrayList<ListItem> data;

	private ArrayList<ListItem> sortList(ArrayList<ListItem> array) {
		Collections.sort(array, new Comparator<ListItem>() {
			@Override
			public int compare(ListItem lhs, ListItem rhs) {
				
				// Two default lists compare equal, so the stable sort keeps their original order.
				if (lhs.isDefault()) {
					return rhs.isDefault() ? 0 : -1;
				}
				if (rhs.isDefault()) {
					return 1;
				}
				
				// Dates decide only when both are present, with the operands reversed so the later
				// value sorts first. If either date is missing, the names decide; for example, a
				// dated list and an undated list are ordered by name.
				if ((rhs.getUpdateDate() != null) &&  (lhs.getUpdateDate() != null)) {
					return rhs.getUpdateDate().compareTo(lhs.getUpdateDate());
				} else {
					return lhs.getName().compareTo(rhs.getName());
				}			
			}
		});
		return array;
	}

	public ArrayList<ListItem> getData() {
		return sortList(data);
	}

}
