package com.welrarex.bean;

import java.util.List;

/**
 * Course type titles. The element type of cycleList is unknown; it is only logged.
 */
public class TypeTitle {
    private List<Object> cycleList;

    public List<Object> getCycleList() {
        return cycleList;
    }

    public void setCycleList(List<Object> cycleList) {
        this.cycleList = cycleList;
    }
}
