/*
 * Wraps a response whose data field is a list of Promotions, exposed through the overridden
 * getListData.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class PromotionsResponse extends BaseResponse {


    private List<Promotions> data;


    @Override
    public List<Promotions> getListData() {
        return data;
    }
}
