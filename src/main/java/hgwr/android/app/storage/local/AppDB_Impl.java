/*
 * Implements AppDB on Room. It supplies the open helper that creates, checks and drops the two
 * tables, the invalidation tracker for them, a full clear, and the two DAOs. createOpenHelper
 * wraps a RoomOpenHelper delegate in the SQLite helper that the configuration's factory produces,
 * so table creation, validation and the onOpen setup all run when the database is opened. Table
 * names and columns appear in createAllTables, validateMigration and the tracker, and all three
 * must agree. Each DAO is made lazily, once per database object.
 */
package hgwr.android.app.storage.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import hgwr.android.app.storage.local.dao.RecentSearchDAO;
import hgwr.android.app.storage.local.dao.RecentSearchDAO_Impl;
import hgwr.android.app.storage.local.dao.ReservationReviewDAO;
import hgwr.android.app.storage.local.dao.ReservationReviewDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDB_Impl extends AppDB {
    /**
     * volatile so that the unlocked read in recentSearchDAO sees a fully built DAO published by
     * another thread.
     */
    private volatile RecentSearchDAO _recentSearchDAO;

    private volatile ReservationReviewDAO _reservationReviewDAO;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tables listed here are the ones whose changes the tracker reports to observers.
        return new InvalidationTracker(this, "recent_search", "reservation_review");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version this helper opens and validates against.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // keyWord is the primary key, so the table holds at most one row per search
                // keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`time` INTEGER NOT NULL, `keyWord` TEXT NOT NULL, PRIMARY KEY(`keyWord`))");
                // One row per reservation_id; the restaurant is stored as text in
                // restaurant_object.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reservation_review` (`time` INTEGER NOT NULL, `reservation_id` TEXT NOT NULL, `reservation_pax` INTEGER NOT NULL, `restaurant_object` TEXT NOT NULL, `review_status` INTEGER NOT NULL, PRIMARY KEY(`reservation_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same hash string is passed to RoomOpenHelper below, which compares it with
                // this stored row when the database opens, so the two must stay equal.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a25985e188ad71dc4507abcbe8a4f102\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two entity tables and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `recent_search`");
                _db.execSQL("DROP TABLE IF EXISTS `reservation_review`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs the callbacks registered on the database builder, in order, after the
                // tables are first created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle is stored before the tracker is set up and before the
                // callbacks run, so both can use it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds on disk. Any difference throws IllegalStateException and the open fails.
                final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(2);
                // The arguments are the name, the type, NOT NULL, and the position in the primary
                // key, where 0 means the column is not part of the key; keyWord is key column 1.
                _columnsRecentSearch.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                _columnsRecentSearch.put("keyWord", new TableInfo.Column("keyWord", "TEXT", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentSearch = new TableInfo("recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
                final TableInfo _existingRecentSearch = TableInfo.read(_db, "recent_search");
                if (!_infoRecentSearch.equals(_existingRecentSearch)) {
                    throw new IllegalStateException("Migration didn't properly handle recent_search(hgwr.android.app.storage.local.data.RecentSearchItemData).\n"
                            + " Expected:\n" + _infoRecentSearch + "\n"
                            + " Found:\n" + _existingRecentSearch);
                }
                final HashMap<String, TableInfo.Column> _columnsReservationReview = new HashMap<String, TableInfo.Column>(5);
                _columnsReservationReview.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                // reservation_id is the only key column, which matches the PRIMARY KEY in
                // createAllTables.
                _columnsReservationReview.put("reservation_id", new TableInfo.Column("reservation_id", "TEXT", true, 1));
                _columnsReservationReview.put("reservation_pax", new TableInfo.Column("reservation_pax", "INTEGER", true, 0));
                _columnsReservationReview.put("restaurant_object", new TableInfo.Column("restaurant_object", "TEXT", true, 0));
                _columnsReservationReview.put("review_status", new TableInfo.Column("review_status", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReservationReview = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReservationReview = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReservationReview = new TableInfo("reservation_review", _columnsReservationReview, _foreignKeysReservationReview, _indicesReservationReview);
                final TableInfo _existingReservationReview = TableInfo.read(_db, "reservation_review");
                if (!_infoReservationReview.equals(_existingReservationReview)) {
                    throw new IllegalStateException("Migration didn't properly handle reservation_review(hgwr.android.app.storage.local.data.ReservationReviewItemData).\n"
                            + " Expected:\n" + _infoReservationReview + "\n"
                            + " Found:\n" + _existingReservationReview);
                }
            }
        }, "a25985e188ad71dc4507abcbe8a4f102");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The configuration's factory builds the actual SQLite helper, with the RoomOpenHelper as
        // its callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recent_search`");
            _db.execSQL("DELETE FROM `reservation_review`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the write-ahead log is checkpointed. VACUUM runs only
            // when no outer transaction is still open, because SQLite does not allow VACUUM inside
            // a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RecentSearchDAO recentSearchDAO() {
        // Fast path with no lock once the DAO exists; the second null check inside the lock keeps
        // two threads from each creating one.
        if (_recentSearchDAO != null) {
            return _recentSearchDAO;
        } else {
            synchronized (this) {
                if (_recentSearchDAO == null) {
                    _recentSearchDAO = new RecentSearchDAO_Impl(this);
                }
                return _recentSearchDAO;
            }
        }
    }

    @Override
    public ReservationReviewDAO reservationReviewDAO() {
        // Uses the same double-checked creation as recentSearchDAO, locking on the same monitor,
        // this.
        if (_reservationReviewDAO != null) {
            return _reservationReviewDAO;
        } else {
            synchronized (this) {
                if (_reservationReviewDAO == null) {
                    _reservationReviewDAO = new ReservationReviewDAO_Impl(this);
                }
                return _reservationReviewDAO;
            }
        }
    }
}
