/*
 * Follows the same flow as UbikaCallBackData, but an "OK" body is delivered to a UbikaResponseList
 * listener through getListData, with no fallback to the body itself.
 */
package com.prirevio.ubika.network;

import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.GenericData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UbikaCallBackList<T extends BaseResponse, H extends GenericData> implements Callback<T> {

    private final String STATUS_OK = "OK";
    private final String CONN_ERROR = "Error Inesperado";
    UbikaResponseList<H> ubikaResponseList;
    public UbikaCallBackList(UbikaResponseList<H> ubikaResponseList) {
        this.ubikaResponseList = ubikaResponseList;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        /*
         * Called on connection or parsing errors; the listener is notified without a response.
         */
        ubikaResponseList.onFail(null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Non-2xx codes and a null body both end in onFail(null). Only a status other than "OK"
        // passes the body to onFail.
        if (response.isSuccessful()) {
            if (response.body() != null) {

                if (response.body().getStatus().equals(STATUS_OK)){
                    // The result of getListData is passed on as is, so whatever it returns, null
                    // included, reaches onResponse.
                    ubikaResponseList.onResponse(response.body().getListData());
                }else
                    ubikaResponseList.onFail(response.body());

            } else {
                ubikaResponseList.onFail(null);
            }
        } else {
            ubikaResponseList.onFail(null);
        }
    }
}
