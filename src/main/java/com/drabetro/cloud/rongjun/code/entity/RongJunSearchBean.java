/*
 * A search result: a list of shops, each with id, title, location, description, a count and a list
 * of thumbnail URLs.
 */
package com.drabetro.cloud.rongjun.code.entity;

import java.util.List;

public class RongJunSearchBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String shopid;
        private String title;
        private String location;
        private String description;
        /**
         * The count is held as an int here, while the count in RongJunDataList rows is a string.
         */
        private int count;
        private List<String> thumb;

        public String getShopid() {
            return shopid;
        }

        public String getTitle() {
            return title;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public int getCount() {
            return count;
        }

        public List<String> getThumb() {
            return thumb;
        }
    }
}
