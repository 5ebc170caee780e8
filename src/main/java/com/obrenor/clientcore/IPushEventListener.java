/*
 * Callback contract for events delivered through push: member, message and custom events each
 * arrive with a PushEventInfo describing the push, and both arguments are declared non-null.
 */
package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;

public interface IPushEventListener {
    public void onMemberEvent(@NonNull MemberEvent memberEvent, @NonNull PushEventInfo pushEventInfo);

    public void onMessageEvent(@NonNull MessageEvent messageEvent, @NonNull PushEventInfo pushEventInfo);

    public void onCustomEvent(@NonNull CustomEvent customEvent, @NonNull PushEventInfo pushEventInfo);


}
