package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A video post. nowPlaying is set by the videos screen, 1 for the video in the player.
 */
public class Videos extends UniversalPost {

    @SerializedName("title") private String title;
    @SerializedName("youtube_id") private String youtube_id;
    private int nowPlaying;

    public String getTitle() {
        return title;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public int getNowPlaying() {
        return nowPlaying;
    }

    public void setNowPlaying(int nowPlaying) {
        this.nowPlaying = nowPlaying;
    }
}
