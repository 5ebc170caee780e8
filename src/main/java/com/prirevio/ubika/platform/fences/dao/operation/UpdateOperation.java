/*
 * Overwrites the given column values in the row whose ID equals the given id; columns not in the
 * values keep their contents.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class UpdateOperation extends CRUDOperation<Void> {

    private Long id;
    private ContentValues contentValues;

    public UpdateOperation(String tableName, String[] columnNames, Long id, ContentValues contentValues) {
        super(tableName, columnNames);
        this.id = id;
        this.contentValues = contentValues;
    }

    @Override
    public Void execute(SQLiteDatabase database) {
        // The count of changed rows is discarded, so an id that matches no row changes nothing and
        // raises no error.
        database.update(getTableName(), this.contentValues, "ID = " + id, null);
        return null;
    }
}
