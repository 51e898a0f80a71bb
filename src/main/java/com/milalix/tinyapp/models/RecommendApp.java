/*
 * Gson model of one recommended app: its name, web URL and icon URL.
 */
package com.milalix.tinyapp.models;

public class RecommendApp {
    private String name;
    private String weburl;
    private String iconPath;

    public String getName() {
        return name;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getIconPath() {
        return iconPath;
    }
}
