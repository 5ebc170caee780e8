/*
 * Item read from the list in CVSResponse: integer id, parent, order and classifier, plus name,
 * smallimage and a main flag.
 */
package com.prirevio.ubika.network.models;

public class CVS implements GenericData {

    private int classifier;
    private int id;
    private String name;
    private int order;
    /**
     * Primitive int: a parent absent from the JSON leaves 0, indistinguishable from a real 0.
     */
    private int parent;
    private String smallimage;
    private boolean main;

    public int getClassifier() {
        return classifier;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getParent() {
        return parent;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public boolean isMain() {
        return main;
    }
}
