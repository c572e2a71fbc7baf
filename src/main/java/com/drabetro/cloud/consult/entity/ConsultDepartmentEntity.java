/*
 * A Serializable department with an id and a name; only the id has a getter.
 */
package com.drabetro.cloud.consult.entity;

import java.io.Serializable;

public class ConsultDepartmentEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }
}
