/*
 * Callbacks through which a call reports DTMF digits, member status, mute, earmuff and
 * leg-transfer changes, each with the member concerned.
 */
package com.obrenor.client;

public interface NexmoCallEventListener {
    void onDTMF(String dtmf, NexmoMember from);
    void onMemberStatusUpdated(NexmoCallMemberStatus callStatus, NexmoMember member);
    void onMuteChanged(NexmoMediaActionState state, NexmoMember member);
    void onEarmuffChanged(NexmoMediaActionState state, NexmoMember member);
    void onLegTransfer(NexmoLegTransferEvent event, NexmoMember member);
}
