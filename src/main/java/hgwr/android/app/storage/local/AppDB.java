/*
 * Declares the Room database with two tables, recent searches and reservation reviews, and keeps
 * one process-wide instance of it. init must store a context before the first getDatabase, which
 * uses that context to build the database file hgw_db. destroyInstance drops the instance, so the
 * next getDatabase builds a fresh one.
 */
package hgwr.android.app.storage.local;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import android.content.Context;

import hgwr.android.app.storage.local.dao.RecentSearchDAO;
import hgwr.android.app.storage.local.dao.ReservationReviewDAO;

public abstract class AppDB extends RoomDatabase {
    private static AppDB INSTANCE;
    private static Context _context;

    public static final String TIME_COL = "time";

    public static void destroyInstance() {

        INSTANCE = null;
    }

    /**
     * Built on the first call and reused until destroyInstance clears it.
     */
    public static AppDB getDatabase() {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(_context.getApplicationContext(),
                            AppDB.class, "hgw_db")
                            .build();
        }
        return INSTANCE;
    }

    public static void init(Context context) {
        _context = context;
    }

    public abstract RecentSearchDAO recentSearchDAO();

    public abstract ReservationReviewDAO reservationReviewDAO();

    public class RecentSearch {
        public static final String TABLE = "recent_search";

        /**
         * Returns the ten newest rows, ordered by the time column.
         */
        public static final String queryFirst10 =
                "select * from " + TABLE + " order by " + TIME_COL + " desc limit 10";

        public static final String queryAll =
                "select * from " + TABLE + " order by " + TIME_COL + " desc";
    }

    public class ReservationReview {
        public static final String TABLE = "reservation_review";

        public static final String queryAll =
                "select * from " + TABLE + " order by " + TIME_COL + " desc";

        /**
         * Returns rows whose time lies between :start_time and :end_time, both ends included, and
         * whose review_status is 0, newest first. The query method that uses this string must bind
         * both named parameters.
         */
        public static final String queryUnreviewedReservation =
                "select * from " + TABLE + " where " + TIME_COL + " >= :start_time and" +
                        " " + TIME_COL + " <= :end_time AND review_status=0 order by " +
                        TIME_COL + " desc";
    }
}
