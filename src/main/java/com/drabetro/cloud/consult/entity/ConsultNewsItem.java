/*
 * A consult news entry with content id, link, title and thumbnail, all read-only.
 */
package com.drabetro.cloud.consult.entity;

public class ConsultNewsItem {
    private String contentid;
    private String url;
    private String title;
    private String thumb;
    /**
     * The only mutable field. It holds the read state as an int, and callers can change it after
     * loading through setIsReaded.
     */
    private int isReaded;

    public String getContentid() {
        return contentid;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }
}
