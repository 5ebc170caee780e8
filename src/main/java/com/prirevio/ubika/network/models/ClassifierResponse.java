/*
 * Returns the list of Classifier items from data through getListData; getData stays null.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class ClassifierResponse extends BaseResponse<Classifier> {

    private List<Classifier> data;

    @Override
    public List<Classifier> getListData() {
        return data;
    }

}
