/*
 * Returns Configurations pairs as a plain list, so finding a key means scanning it.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class ConfigurationsResponse extends BaseResponse<Configurations> {

    private List<Configurations> data;

    @Override
    public List<Configurations> getListData() {
        return data;
    }

}
