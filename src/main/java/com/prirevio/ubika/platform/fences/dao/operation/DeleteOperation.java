/*
 * Deletes the row whose ID column equals the given id, building the where clause by joining text.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.sqlite.SQLiteDatabase;

public class DeleteOperation extends CRUDOperation<Void> {

    private Long id;
    
    public DeleteOperation(String tableName, String[] columnNames, Long id) {
        super(tableName, columnNames);
        this.id = id;
    }

    @Override
    public Void execute(SQLiteDatabase database) {
        // A null id gives the clause ID = null, which matches no row in SQL.
        database.delete(getTableName(), "ID = " + id, null);
        return null;
    }
}
