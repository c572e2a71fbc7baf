package com.drabetro.cloud.cjy.entity;

/**
 * EventBus event: the question-sent screen closed.
 */
public class EBAskEntity {
}
