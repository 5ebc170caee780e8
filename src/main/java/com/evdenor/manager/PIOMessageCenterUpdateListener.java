package com.evdenor.manager;

import java.util.List;

/**
 * Interface to get updated message center message
 */
public interface PIOMessageCenterUpdateListener
{
    /**
     * Method called when latest message center message is received from server
     *
     * @param notificationList the list of messages
     */
    void onMessageCenterUpdated(List notificationList);
}
