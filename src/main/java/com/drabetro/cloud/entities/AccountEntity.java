package com.drabetro.cloud.entities;

/**
 * The signed-in member.
 */
public class AccountEntity {
    private final String memberid;

    public AccountEntity(String memberid) {
        this.memberid = memberid;
    }

    public String getMemberid() {
        return memberid;
    }
}
