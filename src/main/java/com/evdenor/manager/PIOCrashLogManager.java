/*
 * Saves exception stack traces as JSON files ending in ".piotrace" in app storage, and uploads
 * them in one batch when an app-open event arrives. The constructor registers the manager as
 * completion listener on the shared crash request manager and as listener on the event manager, so
 * an accepted upload's onSuccess deletes the stored crash files. Both the per-crash record and the
 * upload envelope read device data from contextMap, which fillContextMap rebuilds from the context
 * providers before each use. Writing stops at ten stored files.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for handling crash logging.
 */
final class PIOCrashLogManager implements PIOCompletionListener, PIOEventManager.PIOEventListener {

  /**
   * Created on the first getInstance call; the context passed then is the one kept, and contexts
   * passed later are ignored.
   */
  private static PIOCrashLogManager instance;

  private EvdeNorPersistenceManager persistenceManager;
  private List<PIOContextProviderListener> contextProviders;
  private PIOCrashLogRequestManager requestManager;
  private static WeakReference contextRef;

  /**
   * Selects crash files by suffix only, so any file in that storage ending in ".piotrace" is
   * counted, uploaded and deleted.
   */
  private static final FilenameFilter crashFileFilter = new FilenameFilter() {
    @Override
    public boolean accept(final File dir, final String name) {
      return name.endsWith(".piotrace");
    }
  };

  private Map contextMap;

  /**
   * contextRef must be set before registerContextProviders, which otherwise returns without adding
   * the device profiler. The request manager is initialized before addCompletionListener because
   * that call is dropped while its listener list does not exist.
   */
  private PIOCrashLogManager(final Context context) {
    persistenceManager = new EvdeNorPersistenceManager(context);
    contextRef = new WeakReference(context);
    contextProviders = new CopyOnWriteArrayList<>();
    registerContextProviders();

    requestManager = PIOCrashLogRequestManager.getInstance();
    requestManager.init(context);
    requestManager.addCompletionListener(this);
    PIOEventManager.INSTANCE.registerEventListener(this);
  }

  static PIOCrashLogManager getInstance(final Context context) {
    if (null == instance) {
      instance = new PIOCrashLogManager(context);
    }
    return instance;
  }

  @Override
  public void onFailure(String result) {
    PIOLogger.debug("PIOCLM oF " + result);
  }

  @Override
  public void onSuccess(String result) {
    // An accepted upload deletes every file the filter matches at this moment, not only the ones
    // that were read for the upload.
    PIOLogger.debug("PIOCLM oS " + result);
    deleteCrashLogFiles();
  }

  @Override
  public void onEventTriggered(PIOEvent event) {
    PIOLogger.debug("PIOCLM oET " + event);

    // Uploads are skipped when the configuration disallows crash reports, apart from the locally
    // stored flag that sendCrashLogs checks.
    if (!PIOConfigurationManager.INSTANCE.isCrashReportAllowed() || event == null) {
      return;
    }

    final String eventType = event.getEventType();

    // Only these three app-open event types start an upload; every other event type is ignored.
    switch (eventType) {
      case "$PushAppOpen":
      case "$ExplicitAppOpen":
      case "$DeepLinkAppOpen":
        sendCrashLogs();
        break;
    }
  }

  /**
   * Serializes the exception's stack trace into one JSON record and writes it to a new file named
   * by a random UUID; the thread is only checked for null. Nothing is written when logging is
   * disabled, contextRef is unset, or ten crash files already exist.
   */
  void handleException(Exception exception, Thread thread) {
    if (null == exception || null == thread) {
      PIOLogger.debug("PIOCLM hE Invalid parameters.");
      return;
    }

    if (!isCrashLoggingEnabled()) {
      PIOLogger.debug("PIOCLM hE Crash logging feature disabled.");
      PIOLogger.debug("PIOCLM hE Exception: " + exception.getMessage());
      return;
    }

    if (null == contextRef) {
      PIOLogger.debug("PIOCLM hE Call init first.");
      return;
    }

    // Check the number of existing crash log files.
    final int fileCount = countCrashLogFiles();
    // With ten files stored, a further exception is only printed to standard error, so the count
    // stays at ten until an upload succeeds or logging is disabled.
    if (fileCount >= 10) {
      PIOLogger.debug("PIOCLM hE Max file limit reached. Ignoring the exception.");
      exception.printStackTrace();
      return;
    }

    final StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    exception.printStackTrace(printWriter);
    String crashId = UUID.randomUUID().toString();
    String stackTrace = stringWriter.toString();
    JSONObject payload = new JSONObject();

    // Refreshes contextMap so the record carries device data as of the crash.
    fillContextMap();

    try {
      payload.put("crashId", crashId);
      payload.put("stackTrace", stackTrace);
      payload.put("sdkVer", EvdeNorManager.getSdkVersion());

      // Only keys the providers supplied are copied; for example a map holding just "appVer"
      // yields a record with crashId, stackTrace, sdkVer and appVer. Disk space values arrive as
      // strings and are stored as JSON integers.
      if (null != contextMap) {
        if (contextMap.containsKey("appVer")) {
          payload.put("appVer", contextMap.get("appVer"));
        }

        if (contextMap.containsKey("osVer")) {
          payload.put("osVer", contextMap.get("osVer"));
        }

        if (contextMap.containsKey("freeDiskSpace")) {
          payload.put("freeDiskSpace", Integer.parseInt((String) contextMap.get("freeDiskSpace")));
        }

        if (contextMap.containsKey("availableDiskSpace")) {
          payload.put("availableDiskSpace", Integer.parseInt((String) contextMap.get("availableDiskSpace")));
        }
      }

    } catch (JSONException e) {
      // Keys added before a failing put remain, and the partial record is still written below.
      PIOLogger.debug("PIOCLM hE " + e.getMessage());
    }

    // The name is the crash id plus the filter's suffix, so the count, load and delete methods all
    // pick the file up.
    boolean result = persistenceManager.writeFile(contextRef, crashId + ".piotrace", payload.toString());

    PIOLogger.debug("PIOCLM hE result: " + result);
  }

