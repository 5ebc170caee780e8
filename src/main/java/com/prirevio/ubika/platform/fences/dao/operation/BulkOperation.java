/*
 * Runs a list of operations that return nothing, in the order they were added, all against the one
 * database handle given to execute.
 */
package com.prirevio.ubika.platform.fences.dao.operation;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BulkOperation implements Operation<Void> {

    private List<Operation<Void>> operations = new ArrayList<>();

    public BulkOperation() {
    }

    @Override
    public Void execute(SQLiteDatabase database) {
        // No transaction is opened here, so if one operation throws, the earlier ones stay applied
        // unless the caller wraps the call in a transaction. An empty list does nothing.
        for( Operation<Void> operation : this.operations ) {
            operation.execute(database);
        }
        return null;
    }

    public void add(Operation<Void> operation) {
        this.operations.add(operation);
    }
}
