/*
 * Turns a Retrofit call into a queued request whose outcome reaches the caller's callback. Each
 * constructor enqueues the call immediately with an UbikaCallBackData or UbikaCallBackList built
 * from the given callback. Creating the object is the whole action, and the instance need not be
 * kept.
 */
package com.prirevio.ubika.network;

import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.GenericData;

import retrofit2.Call;
import retrofit2.Response;

class WSManager<T extends BaseResponse, G extends GenericData> {


    WSManager(Call<T> call, final UbikaResponseData<G> data) {
        // enqueue runs the call asynchronously; on Android, Retrofit delivers the result on the
        // main thread.
        call.enqueue(new UbikaCallBackData<T, G>(data) {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                super.onResponse(call, response);
            }
        });
    }


    WSManager(Call<T> call, final UbikaResponseList<G> list) {
        call.enqueue(new UbikaCallBackList<T, G>(list) {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                super.onResponse(call, response);
            }
        });
    }
}
