package com.prirevio.ubika.platform.fences.task;

import android.content.Context;

import com.prirevio.tbs.push.task.UbikaTask;
import com.prirevio.ubika.platform.fences.TestLogger;
import com.prirevio.ubika.platform.fences.dao.DataAccessObject;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This class checks whether the stored fences are up to date and, if so, logs the currently
 * saved fences for the trespass check.
 */
public class FencesCheckTrespassTask extends UbikaTask<Void> {

  private static final String TAG = "Check Trespass Task";

  private FenceDAO fenceDAO;
  private GetSingleFenceTask.GetSingleFenceListener listener;

  public FencesCheckTrespassTask(Context context, GetSingleFenceTask.GetSingleFenceListener getSingleFenceListener) {
    super(context);
    this.fenceDAO = FenceDAO.getInstance(context);
    this.listener = getSingleFenceListener;
  }

  @Override
  public Void call() throws Exception {

    Log.i("Checking Fences Trespass...");

    Date mobileDate;
    FencesPreferencesDAO fencesPreferencesDAO;

    fencesPreferencesDAO = FencesController.getInstance().getPreferences();

    // If the user has opted-out, treat this service as defunct
    if (!fencesPreferencesDAO.getUserOptInFences()) {
      Log.w("Fences ignored, user opted-out.");
      return null;
    }

    // If no mobile time has been set, we don't care if the check time has elapsed, simply run the
    // trespass algorithm
    long checkMobileTimeInterval = fencesPreferencesDAO.getFencesMobilePeriod();
    // The period is stored in minutes: 3 becomes 180000 ms. A period of 0 turns off the staleness
    // check below.
    checkMobileTimeInterval = checkMobileTimeInterval * 60 * 1000; // to milliseconds

    // Check if our check time has elapsed since the last time we updated the fences and/or
    // obtained the list of fences from the server
    mobileDate = fencesPreferencesDAO.getFencesMobileTime();

    long retryTime = fencesPreferencesDAO.getFencesBanningPeriod();
    Date currentDate = Calendar.getInstance().getTime();

    // Fences are stale only when a period is set, a retrieval time exists and at least that period
    // has passed since then. Otherwise the check goes ahead.
    if (checkMobileTimeInterval != 0 && mobileDate != null &&
        System.currentTimeMillis() - mobileDate.getTime() >= checkMobileTimeInterval) {

      TestLogger.getInstance().log(currentDate.toString() +
          " \n Fences are not up to date. Will not check for trespass.\n");
      Log.w("Fences are not up to date. Will not check for trespass.");
      return null;
    } else {

      Log.i("Checking if a fence has been tresspassed.");

      TestLogger.getInstance().log(currentDate.toString() +
          " \n  Checking if a fence has been tresspassed.\n");

      // Reaching here means the user opted in and the fences are not stale.
      testFences();
      checkTrespass(fencesPreferencesDAO.getCurrentLocation(), retryTime);
    }

    return null;
  }

  /**
   * Each stored fence that holds the location and is not banned since its last notification is
   * handed to the listener, and marked as notified now.
   */
  private void checkTrespass(android.location.Location location, long retryTime) {
    if (location == null) {
      return;
    }
    for (final Fence fence : fenceDAO.list()) {
      if (fence.contains(location) && fence.isEnabled(retryTime)) {
        fence.enable();
        fenceDAO.save(fence);
        post(new Runnable() {
          @Override
          public void run() {
            listener.onSingleFenceRetrieved(fence);
          }
        });
      }
    }
  }

  public void testFences(){

    DataAccessObject fenceDAO = FenceDAO.getInstance(this.context);

    // list() is called again in the loop, so the logged size and the iterated list can differ if
    // the store changes in between.
    TestLogger.getInstance().log("Size fencesList: "+fenceDAO.list().size()+" \n");

    // The cast is unchecked; the DAO is assumed to return Fence elements.
    for (Fence element : (List<Fence>)fenceDAO.list()) {
      TestLogger.getInstance().log(element.getId()+" "+element.getDescription()+" "+
      element.getAction()+" "+element.getLatitude()+" "
          +element.getLongitude()+" \n");
    }

  }
}
