/*
 * Groups a list of Coupon objects under one cvs string, as items of CouponsGroupsResponse.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class CouponsGroupItem implements GenericData {

    private String cvs;
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public String getCvs() {
        return cvs;
    }
}
