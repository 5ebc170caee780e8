/*
 * Wraps one ActivateCoupons payload in the data field, exposed by overriding getData.
 */
package com.prirevio.ubika.network.models;

public class ActivateCouponsResponse  extends BaseResponse<ActivateCoupons> {

    private ActivateCoupons data;

    @Override
    public ActivateCoupons getData() {
        return data;
    }

}
