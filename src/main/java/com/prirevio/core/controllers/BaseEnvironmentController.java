/*
 * Builds the selectable server environments. Each one is an EnvironmentUbika holding a tunnel and
 * a catalog ServiceEnvironment, and a development flag picks their URLs. getAllEnvironments lists
 * development first, then production, then any extras from the subclass. The names come from
 * Android string resources read through the context field. Subclasses decide which Environment
 * value is active.
 */
package com.prirevio.core.controllers;

import android.content.Context;

import com.prirevio.ubika.model.EnvironmentUbika;
import com.prirevio.ubika.model.ServiceEnvironment;
import com.prirevio.ubika.platform.R;

import java.util.ArrayList;

    public abstract class BaseEnvironmentController extends ControllerBase {

    public enum Environment{
        DESARROLLO,
        PRODUCCION
    }
    /**
     * Must be assigned before getDevelopmentEnvironment, getProductionEnvironment or
     * getAllEnvironments is called, because they read string resources through it and otherwise
     * throw NullPointerException.
     */
    public Context context;

    /**
     * Each environment gets a fresh list with the tunnel service at index 0 and the catalog
     * service at index 1.
     */
    private EnvironmentUbika createEnvironment(String environmentName, boolean isDev){
        EnvironmentUbika env = new EnvironmentUbika();
        env.name = environmentName;
        env.serviceEnvironmentList = new ArrayList<ServiceEnvironment>();
        env.serviceEnvironmentList.add(createTunnelService(isDev));
        env.serviceEnvironmentList.add(createCatalogService(isDev));
        return env;
    }

    public EnvironmentUbika getDevelopmentEnvironment(){
        return createEnvironment(context.getString(R.string.environment_desarrollo), true);
    }

    public EnvironmentUbika getProductionEnvironment(){
        return createEnvironment(context.getString(R.string.environment_produccion), false);
    }

    public ServiceEnvironment createCatalogService(boolean isDev){
        String urlCatalog;
        if(isDev){
            urlCatalog = "http://dev.shopfront.example/WsTunnel/catalogo";
        }else{
            urlCatalog = "http://prod.shopfront.example/WsTunnel/catalogo";
        }
        return new ServiceEnvironment("Catalogo", urlCatalog, null);
    }

    /**
     * May return null or an empty list, in which case getAllEnvironments adds nothing after the
     * two built-in entries.
     */
    public abstract ArrayList getExtraEnvironments();

    public ArrayList getAllEnvironments(){
        ArrayList result = new ArrayList();
        result.add(getDevelopmentEnvironment());
        result.add(getProductionEnvironment());
        // The subclass method runs again for each check and for the add, so up to three times per
        // call.
        if(getExtraEnvironments()!=null && !getExtraEnvironments().isEmpty()){
            result.addAll(getExtraEnvironments());
        }
        return result;
    }

    /**
     * With isDev false the tunnel URL uses https, while the catalog URL is plain http in both
     * cases.
     */
    public ServiceEnvironment createTunnelService(boolean isDev){
        String urlTunnel = "";
        if(isDev){
            urlTunnel = "http://dev.shopfront.example/WsTunnel/tunnel";
        }else{
            urlTunnel = "https://prod.shopfront.example/WsTunnel/tunnel";
        }
        return new ServiceEnvironment("Tunnel", urlTunnel, null);
    }

    public abstract Environment getEnvironment();
}
