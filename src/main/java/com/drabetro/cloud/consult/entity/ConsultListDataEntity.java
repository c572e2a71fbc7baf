/*
 * One page of consult news items, plus the nextpage flag that tells whether another page follows.
 */
package com.drabetro.cloud.consult.entity;

import java.util.List;

public class ConsultListDataEntity {
    private List<ConsultNewsItem> data;
    private boolean nextpage;

    public List<ConsultNewsItem> getData() {
        return data;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
