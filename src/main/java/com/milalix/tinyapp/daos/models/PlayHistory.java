package com.milalix.tinyapp.daos.models;

public class PlayHistory {
    private String name;
    private String thumb;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
