/*
 * Task that removes one stored fence by its id through the FenceDAO singleton and logs a warning
 * first. The id is set once in the constructor.
 */
package com.prirevio.ubika.platform.fences.task;

import android.content.Context;

import com.prirevio.tbs.push.task.UbikaTask;
import com.prirevio.ubika.platform.fences.dao.DataAccessObject;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.log.Log;

public class DeleteFenceTask extends UbikaTask<Void> {

  private static final String TAG = "Delete Fence Task";

  private long id;

  public DeleteFenceTask(Context context, long id) {
    super(context);
    this.id = id;
  }

  @Override
  public Void call() throws Exception {
    Log.w("Removing fence with ID=" + id);
    DataAccessObject dao = FenceDAO.getInstance(context);
    dao.remove(id);
    return null;
  }
}
