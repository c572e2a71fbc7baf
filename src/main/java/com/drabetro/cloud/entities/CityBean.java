/*
 * A Serializable city record holding only a name, read through getName.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
