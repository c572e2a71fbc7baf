/*
 * An immutable holder of a member id; AccountUtils builds it from the stored preference.
 */
package com.drabetro.cloud.entities;

public class AccountEntity {
    private final String memberid;

    public AccountEntity(String memberid) {
        this.memberid = memberid;
    }

    public String getMemberid() {
        return memberid;
    }
}
