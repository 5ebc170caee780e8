/*
 * Turns an Action into app behaviour. execute switches on the action name and parses the value
 * with getActionCV and getActionData. The result is either a message dialog, an external URL or an
 * in-app web screen, or a promotions query. invokeGetPromociones builds the filter and classifier
 * list, registers this object as the DtoListener and shows the loading screen. The service then
 * calls onSuccess or onFailed, which close that screen and choose the next screen from the
 * returned PlaceListDto. The protected helpers are hooks that a subclass can override to seed
 * classifiers or change the message title.
 */
package com.prirevio.ubika.platform.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.tbs.push.activity.PushDialog;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.controllers.PlaceListController;
import com.prirevio.ubika.core.services.ClasificadoresService;
import com.prirevio.ubika.core.services.PromocionesService;
import com.prirevio.ubika.core.ws.PromocionesV2Request;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;
import com.prirevio.ubika.screenmanager.AbsScreenManager;
import com.prirevio.ubika.util.location.Position;

import java.util.Vector;

public class ActionManagerUbika extends ActionManager implements DtoListener {

	/**
	 * Used for string and boolean resources and to start activities. It may be a non-Activity
	 * context, hence the NEW_TASK flags below.
	 */
	protected Context context;
    private String messageTitle;
	

	/**
	 * The implicit super() call runs the ActionManager constructor, so this object becomes the
	 * shared instance.
	 */
	public ActionManagerUbika(Context ctx) {
		this.context = ctx;
	}


    /**
     * Throws RuntimeException if no instance was built yet, and ClassCastException if the
     * registered instance is a plain ActionManager.
     */
    public static ActionManagerUbika getInstance() {
        return (ActionManagerUbika) ActionManager.getInstance();
    }

    public void execute(Action action) {

		// The value is everything after the first space of the action string; for example,
		// "PROMOCION LISTA 5 12" gives the value "LISTA 5 12".
		String data = action.value;

        // Starts empty here. Each branch appends classifier ids as strings, which
        // invokeGetPromociones later parses with Integer.valueOf.
        Vector<String> clasificadoresValor = getClasificadoresValorBusqueda(action);

		// A null name throws NullPointerException. Names not listed match no case and do nothing.
		switch (action.name) {

		case "PROMOCION":

			// For "LISTA 5 12", getActionCV gives "5" as the classifier and getActionData gives
			// "12" as the promotion id, with no grouping.
			if (data.startsWith("LISTA")) {
				
				int promocionId = Integer.parseInt(getActionData(data));
				clasificadoresValor.add(getActionCV(data));
				
				invokeGetPromociones(clasificadoresValor, -1, promocionId, null, null, true);
			}
			
			// The parsed number goes in the promotion-id argument, with grouping requested as
			// "promocion".
			if (data.startsWith("SUCURSAL")) {
				
				int sucursalId = Integer.parseInt(getActionData(data));
				clasificadoresValor.add(getActionCV(data));
				
				invokeGetPromociones(clasificadoresValor, -1, sucursalId, null, "promocion", true);
			}
			
			break;
		case "PROMOCIONES":
			
			// For "CV 4 9", both "4" and "9" are added as classifier ids and no id filter is set.
			if (data.startsWith("CV")) {

				String cv = getActionData(data);
				clasificadoresValor.add(getActionCV(data));
				clasificadoresValor.add(cv);
				
				invokeGetPromociones(clasificadoresValor, -1, -1, null, "promocion", true);
			}
			
			// For "TEXTO 4 pizza grande", "4" becomes the classifier and "pizza grande" the search
			// text, because getActionData keeps everything after the second space.
			if (data.startsWith("TEXTO")) {

				String texto = getActionData(data);
				clasificadoresValor.add(getActionCV(data));
				
				invokeGetPromociones(clasificadoresValor, -1, -1, texto, "promocion", true);
			}
			break;
		case "SUCURSAL":

			// Here the value holds only the ids, so one space is enough: for "3 45" the classifier
			// is "3" and the sucursal id is 45.
			int sucursalIdDest = Integer.parseInt(getActionData(data));
			clasificadoresValor.add(getActionCV(data));
			
			invokeGetPromociones(clasificadoresValor, sucursalIdDest, -1, null, null, true);
			break;
		case "MENSAJE":

            // The title comes from the overridable getMessageTitle, and the whole value is the
            // message body.
            showMessage(getMessageTitle(action), data);
			break;
		case "URL":
			// The value is passed unparsed as the URI for an external viewer.
			Intent intentWeb = new Intent(Intent.ACTION_VIEW);
			intentWeb.setData(Uri.parse(data));  // la url
			intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // para poder usarlo desde afuera del ActivityContext
			context.startActivity(intentWeb);
			break;
		case "URLINT":
			// Opens the value inside the app's own web screen, with the web_exit_msg string as its
			// exit message.
			ScreenManagerUbika.getInstance().goToWebScreen(data, null, context.getString(R.string.web_exit_msg));
			break;
		}

	}

