/*
 * Callback for requests whose result is one object or a failure.
 */
package com.prirevio.ubika.network;

import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.GenericData;

public interface UbikaResponseData<T extends GenericData> {
    void onResponse(T data);

    void onFail(BaseResponse response);
}
