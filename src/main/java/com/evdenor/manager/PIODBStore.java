package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The message-center database: InboxMessage (one row per message) and FormLink (the rich content
 * link of each message).
 */
class PIODBStore extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "evdenor_messages.db";
    private static final int DATABASE_VERSION = 1;

    private static PIODBStore INSTANCE;

    private PIODBStore(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    static synchronized PIODBStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIODBStore(context);
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS InboxMessage ("
                + "id TEXT PRIMARY KEY, subject TEXT, message TEXT, icon_url TEXT, "
                + "richmessage_url TEXT, richmessage_html TEXT, deeplink_url TEXT, "
                + "message_center_name TEXT, device_id TEXT, user_id TEXT, sent_ts TEXT, "
                + "expiry_ts TEXT, expiry_datetime TEXT, fetch_datetime TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS FormLink ("
                + "messageID TEXT PRIMARY KEY, form_link TEXT, expiry_datetime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the given delete statement.
     */
    synchronized void delete(String table, String deleteStatement) {
        PIOLogger.v("PIODBS d " + table);
        getWritableDatabase().execSQL(deleteStatement);
    }

    /**
     * Deletes the rows whose column holds one of the values.
     */
    synchronized void delete(String table, String column, String[] values) {
        if (values == null || values.length == 0) {
            return;
        }
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        getWritableDatabase().delete(table, column + " IN (" + placeholders + ")", values);
    }

    /**
     * Deletes every row of the table.
     */
    synchronized void delete(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    /**
     * A row with the same primary key is replaced.
     */
    synchronized void insertOrReplace(String table, ContentValues values) {
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The rows of the query, or null when it fails.
     */
    synchronized List<ContentValues> get(String selectQuery) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(selectQuery, null);
            List<ContentValues> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
            return rows;
        } catch (SQLiteException e) {
            PIOLogger.e("PIODBS g " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The first row whose column equals the value, or null.
     */
    synchronized ContentValues get(String table, String column, String value) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(table, null, column + " = ?", new String[]{value},
                    null, null, null, "1");
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            return row;
        } catch (SQLiteException e) {
            PIOLogger.e("PIODBS g " + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
