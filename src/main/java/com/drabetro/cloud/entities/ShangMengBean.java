/*
 * An empty type with no fields or methods of its own.
 */
package com.drabetro.cloud.entities;

public class ShangMengBean {
}
