/*
 * Class with no fields or methods; an instance carries only its type.
 */
package com.drabetro.cloud.askpoliticsaccount.entity;

public class EBBackToConsultEntity {
}