    /**
     * lo que hay entre el primer y el segundo espacio; si hay un solo espacio, lo que hay antes de el.
     */
    protected String getActionCV(String data) {

        // With two spaces the result lies between them: for "LISTA 5 12" the spaces are at 5 and
        // 7, giving "5". With one space the range starts at 0: for "3 45" the result is "3". A
        // value with no space makes subSequence(0, -1) throw.
        int okDesde = data.indexOf(" ");
        int okHasta = data.indexOf(" ", okDesde + 1);

        if (okHasta == -1) { // si no hay mas espacios
            okDesde = -1;
            okHasta = data.indexOf(" ");
        }

        return data.subSequence(okDesde+1, okHasta).toString();
	}

    /**
     * lo que hay despues del segundo espacio; si hay un solo espacio, lo que hay despues de el.
     */
    protected String getActionData(String data) {

        // Moves to the second space and falls back to the first when there is none. For "LISTA 5
        // 12" the cut is at 7, giving "12"; for "3 45" it is at 1, giving "45". With no space at
        // all the index stays -1 and the whole string is returned.
        int okDesde = data.indexOf(" ");
        okDesde = data.indexOf(" ", okDesde + 1);

        if (okDesde == -1) { // si no hay mas espacios
            okDesde = data.indexOf(" ");
        }

        return data.substring(okDesde+1);
    }

	protected Vector<String> getClasificadoresValorBusqueda(Action action) {

        // A fresh, empty Vector per call, so classifiers added for one action never carry over to
        // the next.
        Vector<String> clasificadoresValor = new Vector<>();

		return clasificadoresValor;
	}

    protected ClasificadorValor getCvPrincipal(PlaceListDto place) {

        // Principal classifiers are scanned in service order, and the first one present among the
        // result's selected classifiers is returned. contains compares using
        // ClasificadorValor.equals. Returns null when none match.
        Vector<ClasificadorValor> vencs = (Vector<ClasificadorValor>) new ClasificadoresService().getClasificadoresPrincipales();
        for (ClasificadorValor clasificadorValor: vencs) {
            if (place.getClasificadoresValoresSelected().contains(clasificadorValor)) {
                return clasificadorValor;
            }
        }

        return null;

    }

    protected String getMessageTitle(Action action) {

        // In this class the title is always the app_name string, whatever the action.
        return context.getString(R.string.app_name);

    }

    public void invokeGetPromociones(Vector<String> clasificadoresValor, int sucursalIdDest, int promocionIdDest, String searchText, String groupBy, boolean geoloc) {

        // A value of -1 for either id means no id filter. Setting either id also installs a
        // PromocionFieldsFilterToRequest, built with false, on the service.
        PromocionesService promocionesService = new PromocionesService();
        PromocionesV2Request.FiltroPromocion filtro = new PromocionesV2Request.FiltroPromocion();

        PromocionFieldsFilterToRequest fields = new PromocionFieldsFilterToRequest(false);

        Position ubicacionDestino = Position.EMPTY_POSITION;

        if (sucursalIdDest != -1) {
            filtro.setSucursalId(sucursalIdDest);
            promocionesService.setFieldsFilterToRequest(fields);
        }
        if (promocionIdDest != -1) {
            filtro.setPromocionId(promocionIdDest);
            promocionesService.setFieldsFilterToRequest(fields);
        }
        if (searchText != null) {
            filtro.setSearchText(searchText);
        }

        // With the place_list_group_by_promo flag off, grouping is kept only when the filter's
        // promotion id is non-zero and groupBy is "promocion". With the flag on, groupBy passes
        // through unchanged.
        if (!context.getResources().getBoolean(R.bool.place_list_group_by_promo)) {
            if (filtro.getPromocionId() == 0 || !"promocion".equals(groupBy)) {
                groupBy = null;
            }
        }

        // Without geoloc the request uses Position.EMPTY_POSITION; every call in execute passes
        // true.
        if (geoloc) {
            ubicacionDestino = Session.getInstance().getGeoLocation().getCombinedLocation();
        }

        String cvId; // clasificadores de la busqueda
        Vector<ClasificadorValor> clasificadores = new Vector<>();
        // Each string must parse as an integer. A non-numeric one throws NumberFormatException
        // here, before the request is sent or the loading screen is shown.
        for (int i = 0; i < clasificadoresValor.size(); i++) {
            cvId = clasificadoresValor.elementAt(i);
            ClasificadorValor cv = new ClasificadorValor();
            cv.setId(Integer.valueOf(cvId));

            clasificadores.add(cv);
        }

        // The result comes back to onSuccess or onFailed on this same object.
        promocionesService.setListener(this);
        promocionesService.getPromociones(ubicacionDestino, filtro, clasificadores, 1, groupBy, null);

        // The loading screen is closed in onSuccess for a PlaceListDto, and in onFailed.
        AbsScreenManager.getInstance().showLoadingScreen();

    }


