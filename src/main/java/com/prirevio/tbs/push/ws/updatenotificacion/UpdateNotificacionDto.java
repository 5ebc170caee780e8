/*
 * Carries three public strings, key, id and state, set together in the constructor and open to
 * change afterwards.
 */
package com.prirevio.tbs.push.ws.updatenotificacion;

import com.prirevio.core.dto.Dto;

/**
 * Payload handed to the listener after a notification status update: the token, the notification
 * id and the state that were sent.
 */
public class UpdateNotificacionDto extends Dto {

    public String key;
    public String id;
    public String state;

    public UpdateNotificacionDto(String key, String id, String state) {
        this.key = key;
        this.id = id;
        this.state = state;
    }
}
