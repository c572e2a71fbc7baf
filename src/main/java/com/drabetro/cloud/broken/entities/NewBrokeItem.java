/*
 * Holds a name and a score, both strings, read through getters.
 */
package com.drabetro.cloud.broken.entities;

public class NewBrokeItem {
    private String name;
    private String score;

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
}
