/*
 * Abstract service base that holds its own Ws instance and a DtoListener, with empty success and
 * failure callbacks for subclasses to override.
 */
package com.prirevio.core.ws;

import com.prirevio.core.dto.DtoListener;
import com.prirevio.core.tunnel.TunnelResponse;

public abstract class ServiceBase implements IWsListener {

    protected Ws service = new Ws();
    protected DtoListener _listener;

    public void setListener(DtoListener listener){
        _listener = listener;
    }

    @Override
    public void onSuccess(TunnelResponse response) {

    }

    @Override
    public void onFailed(String errorMessage) {

    }
}
