/*
 * Lets the filter screen start a promotions search and read its configured labels and classifier
 * tree. Each public method hands its work to a private inner controller. A search flows from
 * goToPlaceList to doGoToPlaceList, which builds a PromocionesService request, registers the inner
 * controller as its listener and shows the loading screen. The outcome comes back through
 * onSuccess or onFailed, which close that screen and then either navigate or show a dialog. The
 * field filter and sort order are stored through setters and reused by every later search, so set
 * them before calling goToPlaceList.
 */
package com.prirevio.ubika.controllers;

import com.prirevio.core.controllers.ControllerBase;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.ubika.core.services.ClasificadoresService;
import com.prirevio.ubika.core.services.PromocionesService;
import com.prirevio.ubika.core.ws.PromocionesV2Request;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.screenmanager.AbsScreenManager;
import com.prirevio.ubika.util.location.Position;
import com.prirevio.util.ui.tree.Model;

import java.util.Vector;

public class FilterController {

    /**
     * Shown in a dialog by onSuccess when a search comes back with no promotions.
     */
    public static final String MSG_BUSQUEDA_EMPTY = "No se han encontrado resultados para su búsqueda";
    /**
     * A single inner instance holds the field filter and sort order, which persist across every
     * search this controller starts.
     */
    private InternalFilterController internalFilterController = new InternalFilterController();

    /**
     * doGoToPlaceList maps these grouping codes to "promocion", "valor" and "cv". Any other value,
     * including 0, sends a null grouping.
     */
    public static final int GROUP_BY_PROMOCION = 1;
    public static final int GROUP_BY_VALOR = 2;
    public static final int GROUP_BY_CV = 3;

    public void goToPlaceList(String searchText, Vector clasificadores, Position position){
        // groupBy 0 matches none of the GROUP_BY constants, so this overload searches with no
        // grouping.
        internalFilterController.doGoToPlaceList(searchText, clasificadores, position, 0);
    }

    public void goToPlaceList(String searchText, Vector clasificadores, Position position, int groupBy){
        internalFilterController.doGoToPlaceList(searchText, clasificadores, position, groupBy);
    }

    public boolean getMyLocationDefaultTrue(boolean defaultValue) {
        return internalFilterController.getMyLocationDefaultTrue(defaultValue);
    }

    public String getSearchHint(ClasificadorValor clasificadorValor, String defaultValue){
        return internalFilterController.getTextFind(clasificadorValor, defaultValue);
    }

    public String getSearchLabel(ClasificadorValor clasificadorValor, String defaultValue){
        return internalFilterController.getLabelFind(clasificadorValor, defaultValue);
    }

    public String getTreeLabel(ClasificadorValor clasificadorValor, String defaultValue){
        return internalFilterController.getTreeLabel(clasificadorValor, defaultValue);
    }

    public Model getTreeModel(ClasificadorValor clasificadorValor){
        return internalFilterController.doGetTree(clasificadorValor);
    }

    /**
     * Kept for all later searches until it is replaced. While it is null, the service keeps its
     * own field filter.
     */
    public void setFieldsFilterToRequest(PromocionFieldsFilterToRequest fieldsFilterToRequest) {
        this.internalFilterController.setFieldsFilterToRequest(fieldsFilterToRequest);
    }

    /**
     * Stored as given and passed to every later search. It is null until the first call.
     */
    public void setOrderBy(String[] orderBy){
        internalFilterController.setOrderBy(orderBy);
    }

    /**
     * Also acts as the DtoListener for the searches it starts, so results come back to its
     * onSuccess and onFailed.
     */
    private class InternalFilterController extends ControllerBase implements DtoListener {

        private static final String CV = "cv";
        private static final String VALOR = "valor";
        private static final String PROMOCION = "promocion";

        private PromocionFieldsFilterToRequest fieldsFilterToRequest;

        private String[] orderBy;


