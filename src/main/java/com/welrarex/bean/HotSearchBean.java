package com.welrarex.bean;

import java.util.List;

/**
 * Hot search words. hotlist is public because SearchFragment reads the field directly.
 */
public class HotSearchBean {
    public List<String> hotlist;

    public List<String> getHotlist() {
        return hotlist;
    }

    public void setHotlist(List<String> hotlist) {
        this.hotlist = hotlist;
    }
}
