/*
 * Lets the main screen load featured promotions, the main classifiers and images, and move to the
 * filter or detail screens. Most calls go through a private inner controller. For featured
 * promotions, a new PromocionesService gets an anonymous DtoListener that unwraps the PlaceListDto
 * and passes the request id and place list on to the caller's PromocionListener.
 */
package com.prirevio.ubika.controllers;

import com.prirevio.core.controllers.ControllerBase;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.dto.DtoListener;
import com.prirevio.core.dto.GetImageAsyncVo;
import com.prirevio.core.dto.IImageRequest;
import com.prirevio.ubika.core.services.ClasificadoresService;
import com.prirevio.ubika.core.services.ImageService;
import com.prirevio.ubika.core.services.PromocionesService;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.listeners.PromocionListener;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.screenmanager.AbsScreenManager;

import java.util.Vector;

public class MainController extends ControllerBase {
    
    private InternalMainController internalMainController= new InternalMainController();
    

    /**
     * Passes a null order, which the inner controller replaces with {"valor"}.
     */
    public void getPromocionesDestacadas(int promoXclas, String[] filters, PromocionListener listener) {
        internalMainController.getPromocionesDestacadas(promoXclas, filters, listener, null);
    }

    public void getPromocionesDestacadas(int promoXclas, String[] filters, String orderBy[], PromocionListener listener) {
        internalMainController.getPromocionesDestacadas(promoXclas, filters, listener, orderBy);
    }

    public Vector getClasificadoresPrincipales() {
        return internalMainController.getClasificadoresPrincipales();
    }

    public void getImage(String imageUrl, IImageRequest imageRequest) {
        internalMainController.getImage(imageUrl, imageRequest);        
    }
    
    public void goToPlaceDetailScreen(Promocion promocion) {
        // Goes straight to the screen manager with null as the second argument.
        AbsScreenManager.getInstance().goToPlaceDetailsScreen(promocion, null);
    }
    
    public void goToFilterScreen(ClasificadorValor clasificadorValor) {
        internalMainController.goToFilterScreen(clasificadorValor);
    }
    
    private class InternalMainController extends ControllerBase {

        public Vector getClasificadoresPrincipales() {
            return new ClasificadoresService().getClasificadoresPrincipales();
        }

        public void getImage(String imageUrl, IImageRequest imageRequest) {
            ImageService imageService = new ImageService();
            // The URL and the caller's imageRequest callback travel together in one
            // GetImageAsyncVo.
            GetImageAsyncVo getImageAsyncVo = new GetImageAsyncVo(imageUrl, imageRequest);
            imageService.getImage(getImageAsyncVo);

        }

        /**
         * listener is final so that the anonymous DtoListener below can capture it.
         */
        public void getPromocionesDestacadas(int promoXclas, String[] filters, final PromocionListener listener, String orderBy []) {
            PromocionesService promocionesService = new PromocionesService();
            // With no order given, for example through the four-argument public overload, results
            // are sorted by "valor".
            if(orderBy == null)
                orderBy = new String[]{"valor"};
            // The listener has to be set before getPromociones so that the result has somewhere to
            // go.
            promocionesService.setListener(new DtoListener() {

                @Override
                public void onFailed(String error) {
                    listener.onFailed(error);
                }

                @Override
                public void onSuccess(Dto dto) {
                    PlaceListDto placeListDto = (PlaceListDto)dto;
                    // The third argument is always true on this path.
                    listener.onSuccess(placeListDto.getRequestId(), placeListDto.getPlaceList(), true);
                }
            });
            promocionesService.getPromociones(promoXclas, filters, orderBy);

        }
        
        public void goToFilterScreen(ClasificadorValor clasificadorValor){
            AbsScreenManager.getInstance().goToFilterScreen(clasificadorValor);
        }
        
    }
}
