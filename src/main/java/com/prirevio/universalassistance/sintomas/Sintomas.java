/*
 * Symptom node with code, name, ordering fields and nested children, forming a tree.
 */
package com.prirevio.universalassistance.sintomas;

import java.util.List;

public class Sintomas implements Comparable<Sintomas> {
    public String code;
    public String name;
    public int order;
    public int level;
    public int importance;
    public List<Sintomas> children;

    /**
     * Sorts ascending by importance: with this at 2 and the other at 5 it returns -1, so this
     * comes first; equal values give 0.
     */
    @Override
    public int compareTo(Sintomas sintomas) {
        if (sintomas.importance > importance){
            return -1;
        }else if (sintomas.importance == importance){
            return 0;
        }else {
            return 1;
        }
    }

    /**
     * Only name is set; the other fields keep their defaults until filled.
     */
    public Sintomas(String name){
        this.name = name;
    }
}
