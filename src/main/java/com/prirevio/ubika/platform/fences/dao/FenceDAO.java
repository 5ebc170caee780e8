/*
 * Maps Fence entities to rows of the CERCO table through the generic data access base.
 * getContentValues flattens a fence and its time activity status into column values, and
 * getColumns gives the column order used by every operation. A single instance is shared through
 * getInstance, and saveWithStatus batches inserts and updates into one bulk operation.
 */
package com.prirevio.ubika.platform.fences.dao;

import android.content.ContentValues;
import android.content.Context;

import com.prirevio.ubika.platform.fences.dao.operation.AddOperation;
import com.prirevio.ubika.platform.fences.dao.operation.BulkOperation;
import com.prirevio.ubika.platform.fences.dao.operation.UpdateOperation;
import com.prirevio.ubika.platform.fences.dao.operation.parser.FenceParser;
import com.prirevio.ubika.platform.fences.dao.operation.parser.Parser;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.model.TimeActivityStatus;

import java.util.Date;
import java.util.List;

public class FenceDAO extends DataAccessObject<Fence> {

   /**
    * Column names of the CERCO table, used by both getColumns and getContentValues.
    */
   public static String ID_PROGRAMA = "ID_PROGRAMA";
   public static String LATITUD = "LATITUD";
   public static String LONGITUD = "LONGITUD";
   public static String RADIO = "RADIO";
   public static String TIPO = "TIPO";
   public static String ACCION = "ACCION";
   public static String DESCRIPCION = "DESCRIPCION";
   public static String DIAS = "DIAS";
   public static String MINUTOS_DESDE = "MINUTOS_DESDE";
   public static String MINUTOS_HASTA = "MINUTOS_HASTA";
   public static String VIGENCIA_DESDE = "VIGENCIA_DESDE";
   public static String VIGENCIA_HASTA = "VIGENCIA_HASTA";
   public static String ULTIMA_MODIFICACION = "ULTIMA_MODIFICACION";
   public static String ULTIMA_ACTUALIZACION = "ULTIMA_ACTUALIZACION";
   public static String ULTIMA_NOTIFICACION = "ULTIMA_NOTIFICACION";
   private static FenceDAO fenceDAO;
   
   private FenceDAO(Context context) {
      super(context);
   }
   
   /**
    * The context passed on the first call builds the shared instance; contexts passed on later
    * calls are ignored.
    */
   public final static synchronized FenceDAO getInstance(Context vCont ) {

		if( fenceDAO == null )
			fenceDAO = new FenceDAO( vCont );

   	return fenceDAO;
   }

   protected String[] getColumns() {
      // ID comes from the base class; this array fixes the column order passed to every operation.
      return new String[] { ID_PROGRAMA, ID, LONGITUD, LATITUD, RADIO, TIPO, DESCRIPCION, DIAS, MINUTOS_DESDE, MINUTOS_HASTA,
            ACCION, VIGENCIA_DESDE, VIGENCIA_HASTA, ULTIMA_MODIFICACION, ULTIMA_ACTUALIZACION, ULTIMA_NOTIFICACION };
   }

   protected Parser<Fence> getParser() {
      return new FenceParser();
   }

   protected String getTableName() {
      return "CERCO";
   }

   protected ContentValues getContentValues(Fence fence) {
      ContentValues contentValues = new ContentValues();
      // ID_PROGRAMA is always stored as 0 and TIPO as an empty string, whatever the fence holds.
      contentValues.put(ID_PROGRAMA, 0L);
      contentValues.put(ID, fence.getId());
      contentValues.put(LATITUD, fence.getLatitude());
      contentValues.put(LONGITUD, fence.getLongitude());
      contentValues.put(RADIO, fence.getRadius());
      contentValues.put(TIPO, "");
      contentValues.put(ACCION, fence.getAction());
      contentValues.put(DESCRIPCION, fence.getDescription());
      TimeActivityStatus activityStatus = fence.getActivityStatus();
      contentValues.put(DIAS, activityStatus.getDays());
      contentValues.put(MINUTOS_DESDE, activityStatus.getStartMinutes());
      contentValues.put(MINUTOS_HASTA, activityStatus.getEndMinutes());
      java.util.Date startDate = activityStatus.getStartDate();
      // A missing start or end date is stored as 0 rather than SQL NULL.
      contentValues.put(VIGENCIA_DESDE, startDate != null ? startDate.getTime() : 0L);
      java.util.Date endDate = activityStatus.getEndDate();
      contentValues.put(VIGENCIA_HASTA, endDate != null ? endDate.getTime() : 0L);
      // Last modification and last update are read without null checks, so both must be set before
      // saving.
      contentValues.put(ULTIMA_MODIFICACION, fence.getLastModification().getTime());
      contentValues.put(ULTIMA_ACTUALIZACION, fence.getLastUpdate().getTime());
      // Unlike the validity dates, a missing last notification time is stored as SQL NULL.
      contentValues.put(ULTIMA_NOTIFICACION, fence.getLastNotificationUpdateSent() != null ? fence.getLastNotificationUpdateSent().getTime() : null);
      return contentValues;
   }
   
	/**
	 * Adds the fences not stored yet and updates the others in a single bulk operation.
	 * 
	 * @param listFences fences to save
	 */
   public void saveWithStatus(List<Fence> listFences) {
      BulkOperation bulkOperation = new BulkOperation();
      for (Fence fence : listFences) {
      	// Each lookup runs as a separate database operation before the bulk operation executes.
      	Fence inDataFence = get(fence.getId());
      	if (inDataFence == null) {
      		bulkOperation.add(new AddOperation(getTableName(), getColumns(), getContentValues(fence)));
      	} else {
            bulkOperation.add(new UpdateOperation(getTableName(), getColumns(), fence.getId(), getContentValues(fence)));
      	}
      }
      executeOperation(bulkOperation);
   }
}
