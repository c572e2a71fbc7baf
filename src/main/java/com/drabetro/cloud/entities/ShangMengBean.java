package com.drabetro.cloud.entities;

/**
 * A shop of the veterans' alliance as kept by the shop search.
 */
public class ShangMengBean {
}
