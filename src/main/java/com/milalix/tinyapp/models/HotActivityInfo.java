/*
 * Gson model of one hot activity: its image URL and its link.
 */
package com.milalix.tinyapp.models;

public class HotActivityInfo {
    private String phoneSrc;
    private String activityLink;

    public String getPhoneSrc() {
        return phoneSrc;
    }

    public String getActivityLink() {
        return activityLink;
    }
}
