/*
 * Builds a Fence from the cursor's current row: its location, radius, description and action, then
 * a time-activity status with a date range, a minute range and days, then three timestamps. Each
 * date is stored as a long and passed straight to new Date, so these columns hold milliseconds
 * since the epoch.
 */
package com.prirevio.ubika.platform.fences.dao.operation.parser;

import android.database.Cursor;

import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.model.TimeActivityStatus;

import java.util.Date;

public class FenceParser implements Parser<Fence> {

    @Override
    public Fence parse(Cursor cursor) {
        Fence fence = new Fence();

        // Every column named here must be in the query's column list, because getColumnIndex
        // returns -1 for a column the cursor lacks.
        fence.setId(cursor.getLong(cursor.getColumnIndex("ID")));
        fence.setLatitude(cursor.getDouble(cursor.getColumnIndex(FenceDAO.LATITUD)));
        fence.setLongitude(cursor.getDouble(cursor.getColumnIndex(FenceDAO.LONGITUD)));
        fence.setRadius(cursor.getDouble(cursor.getColumnIndex(FenceDAO.RADIO)));
        fence.setDescription(cursor.getString(cursor.getColumnIndex(FenceDAO.DESCRIPCION)));
        fence.setAction(cursor.getString(cursor.getColumnIndex(FenceDAO.ACCION)));

        TimeActivityStatus activityStatus = new TimeActivityStatus();
        activityStatus.setStartDate(new Date(cursor.getLong(cursor.getColumnIndex(FenceDAO.VIGENCIA_DESDE))));
        activityStatus.setEndDate(new Date(cursor.getLong(cursor.getColumnIndex(FenceDAO.VIGENCIA_HASTA))));
        // The minute bounds are read as ints and the days value as a plain string, with no
        // conversion.
        activityStatus.setStartMinutes(cursor.getInt(cursor.getColumnIndex(FenceDAO.MINUTOS_DESDE)));
        activityStatus.setEndMinutes(cursor.getInt(cursor.getColumnIndex(FenceDAO.MINUTOS_HASTA)));
        activityStatus.setDays(cursor.getString(cursor.getColumnIndex(FenceDAO.DIAS)));

        fence.setActivityStatus(activityStatus);

        fence.setLastModification(new Date(cursor.getLong(cursor.getColumnIndex(FenceDAO.ULTIMA_MODIFICACION))));
        fence.setLastUpdate(new Date(cursor.getLong(cursor.getColumnIndex(FenceDAO.ULTIMA_ACTUALIZACION))));
        fence.setLastNotificationUpdateSent(new Date(cursor.getLong(cursor.getColumnIndex(FenceDAO.ULTIMA_NOTIFICACION))));

        return fence;
    }
}
