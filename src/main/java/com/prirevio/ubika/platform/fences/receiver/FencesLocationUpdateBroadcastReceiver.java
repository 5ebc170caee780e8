package com.prirevio.ubika.platform.fences.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.service.AlarmScheduler;
import com.prirevio.ubika.platform.fences.task.GetFencesTask;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.permissions.Feature;
import com.prirevio.ubika.platform.permissions.FeatureClient;

import java.util.Date;
import java.util.List;

/**
 * This class is responsible to refresh the fences when the mobile period has elapsed since the
 * last retrieval or the user has moved further than the mobile distance from the location where
 * the fences were obtained.
 */
public class FencesLocationUpdateBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "Fences Location Update Broadcast Receiver";

  private GetFencesTask.GetFencesListener listener;

  private FeatureClient locationFeature;
  private FusedLocationProviderClient fusedLocationClient;
  private Context context;

  /**
   * Must run before hasPermissions() or process(), because both depend on fields set here.
   */
  private void init(Context context) {
    this.context = context;

    fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    locationFeature = new FeatureClient(context, Feature.LOCATION);

  }

  private void reSchedule(Context context) {
    // Rescheduling failures are swallowed so that one failed alarm does not end the receiver.
    try {
      AlarmScheduler serv = new AlarmScheduler(context);
      serv.scheduleUpdate();
    } catch (Exception ex) {
      // ignore
    }
  }

  /**
   * Called when retrieval fails, so the next attempt uses the retry interval instead of the
   * regular update period.
   */
  private void retry(Context context) {
    AlarmScheduler serv = new AlarmScheduler(context);
    serv.scheduleUpdateRetry();
  }

  public boolean hasPermissions() {
    return locationFeature.canBeUsed();
  }

  @SuppressLint("MissingPermission")
  @Override
  public void onReceive(Context context, final Intent intent) {
    init(context);
    // A location update carries its fix; the alarm that asks for a refresh carries none, and then
    // the last known fix is used.
    if (LocationResult.hasResult(intent)) {
      onLocation(context, LocationResult.extractResult(intent).getLastLocation());
    } else if (hasPermissions()) {
      fusedLocationClient.getLastLocation()
          .addOnSuccessListener(location -> onLocation(context, location));
    }
  }

  /**
   * Keeps the fix as the current location, refreshes the fences when due, and schedules the
   * trespass check against them.
   */
  private void onLocation(Context context, Location location) {
    if (location == null) {
      return;
    }
    FencesController.getInstance().getPreferences().setCurrentLocation(location);
    process();
    new AlarmScheduler(context).scheduleTrespass();
  }

  protected void process() {

    FencesPreferencesDAO preferencesDAO = FencesController.getInstance().getPreferences();

    Date currentDate = new Date();

    boolean mobileTimeElapsed = false;
    boolean mobileDistanceMoved = false;

    // get fences mobile period and distance
    float distance = preferencesDAO.getFencesMobileDistance();
    long period = preferencesDAO.getFencesMobilePeriod();

    // check period every 5 minutes minimum
    if (period < 5)
      period = 5;

    // get time elapsed from last time we checked fences
    long timeElapsed= period;
      if (preferencesDAO.getFencesMobileTime() != null) {
      // Converts milliseconds to whole minutes: 650000 ms gives 10.
      timeElapsed = (currentDate.getTime() - preferencesDAO.getFencesMobileTime().getTime()) / (60 * 1000);
      Log.i("getFencesMobileTime:" + preferencesDAO.getFencesMobileTime() + " DIF:" + timeElapsed +
          "  getFencesMobilePeriod: " + preferencesDAO.getFencesMobilePeriod());
    }

    if(preferencesDAO.getFencesLocation() != null){
      Location fencesLocation = preferencesDAO.getFencesLocation();
      Location currentLocation = preferencesDAO.getCurrentLocation();
      // Without a stored fences location, distance keeps the configured mobile distance, which
      // meets the threshold below.
      distance = fencesLocation.distanceTo(currentLocation);
    }
    
    // time elapsed compared to mobile period?
    mobileTimeElapsed = (timeElapsed >= period);

    // distance of user location compared to old location compared to mobile distance?
    mobileDistanceMoved = distance >= preferencesDAO.getFencesMobileDistance();

    if (mobileTimeElapsed || mobileDistanceMoved) {
      GetFencesTask getFencesTask = new GetFencesTask(context, new GetFencesTask.GetFencesListener() {
        @Override
        public void onFenceRetrievalException(Throwable error) {
          retry(FencesLocationUpdateBroadcastReceiver.this.context);
        }

        @Override
        public void onFencesRetrieved(List<Fence> result) {
          reSchedule(FencesLocationUpdateBroadcastReceiver.this.context);
        }
      });
      getFencesTask.execute();
    } else {
      reSchedule(context);
    }
  }

}
