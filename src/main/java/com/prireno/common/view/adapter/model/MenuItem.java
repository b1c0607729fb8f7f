/*
 * Serializable popup menu entry holding an icon resource id, a title and a badge count, as read by
 * IconAdapter. The constructor sets icon and title through their setters. The badge count stays
 * zero until setBadgeCount is called.
 */
package com.prireno.common.view.adapter.model;

import java.io.Serializable;

public class MenuItem implements Serializable {

    private Integer iconRes = 0;
    private String title = "";
    private Integer badgeCount = 0;

    public MenuItem(Integer iconRes, String title){
        setIconRes(iconRes);
        setTitle(title);
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

}
