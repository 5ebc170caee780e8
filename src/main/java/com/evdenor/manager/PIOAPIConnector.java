/*
 * Hands a request parameter map to PIOAPIConnectorService as JobIntentService work and routes the
 * answer back to a listener. The listener sits in a result receiver whose Handler is on the main
 * looper. The service gets a serializable copy of the parameters and a parcel-copied receiver as
 * intent extras.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import java.util.HashMap;
import java.util.Map;

final class PIOAPIConnector
{

    public void enqueueRequest(final Context context, Map map, final PIOAPICompletionListener listener)
    {
        PIOCommonUtils.logMap(map);
        final PIOAPIResultReceiver receiver = new PIOAPIResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setListener(listener);
        // Copied into a HashMap so the extra can be stored as a Serializable whatever Map type the
        // caller passed.
        HashMap map1 = new HashMap(map);
        Intent intent = new Intent(context, PIOAPIConnectorService.class);
        intent.putExtra("requestParams", map1);
        intent.putExtra("resultReceiver", copyReceiver(receiver));
        intent.setClassName(context, PIOAPIConnectorService.class.getName());
        // Every request uses the same job ID, as JobIntentService expects one fixed ID per service
        // class.
        JobIntentService.enqueueWork(context, PIOAPIConnectorService.class, 3000, intent);
    }

    /**
     * Round-trips the receiver through a Parcel, so the result is a plain ResultReceiver whose
     * send() forwards over the original's binder; the service side never needs the subclass.
     */
    public ResultReceiver copyReceiver(ResultReceiver resultreceiver)
    {
        Parcel parcel = Parcel.obtain();
        resultreceiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver resultreceiver1 = android.os.ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return resultreceiver1;
    }
}
