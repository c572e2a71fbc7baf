/*
 * Cities grouped by initial letter: a list of groups, each carrying its letter in name and its
 * cities.
 */
package com.drabetro.cloud.entities;

import java.util.List;

public class CityEntity {
    private List<CityGroup> list;

    public List<CityGroup> getList() {
        return list;
    }

    public static class CityGroup {
        /** the initial letter */
        private String name;
        private List<City> citys;

        public String getName() {
            return name;
        }

        public List<City> getCitys() {
            return citys;
        }

        /**
         * Adds nothing to CityBean; it only gives the cities inside a group their own type.
         */
        public static class City extends CityBean {
        }
    }
}
