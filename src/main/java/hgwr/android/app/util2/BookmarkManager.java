/*
 * Keeps restaurant bookmarks on the device as one growing string in a private SharedPreferences
 * file, and answers whether a bookmark is present. Each entry is wrapped in pipe characters, so a
 * lookup is a plain substring search over the stored string.
 */
package hgwr.android.app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import hgwr.android.app.HGWApplication;

public class BookmarkManager {

	private static BookmarkManager instance;

	public static BookmarkManager getInstance() {
		if (instance == null) instance = new BookmarkManager();
		return instance;
	}

	public void addBookmark(int id, int primaryId, String type, String identificationString) {
		// Any type other than "restaurant", null included, is not stored.
		if (type != null && type.equals("restaurant")) {
			Context context = HGWApplication.getInstance().getApplicationContext();
			if (context != null) {
				SharedPreferences sp = context.getSharedPreferences("HGW_PREFS_BM", Context.MODE_PRIVATE);
				String bookmarks = sp.getString("add_ibl_bookmarks", "");
				// Entry format: id 12, primaryId 5 and identificationString "abc" give
				// "|12,5abc|". isBookmarked builds its key the same way, so both must stay in
				// step.
				String bookmark = "|" + id + "," + primaryId + identificationString + "|";

				// Appending only when the entry is absent keeps duplicates out of the stored
				// string.
				if (!bookmarks.contains(bookmark)) {
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("add_ibl_bookmarks", bookmarks + bookmark);
					editor.commit();
				}
			}
		}
	}

	public boolean isBookmarked(int id, int primaryId, String identificationString) {
		Context context = HGWApplication.getInstance().getApplicationContext();
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("HGW_PREFS_BM", Context.MODE_PRIVATE);
			String bookmarks = sp.getString("add_ibl_bookmarks", "");
			String bookmark = "|" + id + "," + primaryId + identificationString + "|";
			if (bookmarks.contains(bookmark)) return true;
		}
		return false;
	}

}
