/*
 * An empty type with no fields, methods or behaviour of its own.
 */
package com.drabetro.cloud.cjy.entity;

public class EBAskEntity {
}
