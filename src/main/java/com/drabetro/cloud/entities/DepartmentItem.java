/*
 * A Serializable department with a display name, icon, background and description, and its tabs.
 * Each tab names itself and, through bind_type, says whether it shows a CMS content list, found by
 * contentlistid, or a web page, found by link. Both the department and its tabs are Serializable,
 * so a whole department can go into an Intent or Bundle extra.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class DepartmentItem implements Serializable {
    private String name;
    private String icon;
    private String background;
    private String desc;
    private List<ContentlistsBean> contentlists;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackground() {
        return background;
    }

    public String getDesc() {
        return desc;
    }

    public List<ContentlistsBean> getContentlists() {
        return contentlists;
    }

    /** A tab: a CMS content list ("list") or a web page ("link"). */
    public static class ContentlistsBean implements Serializable {
        private String name;
        private String bind_type;
        private String contentlistid;
        private String link;

        public String getName() {
            return name;
        }

        public String getBind_type() {
            return bind_type;
        }

        public String getContentlistid() {
            return contentlistid;
        }

        public String getLink() {
            return link;
        }
    }
}
