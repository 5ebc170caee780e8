/*
 * Returns PromotionsGroupItem entries, each a cvs string and its promotions, through getListData.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class PromotionGroupsResponse extends BaseResponse<PromotionsGroupItem> {

    private List<PromotionsGroupItem> data;

    @Override
    public List<PromotionsGroupItem> getListData() {
        return data;
    }


}
