/*
 * Keeps push state in a private SharedPreferences file: opt-in flags, tokens, the last opened id
 * and the current notification. Each setter commits synchronously before returning. The
 * notification is stored twice, as separate string keys plus a Gson JSON copy under
 * "NOTIFICATION". getNotification uses only the ID key to decide whether one exists and returns
 * the JSON copy.
 */
package com.prirevio.tbs.push.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prirevio.tbs.push.model.Notification;

import java.util.Date;

public class PushPreferencesDAO {
    private SharedPreferences prefs;

    public PushPreferencesDAO(Context context) {
        prefs = context.getSharedPreferences("PushPreferencesDAO", Context.MODE_PRIVATE);
        // The first construction writes Initialized and User.OptIn=true once; later instances
        // leave existing values alone.
        initDefaults();
    }

    private Date getDate(String key) {
        // 0 is the absent marker, so a stored date at epoch millis 0 reads back as null.
        Long millis = prefs.getLong(key, 0);
        return millis != 0 ? new Date(millis) : null;
    }

    private String getString(String key) {
        return prefs.getString(key, null);
    }

    private void initDefaults() {
        if (!prefs.contains("Initialized")) {
            prefs.edit()
                    .putBoolean("Initialized", true)
                    .putBoolean("User.OptIn", true)
                    .commit();
        }
    }

    /**
     * Removing the key on null makes getDate return null afterwards.
     */
    private void putDate(String key, Date value) {
        if (value != null) {
            putLong(key, value.getTime());
        } else {
            prefs.edit().remove(key).commit();
        }
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public boolean getLastServerOptIn() {
        // Stays false until a server opt-in answer has been saved.
        return prefs.getBoolean("Last.Server.OptIn", false);
    }

    public String getLastServerToken() {
        return prefs.getString("Last.Server.Token", null);
    }

    public Notification getNotification() {
        // A non-null Notification.ID gates the lookup. The returned object is decoded from the
        // JSON kept under "NOTIFICATION", so it also carries buttons, images and status.
        if (getString("Notification.ID") != null) {
            Notification notification = new Notification(getString("Notification.ID"),
                    getString("Notification.Action"),
                    getString("Notification.Value"),
                    getString("Notification.Type"));
            notification.setExpiration(getDate("Notification.Expiration"));

            /**
             * Recupera una notificación completa
             */
            return (Notification) getObject("NOTIFICATION", Notification.class);

        } else {
            return null;
        }
    }

    /**
     * Recupera un objeto pasado como String a traves de Gson
     * @param key
     * @param cls
     * @return
     */
    public Object getObject(String key, Class<?> cls){
        // A missing key yields "", and Gson decodes empty input to null.
        String savedObject = prefs.getString(key, "");
        Gson gson = new Gson();

        return gson.fromJson(savedObject, cls);
    }

    public boolean isUserOptIn() {
        // Defaults to true, matching the value initDefaults writes.
        return prefs.getBoolean("User.OptIn", true);
    }

    public String getUserTokenGcm() {
        return prefs.getString("User.Token.GCM", null);
    }

    /**
     * Toma cualquier objeto y coloca clave y valor en sharedPreferences escrito como String a traves de Gson
     * @param key
     * @param obj
     */
    public void putObject(String key, Object obj) {
        Gson gson = new Gson();
        // Gson serializes the object's fields by reflection into a JSON string.
        String jsonObj = gson.toJson(obj);
        prefs.edit().putString(key, jsonObj).commit();
    }


    /**
     * Guarda el ID de la última notificación abierta. No es la misma que "NOTIFICATION"
     * @param lastNotificationId
     */
    public void setLastNotificationId(String lastNotificationId){
        prefs.edit().putString("Last.Notification.Id", lastNotificationId).commit();
    }

    public void setLastServerOptIn(boolean optIn) {
        prefs.edit().putBoolean("Last.Server.OptIn", optIn).commit();
    }

    public void setLastServerToken(String token) {
        prefs.edit().putString("Last.Server.Token", token).commit();
    }

    public void setNotification(Notification notification) {
        // Writing null via putString removes those keys, so getNotification returns null
        // afterwards even though the "NOTIFICATION" JSON is left in place.
        if(notification == null) {
            /**
             * Setea los datos simples con la notificación vacía
             */
            prefs.edit()
                    .putString("Notification.ID", null)
                    .putString("Notification.Action", null)
                    .putString("Notification.Value", null)
                    .putString("Notification.Type", null)
                    .commit();
            putDate("Notification.Expiration", null);

        } else {
            /**
             * Setea los datos simples de la notificación
             */
            prefs.edit()
                    .putString("Notification.ID", notification.getId())
                    .putString("Notification.Action", notification.getAction().toString())
                    .putString("Notification.Value", notification.getValue())
                    .putString("Notification.Type", notification.getType())
                    .commit();
            putDate("Notification.Expiration", notification.getExpiration());

            /**
             * Guarda toda la notificación
             */
            putObject("NOTIFICATION", notification);
        }
    }

    public void setUserOptIn(boolean optIn) {
        prefs.edit().putBoolean("User.OptIn", optIn).commit();
    }

    public void setUserTokenGcm(String token) {
        prefs.edit().putString("User.Token.GCM", token).commit();
    }
}
