package com.prirevio.ubika.platform.fences.task;

import android.content.Context;

import com.prirevio.tbs.push.task.UbikaTask;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.listener.FencesRetrievedListener;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.model.Fences;
import com.prirevio.ubika.platform.log.Log;

import java.util.Date;
import java.util.List;

/**
 * This class handles a retrieved list of fences, stores it and notifies the listener.
 */
public class GetFencesTask extends UbikaTask<Void> implements FencesRetrievedListener {

  private static final String TAG = "Get Fences Task";

  private FenceDAO fenceDAO;
  private GetFencesListener listener;
  private long delay;

  public GetFencesTask(Context context, GetFencesListener getFencesListener) {
    this(context, 0, getFencesListener);
  }

  public GetFencesTask(Context context, long delay, GetFencesListener getFencesListener) {
    super(context);
    this.delay = delay;
    this.listener = getFencesListener;
    this.fenceDAO = FenceDAO.getInstance(context);
  }

  @Override
  public Void call() throws Exception {
    Log.i("Waiting " + delay + " milliseconds to execute the action.");
    FencesController.getInstance().getPreferences();
    // The delay is in milliseconds; the default constructor passes 0, so the task does not wait.
    Thread.sleep(delay);
    FencesController.getInstance().invokeGetCercos(
        FencesController.getInstance().getPreferences().getFencesServerTime(), this);
    return null;
  }

  private void storeFences(List<Fence> fences) {

    // Each incoming fence keeps the previous copy's last notification update, so a replaced fence
    // does not lose what was already sent.
    for (Fence fence : fences) {
      Fence previous = this.fenceDAO.get(fence.getId());

      // If we previously had this fence, residual sent information would be stored on this variable.
      // In order not to delete this information, we will copy it from the previous fence into the
      // new saved fence.
      if (previous != null) {
        fence.setLastNotificationUpdateSent(previous.getLastNotificationUpdateSent());
      }
    }

    // The store is cleared before saving, so any fence missing from the new list is dropped. The
    // copy step above has to run first, because it reads the old entries.
    fenceDAO.clear();
    fenceDAO.save(fences);
  }

  @Override
  public void onFencesRetrievalError(String error, final Throwable e) {
    Log.e("Message: " + error, e);

    // The listener callback is posted so it runs outside the retrieval callback's thread.
    post(new Runnable() {
      @Override
      public void run() {
        listener.onFenceRetrievalException(e);
      }
    });
  }

  @Override
  public void onFencesRetrieved(Fences fences) {
    Date currentDate;
    final FencesPreferencesDAO preferencesDAO =
        FencesController.getInstance().getPreferences();

    // The device should have previously synced successfully at least once to have a valid date.
    if (fences.serverTime == null) {
      if (preferencesDAO.getFencesServerTime() == null) {
        Date defaultServerTime = new Date();
        Log.w("Setting server time as mobile time.");
        currentDate = defaultServerTime;
      } else {
        currentDate = preferencesDAO.getFencesServerTime();
      }
    } else {
      currentDate = fences.serverTime;
    }

    // A null list means there were no changes, so the stored fences stay as they are.
    if (fences.fences != null) {
      Log.i("Result successfully retrieved.");
      storeFences(fences.fences);
    } else {
      Log.i("No changes in Fences since last request.");
    }
    preferencesDAO.setFencesServerTime(currentDate);
    preferencesDAO.setFencesMobileTime(new Date());
    if (preferencesDAO.getCurrentLocation() != null) {
      preferencesDAO.setFencesLocation(preferencesDAO.getCurrentLocation());
    }
    // Notify the listener on the main thread.
    post(new Runnable() {
      @Override
      public void run() {
        // fences.fences may be null here, so listeners must accept a null result.
        listener.onFencesRetrieved(fences.fences);
      }
    });
  }

  public interface GetFencesListener {
    void onFencesRetrieved(List<Fence> result);
    void onFenceRetrievalException(Throwable error);
  }
}
