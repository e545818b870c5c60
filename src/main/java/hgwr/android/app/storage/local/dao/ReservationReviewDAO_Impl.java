/*
 * Stores and reads reservation review records in the reservation_review table of a Room database.
 * The constructor prepares one insert adapter that maps five fields to columns by position. The
 * write method runs that adapter in a transaction, and both reads copy each cursor row into a
 * fresh item, newest time first. loadUnreviewedReservationList applies the same mapping only to
 * rows whose time falls in a closed range and whose review_status is 0.
 */
package hgwr.android.app.storage.local.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

import hgwr.android.app.storage.local.data.ReservationReviewItemData;

import java.util.ArrayList;
import java.util.List;

public class ReservationReviewDAO_Impl implements ReservationReviewDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReservationReviewItemData> __insertionAdapterOfReservationReviewItemData;

  public ReservationReviewDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservationReviewItemData = new EntityInsertionAdapter<ReservationReviewItemData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: 1 time, 2 reservation_id, 3
        // reservation_pax, 4 restaurant_object, 5 review_status.
        return "INSERT OR REPLACE INTO `reservation_review`(`time`,`reservation_id`,`reservation_pax`,`restaurant_object`,`review_status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationReviewItemData value) {
        stmt.bindLong(1, value.time);
        // The three object fields may be null and are then bound as SQL NULL; time and
        // reviewStatus are primitives and are always bound as numbers.
        if (value.reservationId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.reservationId);
        }
        if (value.reservationPax == null) {
          stmt.bindNull(3);
        } else {
          // reservationPax is an Integer, and it is unboxed here only after the null check, so the
          // unboxing cannot throw.
          stmt.bindLong(3, value.reservationPax);
        }
        if (value.restaurantObj == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.restaurantObj);
        }
        stmt.bindLong(5, value.reviewStatus);
      }
    };
  }

  @Override
  public void insertOrReplaceReservationReviewItem(ReservationReviewItemData reviewItemData) {
    // The insert is committed only if it completes; an exception skips setTransactionSuccessful,
    // and endTransaction then rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservationReviewItemData.insert(reviewItemData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReservationReviewItemData> loadAllReservationReviewList() {
    final String _sql = "select * from reservation_review order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once per query, so the loop does not depend on the
      // table's column order.
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfReservationId = _cursor.getColumnIndexOrThrow("reservation_id");
      final int _cursorIndexOfReservationPax = _cursor.getColumnIndexOrThrow("reservation_pax");
      final int _cursorIndexOfRestaurantObj = _cursor.getColumnIndexOrThrow("restaurant_object");
      final int _cursorIndexOfReviewStatus = _cursor.getColumnIndexOrThrow("review_status");
      final List<ReservationReviewItemData> _result = new ArrayList<ReservationReviewItemData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReservationReviewItemData _item;
        _item = new ReservationReviewItemData();
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.reservationId = _cursor.getString(_cursorIndexOfReservationId);
        // getInt cannot report NULL, so isNull is checked first and the Integer field stays null
        // when no pax is stored.
        if (_cursor.isNull(_cursorIndexOfReservationPax)) {
          _item.reservationPax = null;
        } else {
          _item.reservationPax = _cursor.getInt(_cursorIndexOfReservationPax);
        }
        _item.restaurantObj = _cursor.getString(_cursorIndexOfRestaurantObj);
        _item.reviewStatus = _cursor.getInt(_cursorIndexOfReviewStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReservationReviewItemData> loadUnreviewedReservationList(long startTime,
      long endTime) {
    // Both bounds are inclusive. With startTime 1000 and endTime 2000, rows at 1000 and 2000 are
    // returned and a row at 2001 is not; any row whose review_status is not 0 is skipped.
    final String _sql = "select * from reservation_review where time >= ? and time <= ? AND review_status=0 order by time desc";
    // The 2 is the number of ? placeholders and must match the bindLong calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are 1-based: index 1 is the lower time bound and index 2 is the upper.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfReservationId = _cursor.getColumnIndexOrThrow("reservation_id");
      final int _cursorIndexOfReservationPax = _cursor.getColumnIndexOrThrow("reservation_pax");
      final int _cursorIndexOfRestaurantObj = _cursor.getColumnIndexOrThrow("restaurant_object");
      final int _cursorIndexOfReviewStatus = _cursor.getColumnIndexOrThrow("review_status");
      // If startTime is greater than endTime, no row can match and the result is an empty list.
      final List<ReservationReviewItemData> _result = new ArrayList<ReservationReviewItemData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReservationReviewItemData _item;
        _item = new ReservationReviewItemData();
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.reservationId = _cursor.getString(_cursorIndexOfReservationId);
        if (_cursor.isNull(_cursorIndexOfReservationPax)) {
          _item.reservationPax = null;
        } else {
          _item.reservationPax = _cursor.getInt(_cursorIndexOfReservationPax);
        }
        _item.restaurantObj = _cursor.getString(_cursorIndexOfRestaurantObj);
        _item.reviewStatus = _cursor.getInt(_cursorIndexOfReviewStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether the mapping succeeds or throws, and it returns the statement to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
