package com.drabetro.cloud.entities;

/**
 * A content item of a CMS content list; it reads as its title.
 */
public class NewItem {
    private String title;

    @Override
    public String toString() {
        return title;
    }
}
