/*
 * Generic SQLite data access base for entities. Subclasses provide the table name, columns, a
 * parser and the entity-to-ContentValues mapping. Each public method builds an Operation and runs
 * it through executeOperation, which opens a writable database, runs the operation and closes the
 * helper afterwards. save decides between insert and update by first looking the id up.
 */
package com.prirevio.ubika.platform.fences.dao;

import android.content.ContentValues;
import android.content.Context;

import com.prirevio.ubika.platform.fences.dao.operation.AddOperation;
import com.prirevio.ubika.platform.fences.dao.operation.BulkOperation;
import com.prirevio.ubika.platform.fences.dao.operation.DeleteOperation;
import com.prirevio.ubika.platform.fences.dao.operation.GetOperation;
import com.prirevio.ubika.platform.fences.dao.operation.ListOperation;
import com.prirevio.ubika.platform.fences.dao.operation.Operation;
import com.prirevio.ubika.platform.fences.dao.operation.TruncateOperation;
import com.prirevio.ubika.platform.fences.dao.operation.UpdateOperation;
import com.prirevio.ubika.platform.fences.dao.operation.parser.Parser;
import com.prirevio.ubika.platform.fences.model.Entity;
import com.prirevio.ubika.platform.log.Log;

import java.util.Collection;
import java.util.List;

public abstract class DataAccessObject<T extends Entity> {
   
   public static final String ID = "ID";
   private final static String TAG = "Data Access Object";
      
   protected abstract Parser<T> getParser();
   
   protected abstract String getTableName();
   
   private Parser<T> parser;
   private UbikaSQLiteOpenHelper dbHelper;

   public DataAccessObject(Context context) {
      this.dbHelper = new UbikaSQLiteOpenHelper(context);
      // getParser runs while the base constructor executes, so an override must not rely on
      // subclass instance fields.
      this.parser = getParser();
   }

   public void save(T t) {
      executeOperation(getSaveOperation(t));
   }

   /**
    * Each element's existence lookup runs as its own operation before the single bulk operation
    * executes; an empty collection runs an empty BulkOperation.
    */
   public void save(Collection<T> t) {
      BulkOperation bulkOperation = new BulkOperation();
      for (T aT : t) {
         bulkOperation.add(getSaveOperation(aT));
      }
      executeOperation(bulkOperation);
   }

   /**
    * Example: an entity with id 7 and no stored row yields an AddOperation; if get(7) finds a row,
    * the result is an UpdateOperation keyed by 7.
    */
   private Operation<Void> getSaveOperation(T t) {
      if (this.get(t.getId()) == null) {
         return new AddOperation(getTableName(), getColumns(), getContentValues(t));
      }
      else {
         return new UpdateOperation(getTableName(), getColumns(), t.getId(), getContentValues(t));
      }
   }

   protected abstract ContentValues getContentValues(T t);

   public T get(long id) {
      return (T) executeOperation(new GetOperation<T>(getTableName(), getColumns(), parser, id));
   }

   protected abstract String[] getColumns();

   public List<T> list() {
      return (List<T>) executeOperation(new ListOperation<T>(getTableName(), getColumns(), parser));
   }

   public void remove(long id) {
      executeOperation(new DeleteOperation(getTableName(), getColumns(), id));
   }

   public void clear() {
      executeOperation(new TruncateOperation(getTableName(), getColumns()));
   }
   
   /**
    * Synchronized, so operations on one DAO instance run one at a time; the helper is closed after
    * each call, so every operation reopens the database, and any exception is rethrown wrapped in
    * a RuntimeException.
    */
   public synchronized Object executeOperation(Operation<?> operation) {
	   try{
		   Log.i("Operation " + operation.getClass().getSimpleName() + " start time: " + System.currentTimeMillis());
	       
		   return operation.execute(dbHelper.getWritableDatabase());
		}
		catch(Exception e){
			throw new RuntimeException(e);    	
		} 
		finally{
			try { 
				dbHelper.close();
			} catch (Exception e) {
			}
			Log.i("Operation end time: " + System.currentTimeMillis());
		}
   }
}