  /**
   * This method will traverse all the existing crash files from the app's persistence and return their count.
   *
   * @return Existing crash log file count.
   */
  private int countCrashLogFiles() {
    int fileCount = 0;
    String[] files = persistenceManager.listFiles(contextRef, crashFileFilter);
    if (null != files) {
      fileCount = files.length;
    }

    return fileCount;
  }

  /**
   * This method will traverse all the existing crash files from the app's persistence and delete them.
   */
  private void deleteCrashLogFiles() {
    String[] files = persistenceManager.listFiles(contextRef, crashFileFilter);
    if (null != files && files.length > 0) {
      PIOLogger.debug("PIOCLM " + "dCL Found " + files.length + " stacktrace(s)");
      for (final String fileName : files) {
        // Each deletion has its own try block, so a failure on one file does not stop deletion of
        // the rest.
        try {
          if (null != contextRef) {
            PIOLogger.debug("PIOCLM " + "dCL Delete file: " + fileName);
            if (persistenceManager.deleteFile(contextRef, fileName)) {
              PIOLogger.debug("PIOCLM " + "dCL " + fileName + " deleted successfully");
            } else {
              PIOLogger.debug("PIOCLM " + "dCL Failed to delete file: " + fileName);
            }
          }
        } catch (Exception ex) {
          PIOLogger.debug("PIOCLM " + "dCL Failed to delete file: " + ex.getMessage());
        }
      }
    }
  }

  boolean isCrashLoggingEnabled() {
    // Defaults to true, so crash logging is on until setCrashLoggingEnabled(false) is stored.
    return persistenceManager.getBoolean("crashLoggingEnabled", true);
  }

  void setCrashLoggingEnabled(boolean crashLoggingEnabled) {
    persistenceManager.putBoolean("crashLoggingEnabled", crashLoggingEnabled);

    // Disabling also removes files already stored, so nothing recorded earlier is uploaded later.
    if (!crashLoggingEnabled) {
      deleteCrashLogFiles();
    }
  }

  private List loadCrashLogs() {
    List crashLogs = new ArrayList();
    String[] files = persistenceManager.listFiles(contextRef, crashFileFilter);
    if (null != files) {
      for (String fileName : files) {
        String fileContents = persistenceManager.readFile(contextRef, fileName);
        // Empty files are left out of the result and never reach JSON parsing in sendCrashLogs,
        // but they stay on disk until deleted.
        if (!TextUtils.isEmpty(fileContents)) {
          crashLogs.add(fileContents);
        } else {
          PIOLogger.debug("PIOCLM gST file: " + fileName + " is empty");
        }
      }
    }

    return crashLogs;
  }

  private void sendCrashLogs() {
    if (!isCrashLoggingEnabled()) {
      PIOLogger.debug("PIOCLM sCL Crash logging feature disabled");
      return;
    }

    JSONObject payload = new JSONObject();

    fillContextMap();

    if (null == contextMap) {
      PIOLogger.debug("PIOCLM sCL no context provided");
      return;
    }

    try {
      // Boolean.parseBoolean gives false for a missing value or anything but "true", and putOpt
      // omits deviceId and model when they are null.
      payload.putOpt("jailbroken-rooted", Boolean.parseBoolean((String) contextMap.get("jailbroken-rooted")));
      payload.putOpt("deviceId", contextMap.get("deviceId"));
      payload.putOpt("model", contextMap.get("model"));

      JSONArray crashArray = new JSONArray();

      List crashLogs = loadCrashLogs();
      // With no readable crash files no request is made, so no completion callback fires and
      // nothing is deleted.
      if (null == crashLogs || crashLogs.isEmpty()) {
        PIOLogger.debug("PIOCLM sCL No stacktraces found.");
        return;
      }

      for (Object log : crashLogs) {
        // A file holding invalid JSON is skipped, so the other crash logs are still sent.
        try {
          JSONObject logObj = new JSONObject((String) log);
          crashArray.put(logObj);
        } catch (JSONException e) {
          PIOLogger.debug("PIOCLM sCL Skipping invalid stacktrace: " + e.getMessage());
        }
      }

      // Example: three stored files, one holding invalid JSON, yield a crashLogs array of two
      // objects.
      payload.put("crashLogs", crashArray);
    } catch (JSONException e) {
      PIOLogger.debug("PIOCLM sCL Error building JSON: " + e.getMessage());
    }

    requestManager.sendCrashLog(payload.toString());
  }

  /**
   * This method traverses through all the context providers and gets their crash report context map
   */
  private void fillContextMap() {
    PIOLogger.debug("PIOCLM pCLD");
    if (null != contextMap) {
      contextMap.clear();
    } else {
      contextMap = new HashMap();
    }

    PIOLogger.debug("PIOCLM pCD dumping contexts..");
    for (PIOContextProviderListener contextProvider : contextProviders) {
      Map map = contextProvider.getContextData(PIOContextType.CRASH_REPORT);
      if (null != map) {
        PIOCommonUtils.normalizeMap(map);
        // Providers are read in list order, so a later provider's value replaces an earlier one's
        // for the same key.
        contextMap.putAll(map);
      }
    }
  }

  private void registerContextProviders() {
    if (null == contextRef) {
      PIOLogger.warn("PIOCLM rCP Context missing.. call init");
      return;
    }

    // The device profiler is the only provider added, so it supplies every context value used
    // above.
    contextProviders.add(PIODeviceProfiler.INSTANCE);
  }
}
