/*
 * One page of system messages, each with a title, content and time as strings. It also carries the
 * current page number and the total page count, which together tell whether more pages remain.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class SysMsgListEntity {
    private List<Data> data;
    private int current_page;
    private int total_page;

    public List<Data> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class Data {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
