/*
 * A Serializable news detail holding an app id, a share image and a share type. The share type can
 * be set but has no getter.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class NewsDetailEntity implements Serializable {
    public int appId;
    private String share_image;
    private int shareType;

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
