/*
 * A goods detail response: the page HTML, plus a nested record with the goods id, its type and an
 * islimit flag held as an int.
 */
package com.drabetro.cloud.entities;

public class GoodsDetailEntityData {
    private String html;
    private GoodsDetail goods_detail;

    public String getHtml() {
        return html;
    }

    public GoodsDetail getGoods_detail() {
        return goods_detail;
    }

    public static class GoodsDetail {
        private String goods_id;
        private int islimit;
        private String type;

        public String getGoods_id() {
            return goods_id;
        }

        public int getIslimit() {
            return islimit;
        }

        public String getType() {
            return type;
        }
    }
}
