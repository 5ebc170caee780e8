/*
 * Reconnection delays, timeout and jitter factor copied into socket options on connect.
 */
package com.obrenor.clientcore.network.socket;

public class SocketConfig {
    public int wsReconnectionDelay;
    public int wsReconnectionDelayMax;
    public int wsTimeout;
    public double wsRandomizationFactor;
}
