/*
 * Deletes every row of the table by passing a null where clause; the table itself and its schema
 * are kept.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.sqlite.SQLiteDatabase;

public class TruncateOperation extends CRUDOperation<Void> {
    public TruncateOperation(String tableName, String[] columnNames) {
        super(tableName, columnNames);
    }

    @Override
    public Void execute(SQLiteDatabase database) {
        database.delete(getTableName(), null, null);
        return null;
    }
}
