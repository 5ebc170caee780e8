/*
 * A unit of database work that runs against an open SQLite database and returns a typed result.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.sqlite.SQLiteDatabase;

public interface Operation<T> {

    T execute(SQLiteDatabase database);
}
