/*
 * Callbacks that report either a parsed tunnel response or a failure message.
 */
package com.prirevio.core.ws;

import com.prirevio.core.tunnel.TunnelResponse;

public interface IWsListener {

    void onSuccess(TunnelResponse response);

	void onFailed(String errorMessage);
}
