/*
 * Delivers images by URL to IImageRequest objects, from a disk cache when one is available and
 * otherwise by downloading on a background thread. getImage registers the requester under the URL
 * in a static table shared by all instances. It then answers from cache, asks the cache to fetch
 * asynchronously, or downloads directly. In the last two cases the byte callback fans the result
 * out to every requester waiting on that URL, stores it in the cache and drops the URL entry.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.dto.GetImageAsyncVo;
import com.prirevio.core.dto.IImageRequest;
import com.prirevio.core.log.Logging;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.listeners.WebDataCallBack;
import com.prirevio.util.common.CustomThread;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ImageService extends ServiceBase implements WebDataCallBack {
    /**
     * Maps an image URL to a Vector of IImageRequest objects waiting for it; because it is static,
     * requests from different ImageService instances for one URL share a single entry.
     */
    private static Hashtable imageRequesters = new Hashtable();
    private ICacheManager iCacheManager;
    private Logging logger;

    public ImageService() {
        this.iCacheManager = Session.getInstance().getCacheManager();
        this.logger = Session.getInstance().getLoger();
    }

    /**
     * Runs the download on a CustomThread and reports the bytes to the byte callback, or an error
     * text to the String callback when memory runs out or any other exception occurs.
     */
    private void getHttpImage(final int requestedCode, final String imgUrl, final WebDataCallBack callback) {
        new CustomThread() {
            public String getThreadName() {
                return "getWebBitmap";
            }

            @Override
            public void run2() {
                try {
                    byte[] imageBytes = ImageService.this.service.getUrlBytes(imgUrl);
                    callback.callback(requestedCode, imgUrl, imageBytes);
                } catch (OutOfMemoryError e) {
                    callback.callback(imgUrl, "Exception Memoria insuficiente");
                } catch (Exception e) {
                    callback.callback(imgUrl, "Exception (" + e.getClass() + "): " + e.getMessage());
                }
            }
        }.start();
    }

    public void getImage(GetImageAsyncVo vo) {
        Vector listeners = (Vector) imageRequesters.get(vo.getImageUrl());
        if (listeners == null) {
            listeners = new Vector();
            imageRequesters.put(vo.getImageUrl(), listeners);
        }
//		aca guardo todos los datos del objeto que voy a utilizar
        listeners.addElement(vo.getImageRequest());

        if (this.iCacheManager != null && this.iCacheManager.isAvailable()) {
//			si ya esta disponible en disco, lo obtengo y lo
//			devuelvo al listener que pidio esta imagen
            if (this.iCacheManager.itemAvailable(vo.getImageUrl())) {
                // A cache hit removes the whole URL entry and then answers only this requester
                // directly.
                imageRequesters.remove(vo.getImageUrl());
                vo.getImageRequest().setImage(vo.getRequestCode(), vo.getImageUrl()
                        , this.iCacheManager.readBitMap(vo.getImageUrl()), true);
            } else {
//				si no esta disponible en disco, lo solicito
                this.iCacheManager.getAsync(vo.getRequestCode(), vo.getImageUrl(), this);
            }
//			si no quiere cache que directamente la descarge a memoria
        } else {
            getHttpImage(vo.getRequestCode(), vo.getImageUrl(), this);
        }
    }

    @Override
    public void callback(String url, String bytevalue) {
    }

    @Override
    public void callback(int code, String url, byte[] value) {
        try {
            // Each step is wrapped in its own try, so a failed lookup or requester is logged and
            // does not stop the remaining work.
            Vector listeners = null;// listeners para la imagen
            try {
                listeners = (Vector) imageRequesters.get(url);
            } catch (Exception ex) {
                this.logger.logException(ex);
            }
            boolean fall = false;
            try {
                // A null or empty payload marks the download as failed, and requesters are still
                // notified with the success flag false.
                if (value == null || value.length <= 0) {
                    fall = true;
                    this.logger.log("Falló la descarga de imágenes, callback: " + String.valueOf(value));
                }
            } catch (Exception ex) {
                this.logger.logException(ex);
            }
            if (listeners != null) {
//				por cada listener que tenga esta imagen
//				le aviso que se ha obtenido definitivamente la ruta de la imagen
                Enumeration ei = listeners.elements();
                while (ei.hasMoreElements()) {
                    try {
                        IImageRequest requester = (IImageRequest) ei.nextElement();
                        if (this.iCacheManager != null && this.iCacheManager.isAvailable()) {
//							se guarda la imagen descargada en el cache
                            this.iCacheManager.saveImage(url, value);
                        }
                        requester.setImage(code, url, value, fall == false);
                    } catch (Exception ex) {
                        this.logger.logException(ex);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The entry is removed even when no requesters were found or delivery failed, so the next
        // getImage for this URL starts a new request.
        try {
            imageRequesters.remove(url);
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }
}
