/*
 * Wraps a single list of CollectionInf; getList returns the stored list itself, or null if setList
 * never ran.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * The collected courses.
 */
public class CollectionInfs {
    private List<CollectionInf> list;

    public List<CollectionInf> getList() {
        return list;
    }

    public void setList(List<CollectionInf> list) {
        this.list = list;
    }
}
