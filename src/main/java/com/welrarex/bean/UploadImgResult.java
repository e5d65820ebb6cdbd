package com.welrarex.bean;

/**
 * Reply to an avatar upload: the address of the stored image.
 */
public class UploadImgResult {
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}
