/*
 * Declares recent-search storage: one method saves an entry, and two methods read entries back,
 * either all of them or the first ten.
 */
package hgwr.android.app.storage.local.dao;

import hgwr.android.app.storage.local.data.RecentSearchItemData;

import java.util.List;

public interface RecentSearchDAO {
    void insertOrReplaceRecentSearchItem(RecentSearchItemData recentSearchItemData);

    List<RecentSearchItemData> loadAllRecentSearch();

    List<RecentSearchItemData> loadFirst10Item();

}
