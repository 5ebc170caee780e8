/*
 * Asks the controller for a single fence by id and passes the stored server time along with it.
 * The task itself receives the reply as callback and forwards the result to the caller's listener
 * through post. A null fence is reported to the listener as not retrieved, using the task's id.
 */
package com.prirevio.ubika.platform.fences.task;

import android.content.Context;

import com.prirevio.tbs.push.task.UbikaTask;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.listener.SingleFenceRetrievedListener;
import com.prirevio.ubika.platform.fences.model.Fence;

/**
 * This class requests a single fence by its id and notifies the listener with the fence, or
 * when the fence could not be retrieved.
 */
public class GetSingleFenceTask extends UbikaTask<Void> implements SingleFenceRetrievedListener {

  private long id;

  private GetSingleFenceListener listener;

  public GetSingleFenceTask(Context context, long id, GetSingleFenceListener getSingleFenceListener) {
    super(context);
    this.id = id;
    this.listener = getSingleFenceListener;
  }

  @Override
  public Void call() throws Exception {
    FencesPreferencesDAO preferencesDAO = FencesController.getInstance().getPreferences();
    FencesController.getInstance().invokeGetCerco(preferencesDAO.getFencesServerTime(), this.id,
        this);
    return null;
  }

  @Override
  public void onSingleFenceRetrieved(Fence fence) {
    // A null fence means the id could not be retrieved, so the listener receives only the id.
    if (fence == null) {
      post(new Runnable() {
        @Override
        public void run() {
          listener.onSingleFenceNotRetrieved(id);
        }
      });
    } else {

      FencesController.getInstance().getPreferences();
      post(new Runnable() {
        @Override
        public void run() {
          listener.onSingleFenceRetrieved(fence);
        }
      });

    }
  }

  /**
   * Both callbacks are invoked from runnables handed to post, never directly from the controller's
   * reply.
   */
  public interface GetSingleFenceListener {
    void onSingleFenceRetrieved(Fence fence);
    void onSingleFenceNotRetrieved(Long identifier);
  }

}
