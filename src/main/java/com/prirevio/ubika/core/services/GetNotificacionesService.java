/*
 * Fetches push notifications for a program and status from the getNotificaciones web service,
 * removes those the user cleared, and caches the rest in preferences for five minutes. The inner
 * Request builds the XML body from the outer fields, and the inner Response parses each
 * notificacion element straight into the outer notificaciones list. call runs the request with
 * this object as listener, while callCached reuses the stored list while it is fresh. onSuccess is
 * the shared end point: it removes cleared notifications and writes the list back to the cache.
 */
package com.prirevio.ubika.core.services;

import com.google.gson.reflect.TypeToken;
import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.tunnel.TunnelResponse;
import com.prirevio.core.util.StringUtils;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.tbs.push.model.NotificationStatus;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.configuration.PreferencesManager;
import com.prirevio.ubika.model.Notificacion;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.configuration.PreferencesUbika;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GetNotificacionesService extends ServiceBase
{
    /**
     * Sent as the estado element of the request and reported to analytics.
     */
    protected String estado;
    protected int programa;
    public static final String ESTADO_ENVIADA = "E";
    /**
     * Filled by Response.parseNotificacion and pruned in onSuccess; parsing appends to whatever
     * the list already holds.
     */
    public List<Notificacion> notificaciones;


    public class Response
        extends com.prirevio.ubika.core.ws.Response
    {
        @Override
        public void parseResult(KXmlParser parser)
        {
            // Any result other than "0", including a missing one, aborts parsing with a
            // RuntimeException that carries the service's error description.
            super.parseResult(parser);

            if (!"0".equals(this.wsRes))
            {
                throw new RuntimeException(this.wsErrDesc);
            }
        }


        /**
         * Walks every event up to END_DOCUMENT and hands each notificacion start tag to
         * parseNotificacion; the parser's checked exceptions are rethrown as runtime ones.
         */
        @Override
        protected void parseResponseBody(KXmlParser bodyParser)
        {
            try
            {
                while (true)
                {
                    int evType = bodyParser.next();

                    if (evType == KXmlParser.END_DOCUMENT)
                    {
                        break;
                    }

                    if (evType == KXmlParser.START_TAG && bodyParser.getName().equals("notificacion"))
                    {
                        parseNotificacion(bodyParser);
                    }
                }
            }
            catch (XmlPullParserException e)
            {
                throw new RTXmlPullParserException(e);
            }
            catch (IOException e)
            {
                throw new RTIOException(e);
            }
        }


        /**
         * Consumes events up to the closing notificacion tag and skips unrecognized child tags;
         * the object is appended to the outer list even if no field was set.
         */
        private void parseNotificacion(KXmlParser parser)
            throws IOException, XmlPullParserException
        {
            Notificacion notificacion = new Notificacion();

            while (true)
            {
                int evType = parser.next();

                if (evType == KXmlParser.END_TAG && parser.getName().equals("notificacion"))
                {
                    break;
                }

                if (evType == KXmlParser.START_TAG)
                {
                    if (parser.getName().equals("id"))
                    {
                        notificacion.setId(parser.nextText());
                    }
                    else if (parser.getName().equals("descripcion"))
                    {
                        notificacion.setDescription(parser.nextText());
                    }
                    else if (parser.getName().equals("enviadaFecha"))
                    {
                        // enviadaFecha and enviadaMinutos each call setEnviada with the other
                        // argument null, so the setter receives the two values separately.
                        notificacion.setEnviada(parser.nextText(), null);
                    }
                    else if (parser.getName().equals("enviadaMinutos"))
                    {
                        notificacion.setEnviada(null, parser.nextText());
                    }
                    else if (parser.getName().equals("dias"))
                    {
                        notificacion.dias = (parser.nextText());
                    }
                    else if (parser.getName().equals("accion"))
                    {
                        notificacion.setActionUnparsed(parser.nextText());
                    }
                    else if (parser.getName().equals("estado"))
                    {
                        notificacion.setStatus(NotificationStatus.byCode(parser.nextText()));
                    }
                    else if (parser.getName().equals("imagenGrande"))
                    {
                        notificacion.setImageBig(parser.nextText());
                    }
                }
            }

            GetNotificacionesService.this.notificaciones.add(notificacion);
        }
    }


    public class Request
        extends com.prirevio.ubika.core.ws.Request
    {
        @Override
        protected String getServiceName()
        {
            return "getNotificaciones";
        }


        @Override
        protected String getServiceId()
        {
            return "52";
        }


        /**
         * The body holds the device token, the program number and the status, in that order.
         */
        @Override
        protected String getRequestBody()
        {
            StringBuffer sb = new StringBuffer();
            StringUtils.appendElement(sb, "token", TunnelDescriptor.device.token);
            StringUtils.appendIntElement(sb, "programa", GetNotificacionesService.this.programa);
            StringUtils.appendElement(sb, "estado", GetNotificacionesService.this.estado);
            return sb.toString();
        }
    }


    public GetNotificacionesService(int programa, String estado)
    {
        this.programa = programa;
        this.estado = estado;
        // Starting with an empty list lets onSuccess and isAllOpen iterate before any response
        // arrives.
        this.notificaciones = new ArrayList<Notificacion>();
    }


    public GetNotificacionesService(String estado)
    {
        this(TunnelDescriptor.timeout, estado);
    }


    public void call()
    {
        Request req = new Request();
        Response res = new Response();

        // Registering this object makes the overridden onSuccess below run once the response is
        // parsed.
        service.setWsListener(this);

        service.initAnalytics("getNotificaciones", "Catalogo", req.getVersion());
        service.executeAsync(req, res);
    }


    public void callCached()
    {
        PreferencesManager preferences = Session.getInstance()
            .getPreferences();

        Date cacheDate = preferences.getDate("NOTIFICATIONS_CACHE_DATE");

        // A missing date sends the request right away.
        if (cacheDate == null)
        {
            call();
            return;
        }

        // Try to fetch the info from cache
            Calendar cacheExpirationDate = Calendar.getInstance();
            cacheExpirationDate.setTime(cacheDate);
            // The cache stays valid for five minutes: if it was stored at minute 0, a call at
            // minute 4 uses the cache and a call at minute 6 requests again.
            cacheExpirationDate.add(Calendar.MINUTE, 5);

            if (Calendar.getInstance().after(cacheExpirationDate))
            {
                call();
                return;
            }

           
            // The cached list replaces the current one; onSuccess(null) then filters and stores it
            // again, keeping the original cache date.
            notificaciones = (List<Notificacion>)preferences.getObject("NOTIFICATIONS_CACHE", new TypeToken<ArrayList<Notificacion>>(){}.getType());
            onSuccess(null);
       
    }


    /**
     * Returns true when every notification is opened, which includes an empty list.
     */
    public boolean isAllOpen()
    {
        for (Notificacion notificacion : this.notificaciones)
        {
            if (!notificacion.isOpened())
            {
                return false;
            }
        }

        return true;
    }


    @Override
    public void onSuccess(final TunnelResponse response)
    {
        super.onSuccess(response);
        // The analytics count is taken before cleared notifications are removed.
        AnalyticsUbika.getInstance().pushGet(this.estado, this.notificaciones.size());
        PreferencesUbika preferences = (PreferencesUbika)Session
                .getInstance()
                .getPreferences(); 

        //Intento limpiar las notificaciones ocultadas por el usuario en la vista detalle
        List<String> notificationsCleared = preferences.getNotificationsCleared();
        Iterator nIt = notificaciones.iterator();

        while(nIt.hasNext()){
          Notificacion notificacion = (Notificacion)nIt.next();

          // Matching is by notification id against the ids stored as cleared.
          if (notificationsCleared.contains(notificacion.getId())){
              nIt.remove();
          }
        }

        preferences.set("NOTIFICATIONS_CACHE", notificaciones);
        // Skipping this for null responses keeps the five-minute window from sliding forward on
        // each cached read.
        if (response != null)
        {
            preferences.set("NOTIFICATIONS_CACHE_DATE", new Date());
        }
    }
}
