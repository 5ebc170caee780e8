/*
 * Keeps byte arrays in an in-memory map keyed by string and hands them to callers, either directly
 * or through a callback. getAsync answers a cached entry at once on the caller's thread. Otherwise
 * it starts a background thread that downloads the bytes and reports either the result or an error
 * message through the same callback. Entries enter the map only through saveImage, and the
 * download path does not store what it fetches. The lifecycle methods load, save, mantein, purge
 * and finalize have empty bodies, and get returns null.
 */
package com.prirevio.ubika.platform.cache;

import com.prirevio.ubika.core.services.ICacheManager;
import com.prirevio.ubika.listeners.WebDataCallBack;
import com.prirevio.ubika.platform.connection.WsConnectionImpl;
import com.prirevio.util.common.CustomThread;

import java.util.HashMap;

public class CacheManager implements ICacheManager {


    /**
     * Only isAvailable reads this and only setAvailable changes it; it starts as true.
     */
    private boolean available=true;

    /**
     * Keys are whatever string callers pass as urlhash or url; values are stored exactly as given
     * to saveImage.
     */
    private volatile HashMap<String, byte[]> cacheImage = new HashMap<String, byte[]>();

    public CacheManager() {

    }

    @Override
    public byte[] readBitMap(String urlhash) {
        // A missing key yields an empty array instead of null, so callers can test for length
        // zero.
        byte[] cacheImageResult=new byte[0];
        if(cacheImage.containsKey(urlhash)){
            cacheImageResult=cacheImage.get(urlhash);
        }
        return cacheImageResult;
    }

    @Override
    public void getAsync(final int i, final String s, WebDataCallBack webDataCallBack) {
        // Delegates with the flag set to true, though the four-argument overload never reads that
        // flag.
        getAsync(i,s,webDataCallBack,true);
    }

    /**
     * The callback fires on the new thread, not the caller's: a success uses the three-argument
     * callback, and a failure uses the two-argument one with a text message.
     */
    private void getHttpImage(final int i, final String url,final WebDataCallBack callback) {
        CustomThread ct = new CustomThread() {

            @Override
            public void run2() {
                try {
                    byte[] result = new WsConnectionImpl().getUrlBytes(url);
                    callback.callback(i, url, result);
                } catch (OutOfMemoryError e) {
                    callback.callback(url, "Exception Memoria insuficiente");
                } catch (Exception e) {
                    callback.callback(url, "Exception (" + e.getClass() + "): " + e.getMessage());
                }
            }

            @Override
            public String getThreadName() {
                return "getWebBitmap";
            }

        };

        ct.start();

    }

    @Override
    public void getAsync(int i, String url, WebDataCallBack webDataCallBack, boolean b) {
        // Serve from the in-memory cache when present, otherwise download
        if (cacheImage.containsKey(url)) {
            // A cache hit calls back synchronously, before getAsync returns.
            webDataCallBack.callback(i, url, cacheImage.get(url));
        } else {
            // Downloaded bytes are not added to cacheImage here; later hits need a separate
            // saveImage call.
            getHttpImage(i,url,webDataCallBack);
        }
    }

    @Override
    public void saveImage(String urlhash, byte[] cacheImageResult) {
        // Replaces any earlier entry under the same key.
        cacheImage.put(urlhash,cacheImageResult);
    }



    @Override
    public boolean itemAvailable(String url) {
        return cacheImage.containsKey(url);
    }

    @Override
    public void load() throws Exception {

    }

    @Override
    public void save() throws Exception {

    }

    @Override
    public void mantein() throws Exception {

    }

    @Override
    public void purge() throws Exception {

    }

    @Override
    public void finalize(String url) {

    }

    @Override
    public String get(String url) {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
