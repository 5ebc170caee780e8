/*
 * Callback for requests whose result is a list of items or a failure.
 */
package com.prirevio.ubika.network;

import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.GenericData;

import java.util.List;

public interface UbikaResponseList<T extends GenericData> {
    void onResponse(List<T> list);

    void onFail(BaseResponse response);
}
