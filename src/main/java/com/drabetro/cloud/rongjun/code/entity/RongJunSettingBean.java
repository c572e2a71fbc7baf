/*
 * Settings with an open flag, a service phone and a notice, readable from outside only through
 * toString.
 */
package com.drabetro.cloud.rongjun.code.entity;

public class RongJunSettingBean {
    private int is_open;
    private String service_phone;
    private String notice;

    @Override
    public String toString() {
        return "RongJunSettingBean{is_open=" + is_open + ", service_phone=" + service_phone + ", notice=" + notice + "}";
    }
}
