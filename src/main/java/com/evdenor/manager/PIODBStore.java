/*
 * Process-wide SQLiteOpenHelper singleton on database version 1 that creates three tables and
 * wraps raw SQL, queries, replacing inserts and multi-value deletes. getInstance keeps the first
 * instance, built from the application context, so contexts passed later are ignored. Only execSQL
 * and rawQuery catch SQLException and log it; insert, delete and clearTable pass database errors
 * on to the caller.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's SQLite store: message center messages (InboxMessage), their form links (FormLink) and
 * the in-app message actions waiting for their event (EventAction). A row stored again under the
 * same id replaces the old one.
 */
final class PIODBStore extends SQLiteOpenHelper {
    private static PIODBStore instance;

    private PIODBStore(Context context) {
        // Holds the application context, so the singleton does not keep an Activity alive.
        super(context.getApplicationContext(), "evdenor.db", null, 1);
    }

    static synchronized PIODBStore getInstance(Context context) {
        if (instance == null) {
            instance = new PIODBStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column, timestamps included, is TEXT; the id primary key is what the replacing
        // insert matches on.
        db.execSQL("CREATE TABLE InboxMessage (id TEXT PRIMARY KEY, icon_url TEXT, richmessage_url TEXT, subject TEXT, "
                + "expiry_ts TEXT, deeplink_url TEXT, richmessage_html TEXT, sent_ts TEXT, message TEXT, "
                + "message_center_name TEXT, device_id TEXT, user_id TEXT, expiry_datetime TEXT, fetch_datetime TEXT, "
                + "custom_key_value_pairs TEXT)");
        db.execSQL("CREATE TABLE FormLink (messageID TEXT PRIMARY KEY, form_link TEXT, expiry_datetime TEXT)");
        db.execSQL("CREATE TABLE EventAction (event_type TEXT PRIMARY KEY, action_uri TEXT, start_ts TEXT, expiry_ts TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The table name appears only in the log line; the SQL runs exactly as given.
     */
    void execSQL(String table, String sql) {
        try {
            getWritableDatabase().execSQL(sql);
        } catch (SQLException e) {
            PIOLogger.debug("PIODBS eS " + table + " " + e.getMessage());
        }
    }

    /**
     * Returns one ContentValues a row, or null when the query fails.
     */
    List<ContentValues> rawQuery(String sql, String... args) {
        List<ContentValues> rows = new ArrayList<>();
        // try-with-resources closes the cursor on success and on failure alike; each row is copied
        // into its own ContentValues before the cursor moves on.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                rows.add(values);
            }
        } catch (SQLException e) {
            PIOLogger.debug("PIODBS rQ " + e.getMessage());
            // Null signals failure, which keeps it distinct from an empty list returned by a query
            // that matched no rows.
            return null;
        }
        return rows;
    }

    long insert(String table, ContentValues values) {
        // CONFLICT_REPLACE removes any row with the same primary key and inserts the new one; the
        // result is the new row id, or -1 on error.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the rows whose column holds one of the values.
     */
    void delete(String table, String column, String[] values) {
        // A null or empty array deletes nothing and runs no statement.
        if (values == null || values.length == 0) {
            return;
        }
        // One placeholder per value, so three values give "?,?,?"; the values are bound as
        // arguments, while the column name is concatenated into the clause.
        String marks = String.join(",", Collections.nCopies(values.length, "?"));
        getWritableDatabase().delete(table, column + " IN (" + marks + ")", Arrays.copyOf(values, values.length));
    }

    void clearTable(String table) {
        // A null where clause deletes every row but keeps the table.
        getWritableDatabase().delete(table, null, null);
    }
}
