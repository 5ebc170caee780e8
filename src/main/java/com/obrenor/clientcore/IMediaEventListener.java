/*
 * Single-method listener that receives each parsed member media event.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MediaEvent;

public interface IMediaEventListener {
    void onMediaEvent(MediaEvent event);
}
