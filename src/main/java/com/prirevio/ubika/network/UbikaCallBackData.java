/*
 * Turns a Retrofit callback for a BaseResponse subtype into calls on a UbikaResponseData listener.
 * A 2xx reply whose status is "OK" delivers the body's data, or the body itself when data is null.
 * Every other outcome calls onFail.
 */
package com.prirevio.ubika.network;

import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.GenericData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UbikaCallBackData<T extends BaseResponse, G extends GenericData> implements Callback<T> {

    private final String STATUS_OK = "OK";
    private final String CONN_ERROR = "Error Inesperado";
    /**
     * Set once in the constructor. Each path through onResponse and onFailure ends in exactly one
     * call on this listener.
     */
    UbikaResponseData<G> ubikaResponseData;

    public UbikaCallBackData(UbikaResponseData<G> ubikaResponseData) {
        this.ubikaResponseData = ubikaResponseData;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        /*
         * Called on connection or parsing errors; the listener is notified without a response.
         */
        ubikaResponseData.onFail(null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means an HTTP code from 200 to 299. Other codes go to onFail(null) without
        // the body being read.
        if (response.isSuccessful()) {
            if (response.body() != null) {

                // On a non-OK status the body is handed to onFail, so the listener can inspect it.
                // The comparison with "OK" is exact and case-sensitive.
                if (response.body().getStatus().equals(STATUS_OK)){
                    if (response.body().getData() != null)
                        ubikaResponseData.onResponse((G) response.body().getData());
                    else
                        ubikaResponseData.onResponse((G) response.body());
                }else
                    ubikaResponseData.onFail(response.body());

            } else {
                ubikaResponseData.onFail(null);
            }
        } else {
            ubikaResponseData.onFail(null);
        }
    }
}
