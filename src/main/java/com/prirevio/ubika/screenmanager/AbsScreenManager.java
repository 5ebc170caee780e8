/*
 * Abstract navigation and dialog interface shared by the app through a static singleton. Each
 * constructor call stores the new object as the instance, so getInstance returns the most recently
 * built subclass, or null if none was built. Subclasses implement the screen transitions, dialogs
 * and loading screen. DIALOG_OK and DIALOG_CANCEL are 1 and 2, and lastDialogResult is public; no
 * code here assigns it.
 */
package com.prirevio.ubika.screenmanager;

import com.prirevio.core.screenmanager.IMKScreen;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;

import java.util.Vector;

public abstract class AbsScreenManager {
	
	private IMKScreen currentScreen;

	private static AbsScreenManager instance;

	public static int DIALOG_OK = 1;
	public static int DIALOG_CANCEL = 2;
	
	public int lastDialogResult;
	
	public AbsScreenManager() {
		// Registering here means a later manager replaces an earlier one for every caller of
		// getInstance.
		instance = this;
	}
	
	public static AbsScreenManager getInstance() {
		return instance;
	}

	public abstract void closeLoadingScreen();
	
	public abstract void exitApp();

	public int getLastDialogResult() {
		return lastDialogResult;
	}
	
	public abstract void goToConfirmationScreen(String msg);

	public abstract void goToFilterScreen(ClasificadorValor clasificador);

	public abstract void goToMainScreen(Vector clasificadoresPrincipales);

	public abstract void goToPlaceDetailsScreen(Promocion promo, PlaceListDto place);

	public abstract void goToPlaceListScreen(PlaceListDto placeList);
	
	public abstract void goToPlaceListScreenGroupByPromo(PlaceListDto placeList);

	public abstract void goToPlaceMapScreen(PlaceListDto placeList);
	
	public abstract void showBrowser(String url);
		
	public abstract void showDialog(String msg);

	public abstract void showDialog(String title, String msg, String id);
	
	public abstract void showLoadingScreen();

}
