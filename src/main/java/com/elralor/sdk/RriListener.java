package com.elralor.sdk;

import com.elralor.sdk.api.vital_signs.vitals.VitalSignRRI;

/**
 * Both callbacks must be implemented; there is no default no-op for either one.
 */
public interface RriListener {
    /**
     * 当 RRI 事件被接收到时的回调
     *
     * @param rri 接收到的心跳间隔事件
     */
    void onRriReceived(VitalSignRRI rri);

    /**
     * RRI 消息的回调
     *
     * @param message RRI 消息
     */
    void onMessage(String message);
}
