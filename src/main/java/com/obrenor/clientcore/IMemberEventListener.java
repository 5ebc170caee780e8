/*
 * Single-method listener that receives each parsed member event.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MemberEvent;

public interface IMemberEventListener {
    void onMemberEvent(MemberEvent event);
}