        protected void doGoToPlaceList(String searchText, Vector clasificadoresValores, Position position, int groupBy) {

            // A new service is built for each search, so the request picks up the filter and order
            // current at call time.
            PromocionesService promocionesService = new PromocionesService();
            if (this.fieldsFilterToRequest != null) {
                promocionesService.setFieldsFilterToRequest(this.fieldsFilterToRequest);
            }

            PromocionesV2Request.FiltroPromocion filtroPromocion = new PromocionesV2Request.FiltroPromocion();
            filtroPromocion.setSearchText(searchText);

            // For example, groupBy 2 gives "valor", while an unknown code leaves this null.
            String groupByString = null;
            switch(groupBy){
                case GROUP_BY_CV: groupByString = CV;
                break;
                case GROUP_BY_VALOR: groupByString = VALOR;
                break;
                case GROUP_BY_PROMOCION: groupByString = PROMOCION;
                break;
            }
            // Page number is always 1 here.
            promocionesService.setListener(this);
            // The listener is registered before the request is sent so that the callback has a
            // target.
            promocionesService.getPromociones(position, filtroPromocion,clasificadoresValores,1, groupByString, orderBy);
            // The matching close happens in onSuccess or onFailed.
            AbsScreenManager.getInstance().showLoadingScreen();
        }

        public String getLabelFind(ClasificadorValor clasificadorValor, String defaultValue) {
            // Without a classifier, id -1 is used for the lookup, and defaultValue is returned
            // when nothing is configured.
            return ConfigurationManager.getInstance().getValue("FilterScreen.LabelFind", clasificadorValor != null?clasificadorValor.getId():-1, defaultValue);
        }

        public boolean getMyLocationDefaultTrue(boolean defaultValue) {
            return ConfigurationManager.getInstance().getBooleanValue("FilterScreen.MyLocation.DefaultTrue", defaultValue);
        }

        public String getTextFind(ClasificadorValor clasificadorValor, String defaultValue) {
            return ConfigurationManager.getInstance().getValue("FilterScreen.TextFind", clasificadorValor != null?clasificadorValor.getId():-1, defaultValue);
        }

        public String getTreeLabel(ClasificadorValor clasificadorValor, String defaultValue) {
            // First tries the key for this classifier's id. If there is no classifier or no value,
            // the next line falls back to the plain key with defaultValue.
            String treeLabel = clasificadorValor != null?ConfigurationManager.getInstance().getValue("FilterScreen.Tree.Label", clasificadorValor.getId()):null;
            return treeLabel == null ? ConfigurationManager.getInstance().getValue("FilterScreen.Tree.Label", defaultValue) :treeLabel;
        }

        protected Model doGetTree(ClasificadorValor clasificadorValor) {
            ClasificadoresService clasificadoresService = new ClasificadoresService();
            // A new service is built on every call, and the tree is built fresh from the given
            // classifier.
            return clasificadoresService.getTreeModel(clasificadorValor, false);
        }

        /** DtoListener Implementation **/

        @Override
        public void onFailed(String error) {
            // The error dialog is shown before the loading screen is closed.
            AbsScreenManager.getInstance().showDialog(error);
            AbsScreenManager.getInstance().closeLoadingScreen();
        }

        @Override
        public void onSuccess(Dto dto) {
            AbsScreenManager.getInstance().closeLoadingScreen();
            // Assumes the service delivers a PlaceListDto. Any other Dto type would throw
            // ClassCastException.
            PlaceListDto placeListDto = (PlaceListDto)dto;
            // Opens the place list only when promotions came back. Otherwise the empty-search
            // message is shown.
            if(placeListDto.tienePromociones()){
                AbsScreenManager.getInstance().goToPlaceListScreen(placeListDto);
            }  else {
                AbsScreenManager.getInstance().showDialog(MSG_BUSQUEDA_EMPTY);
            }
            // Analytics are recorded for both empty and non-empty results.
            AnalyticsUbika.getInstance().promosSearch(placeListDto);
        }

        public void setFieldsFilterToRequest(PromocionFieldsFilterToRequest fieldsFilterToRequest) {
            this.fieldsFilterToRequest = fieldsFilterToRequest;
        }

        public void setOrderBy(String[] orderBy) {
            this.orderBy = orderBy;
        }
    }
}
