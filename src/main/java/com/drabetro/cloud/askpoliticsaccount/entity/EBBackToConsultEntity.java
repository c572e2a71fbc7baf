package com.drabetro.cloud.askpoliticsaccount.entity;

/**
 * EventBus event: the user goes back to the consult screen.
 */
public class EBBackToConsultEntity {
}
