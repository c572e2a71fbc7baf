package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A city as handed between the city screens.
 */
public class CityBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