    /**
     * onFailed
     *
     * @see com.prirevio.core.dto.DtoListener#onFailed(java.lang.String)
     */
    @Override
    public void onFailed(String msg) {
        // Closes the loading screen opened by invokeGetPromociones and shows the service's message
        // as a dialog.
        AbsScreenManager.getInstance().closeLoadingScreen();
        AbsScreenManager.getInstance().showDialog(msg);
    }

    /**
     * onSuccess
     *
     * @see com.prirevio.core.dto.DtoListener#onSuccess(com.prirevio.core.dto.Dto)
     */
    @Override
    public void onSuccess(Dto dto) {
        // Any exception in the navigation below, including an interrupted sleep or a failed cast,
        // is caught and only printed. Dtos of other types are ignored.
        try {
            if (dto instanceof PlaceListDto) {

                PlaceListDto placeListDto = (PlaceListDto) dto;

                AbsScreenManager.getInstance().closeLoadingScreen();

                    if (placeListDto.tienePromociones()) {

                        // The principal classifier found in the result becomes the session's
                        // active classifier. On tablets it is also passed to the filter screen.
                        ClasificadorValor cvPrincipal = getCvPrincipal(placeListDto);

                        if (cvPrincipal != null) {
                            Session.getInstance().setClasificadorActivo(cvPrincipal);
                        }

                        // con sucursal informada, o una sola promocion, se va directo a la promocion
                        if (placeListDto.getFiltroPromocion().getSucursalId() != 0 || (placeListDto.getFiltroPromocion().getPromocionId() != 0 && ("promocion".equals(placeListDto.getGroupBy()) || placeListDto.getPlaceList().size() == 1))) {
                            // Reached when a sucursal id is set, or when a promotion id is set and
                            // either grouping is "promocion" or only one place came back; for
                            // example, "SUCURSAL 3 45" lands here. The first place is cast to
                            // Promocion.
                            Promocion promocion = (Promocion) placeListDto.getPlaceList().get(0);

                            // On tablets, a PlaceListController over the selected classifiers
                            // opens the list for this promotion. On phones, the place details
                            // screen opens with the whole result.
                            if (((ScreenManagerUbika) AbsScreenManager.getInstance()).isTablet()) {
                                if (context.getResources().getBoolean(R.bool.place_list_group_by_promo)) {
                                    PlaceListController controller = new PlaceListController(0, 0, null, placeListDto.getClasificadoresValoresSelected(), null, null);
                                    controller.goToPlaceListByPromoScreen(promocion);
                                } else {
                                    PlaceListController controller = new PlaceListController(0, 0, null, placeListDto.getClasificadoresValoresSelected(), null, null);
                                    controller.goToPlaceListByPromoScreen(promocion);
                                }
                            } else {
                                AbsScreenManager.getInstance().goToPlaceDetailsScreen(promocion, placeListDto);
                            }
                        } else {
                            // A promotion id together with the group-by-promo flag shows the
                            // grouped list. Otherwise tablets first open the filter screen for the
                            // principal classifier and wait 1500 ms before the plain list screen
                            // opens.
                            if (placeListDto.getFiltroPromocion().getPromocionId() != 0 && context.getResources().getBoolean(R.bool.place_list_group_by_promo)) {
                                AbsScreenManager.getInstance().goToPlaceListScreenGroupByPromo(placeListDto);
                            } else {
                                if (((ScreenManagerUbika) AbsScreenManager.getInstance()).isTablet()) {
                                    AbsScreenManager.getInstance().goToFilterScreen(cvPrincipal);
                                    Thread.sleep(1500);
                                }
                                AbsScreenManager.getInstance().goToPlaceListScreen(placeListDto);
                            }
                        }
                    } else {
                        // An empty result triggers no navigation, only this dialog.
                        AbsScreenManager.getInstance().showDialog("No se han encontrado resultados para su búsqueda");
                    }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected boolean shouldExecute(Action action) {

		// Returns true only when an activity other than SplashScreen is running. With no running
		// activity it relaunches the app through the package's launch intent and returns false, so
		// the action is not run now.
		Activity actual = ScreenManagerUbika.getInstance().getRunningActivity();

		if (actual == null) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(launchIntent);
            return false;
		}

		if (actual instanceof SplashScreen) {
			return false;
		}

		return true;
	}

    protected void showMessage(String title, String msg) {
        // Title and message travel as the TITLE and MESSAGE extras, and NEW_TASK lets the dialog
        // start from a non-Activity context.
        Intent pushIntent = new Intent(context, PushDialog.class);
        pushIntent.putExtra("TITLE", title);
        pushIntent.putExtra("MESSAGE", msg);
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pushIntent);
    }

}
