/*
 * Contract for an image cache that loads, saves, maintains and purges its store, reports whether
 * it and single items are available, and returns images by URL directly or through asynchronous
 * callbacks.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.ubika.listeners.WebDataCallBack;

public interface ICacheManager {
    void load() throws Exception;
    void save() throws Exception;
    void mantein() throws Exception;
    void finalize(String file);
    boolean isAvailable();
    boolean itemAvailable(String imgUrl);
    String get(String imgUrl);
    void getAsync(int requestedCode, final String imgUrl, WebDataCallBack callBack);
    void getAsync(int requestedCode, final String imgUrl, WebDataCallBack callBack, boolean fromServer);
    void saveImage(final String imgUrl, byte[] imageBytes);
    byte[] readBitMap(String imgUrl);
    void purge() throws Exception;
}
