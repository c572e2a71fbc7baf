/*
 * A read-only holder of an area id and a level, both kept as strings.
 */
package com.drabetro.cloud.entities;

public class ConsultStartDataEntity {
    private String area_id;
    private String level;

    public String getArea_id() {
        return area_id;
    }

    public String getLevel() {
        return level;
    }
}
