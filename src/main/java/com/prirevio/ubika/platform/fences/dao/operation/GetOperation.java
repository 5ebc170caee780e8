/*
 * Reads one row by ID, limited to the stored column list, and turns it into an object through the
 * supplied parser. It returns null when no row matches.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirevio.ubika.platform.fences.dao.operation.parser.Parser;

public class GetOperation<T> extends CRUDOperation<T> {

    private Long id;
    private Parser<T> parser;

    public GetOperation(String tableName, String[] columnNames, Parser<T> parser, Long id) {
        super(tableName, columnNames);
        this.parser = parser;
        this.id = id;
    }

    @Override
    public T execute(SQLiteDatabase database) {
        Cursor cursor = database.query(this.getTableName(),
                getColumnNames(),
                "ID = " + id,
                null,
                null,
                null,
                null);

        T result = null;

        // moveToFirst returns false on an empty result, which leaves result null. If several rows
        // share the ID, only the first is parsed.
        if( cursor.moveToFirst() ) {
            result = parser.parse(cursor);
        }

        cursor.close();

        return result;
    }
}
