/*
 * Returns the list of CouponsGroupItem groups through getListData; getData stays null.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class CouponsGroupsResponse extends BaseResponse<CouponsGroupItem> {

    private List<CouponsGroupItem> data;

    @Override
    public List<CouponsGroupItem> getListData() {
        return data;
    }

}
