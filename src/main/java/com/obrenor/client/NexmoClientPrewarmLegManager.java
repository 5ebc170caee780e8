/*
 * Holds PrewarmLeg objects keyed by client reference in a synchronized map. Callers add a leg with
 * its listener, look it up later, and remove it when they are done with it. A repeated reference
 * replaces the earlier leg, and findPrewarmLeg returns null for an unknown reference.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NexmoClientPrewarmLegManager {
    private final Map<String, PrewarmLeg> prewarmLegMap =
            Collections.synchronizedMap(new HashMap<>());

    public void addPrewarmLeg(@NonNull String clientRef,@NonNull ICoreAPIActionListener<PrewarmLeg> prewarmLegListener){
        PrewarmLeg prewarmLeg = new PrewarmLeg(prewarmLegListener,clientRef);
        prewarmLegMap.put(clientRef,prewarmLeg);
    }

    @Nullable
    public PrewarmLeg findPrewarmLeg(@NonNull String clientRef){
       return prewarmLegMap.get(clientRef);
    }

    public void removePrewarmLeg(@NonNull String clientRef){
        prewarmLegMap.remove(clientRef);
    }

}
