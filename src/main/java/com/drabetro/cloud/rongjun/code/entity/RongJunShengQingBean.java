/*
 * Holds one private int id, with no getter or setter.
 */
package com.drabetro.cloud.rongjun.code.entity;

public class RongJunShengQingBean {
    private int id;
}
