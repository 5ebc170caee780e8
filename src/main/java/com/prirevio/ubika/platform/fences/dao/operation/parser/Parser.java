/*
 * Converts the cursor's current row into one object and leaves moving the cursor to the caller.
 */
package com.prirevio.ubika.platform.fences.dao.operation.parser;

import android.database.Cursor;

public interface Parser<T> {

    T parse(Cursor cursor);
}
