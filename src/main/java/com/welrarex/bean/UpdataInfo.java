package com.welrarex.bean;

/**
 * The newest app version as the update XML describes it.
 */
public class UpdataInfo {
    private String version;
    private String url;
    private String name;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
