/*
 * Inserts one row, built from the given column values, into the operation's table when run against
 * a database.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class AddOperation extends CRUDOperation<Void> {

    private ContentValues contentValues;

    public AddOperation(String tableName, String[] columnNames, ContentValues contentValues) {
        super(tableName, columnNames);
        this.contentValues = contentValues;
    }

    @Override
    public Void execute(SQLiteDatabase database) {
        // The row id that insert returns, or -1 when the insert fails, is discarded, so callers
        // cannot tell whether the row was added.
        database.insert(getTableName(), null, this.contentValues);
        return null;
    }
}
