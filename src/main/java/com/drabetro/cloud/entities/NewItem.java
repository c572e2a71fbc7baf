/*
 * A content list entry whose toString returns its title, so an ArrayAdapter shows the title as
 * each row's text.
 */
package com.drabetro.cloud.entities;

public class NewItem {
    private String title;

    @Override
    public String toString() {
        return title;
    }
}
