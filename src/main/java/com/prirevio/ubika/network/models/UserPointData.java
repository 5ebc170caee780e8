/*
 * Pairs the summary entries with the individual UserPoint records. Either list stays null if it is
 * never set.
 */
package com.prirevio.ubika.network.models;

import java.util.List;

public class UserPointData implements GenericData {

    private List<Summary> summary;
    private List<UserPoint> userPoints;

    public List<Summary> getSummary() {
        return summary;
    }

    public List<UserPoint> getUserPoints() {
        return userPoints;
    }
}
