/*
 * Shared constant values: the app identifier, which is also the log tag; menu item ids offset from
 * Menu.FIRST; list and map view types; and configuration keys with their defaults.
 */
package com.prirevio.ubika.platform.catalogo.common;

import android.view.Menu;

public class Constants {

	public static final String APP_ID = "MK";

	public static final String BG_SPLASH_SCREEN = "BG_SPLASH_SCREEN";

	/** Listados y grillas */
	public static final String PROMOCIONES_DEFAULT_LIST="PROMOCIONES_DEFAULT_LIST";
	public static final int LIST_TYPE = 1;
	public static final int MAP_TYPE = 2;
	/**
	 * These equal MENU_MARCAR_TODOS and MENU_DESMARCAR_TODOS below, so a handler tells them apart
	 * only by which menu it serves.
	 */
	public static final int  MENU_PROMO_MAP= Menu.FIRST;
	public static final int  MENU_PROMO_LIST=Menu.FIRST+1;
	public static final String PROMOCIONES_MAP_AVAILABLE="PROMOCIONES_MAP_AVAILABLE";

	/** Menu */
	public static final int MENU_DEFAULT_GROUP_ID=Menu.FIRST;

	//Clasificadores
	public static final int MENU_MARCAR_TODOS = Menu.FIRST;
	public static final int MENU_DESMARCAR_TODOS = Menu.FIRST+1;


	/** TAG for LOGS */
	public static final String TAG = APP_ID;

	public static final String ENCODING = "utf-8";

	/**
	 * Default for ImgResolution.Threshold; in chooseImageSize a display at least this many pixels
	 * wide gets the big image.
	 */
	public static final int IMGRESOLUTION_THRESHOLD_DEFAULT = 480 ;

    //Permite que se muestren los campos adicionales en el detalle
	public static final String CONFIG_PROMO_FIELDS_ON_DETAILS="PROMO_FIELDS_ON_DETAILS";
    public static final String CONFIG_PROMO_FIELDS_ON_DETAILS_DEFAULT = null;
}
