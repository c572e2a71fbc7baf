/*
 * A wrapper with no fields of its own around a nested row type. Each row holds a category name, a
 * model number, a count kept as a string, and a title.
 */
package com.drabetro.cloud.rongjun.code.entity;

public class RongJunDataList {
    public static class ListBean {
        private String categoryname;
        private int model;
        private String count;
        private String title;

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        /**
         * The model can be set but has no getter, so outside code can only write it.
         */
        public void setModel(int model) {
            this.model = model;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
