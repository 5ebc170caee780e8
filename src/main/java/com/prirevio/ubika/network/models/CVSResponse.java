/*
 * Returns a list of CVS items through getListData; getData stays null.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class CVSResponse extends BaseResponse<CVS> {

    private List<CVS> data;

    @Override
    public List<CVS> getListData() {
        return data;
    }

}
