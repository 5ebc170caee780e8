/*
 * Opens the app's SQLite file and, on first open, creates the single CERCO table. Its column names
 * come from the FenceDAO and DataAccessObject constants.
 */
package com.prirevio.ubika.platform.fences.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The framework's database: the CERCO table of FenceDAO, one column per FenceDAO constant.
 */
public class UbikaSQLiteOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "ubika.db";
	/**
	 * Raising this makes Android call onUpgrade on existing installs, which drops CERCO with all
	 * its rows and then recreates it empty.
	 */
	private static final int DATABASE_VERSION = 1;

	public UbikaSQLiteOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The ID column is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it
		// null. The minute, validity and last-* columns are INTEGER; the coordinates and radius
		// are REAL.
		db.execSQL("CREATE TABLE CERCO (" + DataAccessObject.ID + " INTEGER PRIMARY KEY, "
				+ FenceDAO.ID_PROGRAMA + " INTEGER, " + FenceDAO.LATITUD + " REAL, " + FenceDAO.LONGITUD + " REAL, "
				+ FenceDAO.RADIO + " REAL, " + FenceDAO.TIPO + " TEXT, " + FenceDAO.ACCION + " TEXT, "
				+ FenceDAO.DESCRIPCION + " TEXT, " + FenceDAO.DIAS + " TEXT, " + FenceDAO.MINUTOS_DESDE + " INTEGER, "
				+ FenceDAO.MINUTOS_HASTA + " INTEGER, " + FenceDAO.VIGENCIA_DESDE + " INTEGER, "
				+ FenceDAO.VIGENCIA_HASTA + " INTEGER, " + FenceDAO.ULTIMA_MODIFICACION + " INTEGER, "
				+ FenceDAO.ULTIMA_ACTUALIZACION + " INTEGER, " + FenceDAO.ULTIMA_NOTIFICACION + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS CERCO");
		onCreate(db);
	}
}
