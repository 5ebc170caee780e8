/*
 * Wraps a response whose data field is a list of Venues, exposed through the overridden
 * getListData.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class VenuesResponse extends BaseResponse {


    private List<Venues> data;


    @Override
    public List<Venues> getListData() {
        return data;
    }
}
