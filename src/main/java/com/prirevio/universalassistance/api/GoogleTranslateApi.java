/*
 * Fetches the list of supported languages and translates text through HTTP endpoints whose base
 * URL and key come from Config objects in DataStore. Both lookups build their URL on the caller's
 * thread, then download and parse JSON with Gson on a new thread. Results and errors reach a
 * listener through notify methods that re-post themselves to the main looper, so callbacks arrive
 * on the main thread. A null listener gets no callback. translateText also writes its outcome to
 * TranslateFragment.sharedTag.
 */
package com.prirevio.universalassistance.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Language;
import com.prirevio.universalassistance.model.Config;
import com.prirevio.universalassistance.ui.fragments.TranslateFragment;
import com.prirevio.universalassistance.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;

public class GoogleTranslateApi {

   private final String API_URL_LANGUAGES = "https://services.example/prod/app/translate/languages?key=";
   private final String API_URL_TRANSLATE_TEXT = "https://services.example/prod/app/translate/translate?key=";

   private Context context;

   /**
    * Built eagerly at class load; the instance keeps no per-call state, so one object serves all
    * callers.
    */
   private static GoogleTranslateApi ourInstance = new GoogleTranslateApi();

   public static GoogleTranslateApi getInstance() {
      return ourInstance;
   }

   private GoogleTranslateApi() {

   }


   public interface GetLanguagesListener {

      void onGetLanguagesSuccess(ArrayList<Language> arrayLanguages);

      void onGetLanguagesFail(Exception e);
   }

   /**
    * Fails through the listener, never by throwing: synchronous errors reach the outer catch, and
    * background ones reach the thread's catch.
    */
   public void getLanguages(final Context context, final GetLanguagesListener listener) {

      try {
         // A missing config makes config null, and the resulting exception is caught by the
         // outer catch and reported to the listener.
         Config config = (Config) DataStore.getInstance().getObject("translateLanguaje_key", Config.class);

         String conf = config.getConfig();
         // The target language comes from a string resource, so it follows the resources chosen
         // for the current configuration.
         final String targetLanguage = context.getString(R.string.language_target);
         // The stored config value is Base64 text and is decoded into the key placed in the URL.
         String likeKey = Utils.decodeBase64(conf);
         // With config URL U, decoded key K and target T, the request is UK=&target=T.
         final String url = config.getConfigURL() + likeKey + "=" + "&target=" + targetLanguage;

         // Each call starts a fresh thread, and nothing here cancels it.
         new Thread() {
            public void run() {
               try {
                  Downloader downloader = new Downloader();
                  String jsonData = downloader.downloadURLBlocking(url);
                  Gson gson = new Gson();
                  Language.LanguageResult languageResult = gson.fromJson(jsonData, Language.LanguageResult.class);
                  // If the language wrapper is missing this throws and the fail path runs; a
                  // missing languages list passes null to the success callback.
                  ArrayList<Language> arrayLanguages = languageResult.languageWraperr.languages;

                  notifyGetLanguagesSuccess(listener,arrayLanguages);

               } catch (Exception e) {
                  // A download or parse failure is logged and reported through onGetLanguagesFail.
                  onLanguagesDownloadFailed();
                  notifyGetLanguagesFail(listener, e);
               }
            }
         }.start();

      }catch (Exception e){
         notifyGetLanguagesFail(listener, e);
      }
   }

