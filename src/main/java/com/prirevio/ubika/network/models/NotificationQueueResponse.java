/*
 * Returns the NotificationQueue entries as a list through getListData; getData stays null.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class NotificationQueueResponse extends BaseResponse<NotificationQueue> {

    private List<NotificationQueue> data;

    @Override
    public List<NotificationQueue> getListData() {
        return data;
    }

}
