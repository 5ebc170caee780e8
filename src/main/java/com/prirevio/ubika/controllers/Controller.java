package com.prirevio.ubika.controllers;

import com.prirevio.ubika.business.Session;

public class Controller {
    /**
     * Sale de la aplicacion, guardando los datos
     * de cache online
     */
    public void exit(){
        // Guardamos data en online cache
        try {
            // Cache save runs first so a failure here is only logged and the session is still
            // cleared below.
            Session.getInstance().getCacheManager().save();
        } catch (Exception e){
            e.printStackTrace();
            System.out.println("No se pudo grabar la cache " + e.getMessage());
        }
        //Borramos la informacion de la sesion
        Session.getInstance().clear();
    }
}
