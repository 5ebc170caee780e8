/*
 * Wraps one HaveCoupons payload, read through getData; getListData stays null.
 */
package com.prirevio.ubika.network.models;

public class HaveCouponsResponse extends BaseResponse<HaveCoupons> {

    private HaveCoupons data;

    @Override
    public HaveCoupons getData() {
        return data;
    }

}