   private void notifyGetLanguagesSuccess(final GetLanguagesListener listener, final ArrayList<Language> arrayLanguages) {
      if (listener == null)
         return;

      // Off the main thread, the method posts a copy of this call to the main looper and returns;
      // the re-run then passes this check and calls the listener.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
               notifyGetLanguagesSuccess(listener, arrayLanguages);
            }
         });
         return;
      }

      // A listener exception is logged, not rethrown, so it cannot crash the main thread.
      try {
         listener.onGetLanguagesSuccess(arrayLanguages);
      } catch (Exception e) {
         Log.e("CertisurSDK.notifyDownloadFailed: " + e);
      }
   }

   private void onLanguagesDownloadFailed() {
      Log.d("on failed");
   }

   /**
    * Same main-thread hand-off as notifyGetLanguagesSuccess.
    */
   private void notifyGetLanguagesFail(final GetLanguagesListener listener, final Exception error) {
      if (listener == null)
         return;

      if (Looper.myLooper() != Looper.getMainLooper()) {
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
               notifyGetLanguagesFail(listener, error);
            }
         });
         return;
      }

      try {
         listener.onGetLanguagesFail(error);
      } catch (Exception e) {
         Log.e("CertisurSDK.notifyGetLanguagesFail: " + e);
      }
   }


   public interface TranslateListener {

      void onTranslateSuccess(String translate);

      void onTranslateFail(Exception e);
   }

   public void translateText(final Context context, final String text, String idSource, String idTarget, final TranslateListener listener) {

      try {

         // Uses a different DataStore key than getLanguages; a missing config throws here and ends
         // in the outer catch.
         Config config = (Config) DataStore.getInstance().getObject("translate_key", Config.class);
         String conf = config.getConfig();
         String likeKey = Utils.decodeBase64(conf);

         // Encode the whole query value so characters like '&' or '#' do not break the request; spaces stay as %20
         final String itemTextChanged = URLEncoder.encode(text, "UTF-8").replace("+", "%20");
         // Example: text "a b&c" encodes to "a+b%26c" and then to "a%20b%26c"; idTarget and
         // idSource are appended without encoding.
         final String url = config.getConfigURL()+likeKey + "&q="+itemTextChanged+"&target="+idTarget+ "&source=" + idSource;

         new Thread() {
            public void run() {
               try {
                  Downloader downloader = new Downloader();
                  String jsonData = downloader.downloadURLBlocking(url);
                  Gson gson = new Gson();
                  TranslateResult translateResult = gson.fromJson(jsonData, TranslateResult.class);
                  // Only the first translation is used; an empty list throws and reports failure.
                  String translateText = translateResult.translateWrapper.translates.get(0).translateText;

                  // Html.fromHtml turns markup and entities in the returned text into plain
                  // characters, e.g. "&amp;" into "&".
                  translateText = Html.fromHtml(translateText).toString();
                  // The translation is also written to a static field on TranslateFragment. Errors
                  // go there too, and to onTranslateFail.
                  TranslateFragment.sharedTag = "sisi " + translateText;

                  notifyTranslateSuccess(listener,translateText);

               } catch (Exception e) {
                  TranslateFragment.sharedTag = e.toString();
                  notifyTranslateFail(listener, e);
               }
            }
         }.start();
      } catch (Exception e) {
         TranslateFragment.sharedTag = e.toString();
         notifyTranslateFail(listener, e);
      }
   }

   /**
    * Same hand-off as the other notify methods: re-post to the main looper if needed, then call
    * the listener and log any exception it throws.
    */
   private void notifyTranslateFail(final TranslateListener listener, final Exception error) {
      if (listener == null)
         return;

      if (Looper.myLooper() != Looper.getMainLooper()) {
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
               notifyTranslateFail(listener, error);
            }
         });
         return;
      }

      try {
         listener.onTranslateFail(error);
      } catch (Exception e) {
         Log.e("CertisurSDK.notifyTranslateFail: " + e);
      }
   }

   /**
    * Mirrors notifyTranslateFail for the success callback.
    */
   private void notifyTranslateSuccess(final TranslateListener listener, final String translatedText) {
      if (listener == null)
         return;

      if (Looper.myLooper() != Looper.getMainLooper()) {
         new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
               notifyTranslateSuccess(listener,translatedText);
            }
         });
         return;
      }

      try {
         listener.onTranslateSuccess(translatedText);
      } catch (Exception e) {
         Log.e("CertisurSDK.notifyDownloadFailed: " + e);
      }
   }

   /**
    * TranslateResult, TranslateWrapper and Translate mirror a response shaped
    * {"data":{"translations":[{"translatedText":...}]}}; Gson ignores any other fields.
    */
   public static class TranslateResult {
      @SerializedName("data")
      public TranslateWrapper translateWrapper;
   }


   public static class TranslateWrapper {
      @SerializedName("translations")
      public ArrayList<Translate> translates;
   }


   public static class Translate {
      @SerializedName("translatedText")
      public String translateText;
   }

   /**
    * Posts the toast to the given handler, so it is built and shown on that handler's thread,
    * which needs a Looper.
    */
   public static void showToast(Handler handler, final Context context, final int mesageId, final int showTime){
      handler.post(new Runnable() {
         public void run() {
            Toast.makeText(context, mesageId, showTime).show();
         }
      });
   }
}
