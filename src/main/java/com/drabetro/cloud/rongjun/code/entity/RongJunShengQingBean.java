package com.drabetro.cloud.rongjun.code.entity;

/**
 * A certification application as the server recorded it.
 */
public class RongJunShengQingBean {
    private int id;
}
