package com.prirevio.ubika.network.models;

import java.util.List;

/**
 * Promotions grouped under one cvs value.
 */
public class PromotionsGroupItem implements GenericData {

    private String cvs;
    private List<Promotions> promotions;

    public String getCvs() {
        return cvs;
    }

    public List<Promotions> getPromotions() {
        return promotions;
    }
}
