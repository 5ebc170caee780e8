/*
 * Returns a flat list of Coupon objects through getListData; getData stays null.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class CouponsResponse extends BaseResponse<Coupon> {

    private List<Coupon> data;

    @Override
    public List<Coupon> getListData() {
        return data;
    }

}
