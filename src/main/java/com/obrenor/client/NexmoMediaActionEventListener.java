package com.obrenor.client;

import androidx.annotation.NonNull;

/**
 * Separate callbacks for the two media action types. The onMute callback is used for suspend
 * events.
 */
public interface NexmoMediaActionEventListener {
    /**
     * \brief Callback for Media Action Suspend Event.
     *
     * @param mediaActionEvent Media Action Event
     */
    void onMute(@NonNull NexmoMediaActionEvent mediaActionEvent);

    /**
     * \brief Callback for Media Action Earmuff Event.
     *
     * @param mediaActionEvent Media Action Event
     */
    void onEarmuff(@NonNull NexmoMediaActionEvent mediaActionEvent);
}
