/*
 * Implements the recent-search store on a Room database. The constructor builds one reusable
 * insert adapter, and the write method runs it inside a transaction. Each read runs a fixed select
 * and copies every cursor row into a new item, newest first by the time column; the second read
 * stops after ten rows. Column positions are looked up by name before the loop, so a result
 * missing time or keyWord throws instead of returning partial items.
 */
package hgwr.android.app.storage.local.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import hgwr.android.app.storage.local.data.RecentSearchItemData;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchDAO_Impl implements RecentSearchDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearchItemData> __insertionAdapterOfRecentSearchItemData;

  public RecentSearchDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with a unique or primary key constraint
    // replaces the old row instead of making the insert fail.
    this.__insertionAdapterOfRecentSearchItemData = new EntityInsertionAdapter<RecentSearchItemData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_search`(`time`,`keyWord`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchItemData value) {
        // Bind indexes follow the column order in createQuery: index 1 is time and index 2 is
        // keyWord.
        stmt.bindLong(1, value.time);
        // A null keyword is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.keyWord == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyWord);
        }
      }
    };
  }

  @Override
  public void insertOrReplaceRecentSearchItem(RecentSearchItemData recentSearchItemData) {
    // The transaction is committed only if insert returns normally; if it throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearchItemData.insert(recentSearchItemData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentSearchItemData> loadAllRecentSearch() {
    final String _sql = "select * from recent_search order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfKeyWord = _cursor.getColumnIndexOrThrow("keyWord");
      // The list is sized from the row count so it does not grow inside the loop; an empty table
      // yields an empty list, never null.
      final List<RecentSearchItemData> _result = new ArrayList<RecentSearchItemData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentSearchItemData _item;
        _item = new RecentSearchItemData();
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is released back to Room's shared pool even when a
      // column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentSearchItemData> loadFirst10Item() {
    // This uses the same mapping as loadAllRecentSearch, but limit 10 keeps only the ten largest
    // time values; for example, 25 stored searches give the 10 newest.
    final String _sql = "select * from recent_search order by time desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfKeyWord = _cursor.getColumnIndexOrThrow("keyWord");
      final List<RecentSearchItemData> _result = new ArrayList<RecentSearchItemData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentSearchItemData _item;
        _item = new RecentSearchItemData();
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
