/*
 * Holds the table name and column list that all the table operations share; each subclass builds
 * its SQLite call from these in execute.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.sqlite.SQLiteDatabase;

public abstract class CRUDOperation<T> implements Operation<T> {

    /**
     * The read operations use this as the query projection; the write operations only store it.
     */
    private String[] columnNames;
    private String tableName;

    public CRUDOperation(String tableName, String[] columnNames) {
        this.tableName = tableName;
        this.columnNames = columnNames;
    }

    @Override
    public abstract T execute(SQLiteDatabase database);

    public String[] getColumnNames() {
        return this.columnNames;
    }

    public String getTableName() {
        return tableName;
    }
}
