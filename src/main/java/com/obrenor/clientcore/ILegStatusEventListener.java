package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.LegStatusEvent;

/**
 * Receives leg status events delivered from the core layer.
 */
public interface ILegStatusEventListener {


    /**
     * Leg status event callback
     * @param legStatusEvent - LEG STATUS event.
     */
    public void onLegStatusEvent(@NonNull LegStatusEvent legStatusEvent);

}
