/*
 * Callback the member synchronizer fires after each member change.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

interface NexmoCallMemberSyncronizerListener {
    void onMemberUpdated(@NonNull NexmoMember member, @Nullable String clientRef, NexmoMemberUpdatedType eventType);
}
