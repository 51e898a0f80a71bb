/*
 * Immutable record of one played video. Its four fields match the first four columns of the
 * play_history table, while the user id and play time exist only in the table.
 */
package com.milalix.tinyapp.daos.models;

public class PlayHistory {
    private final String videoId;
    private final String name;
    private final String thumb;
    private final String videoUrl;

    public PlayHistory(String videoId, String name, String thumb, String videoUrl) {
        this.videoId = videoId;
        this.name = name;
        this.thumb = thumb;
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
