/*
 * Reads every row of the table, with no filter or ordering, and turns each row into an object
 * through the parser. The objects go into a new list in cursor order.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirevio.ubika.platform.fences.dao.operation.parser.Parser;

import java.util.ArrayList;
import java.util.List;

public class ListOperation<T> extends CRUDOperation<List<T>> {

    private Parser<T> parser;

    public ListOperation(String tableName, String[] columnNames, Parser<T> parser) {
        super(tableName, columnNames);
        this.parser = parser;
    }

    @Override
    public List<T> execute(SQLiteDatabase database) {
        List<T> entries = new ArrayList<>();
        Cursor cursor = database.query(
                this.getTableName(),
                getColumnNames(),
                null,
                null,
                null,
                null,
                null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The parser reads only the current row; moving the cursor forward stays in this loop.
            T entry = parser.parse(cursor);
            entries.add(entry);
            cursor.moveToNext();
        }

        cursor.close();

        return entries;
    }

}
