package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post as the detail request returns it, with the related posts of its tag.
 */
public class RichTextDetail {

    @SerializedName("id") private int id;
    @SerializedName("dimen") private int dimen;
    @SerializedName("credit") private String credit;
    @SerializedName("title") private String title;
    @SerializedName("media_url") private String media_url;
    @SerializedName("media_format") private String media_format;
    @SerializedName("preview_url") private String preview_url;
    @SerializedName("url") private String url;
    @SerializedName("type") private String type;
    @SerializedName("release_at") private String release_at;
    @SerializedName("score") private int score;
    @SerializedName("sort_by") private String sort_by;
    @SerializedName("comment_count") private int comment_count;
    @SerializedName("open_target") private String open_target;
    @SerializedName("posts") private List<Posts> posts;

    public int getId() {
        return id;
    }

    public int getDimen() {
        return dimen;
    }

    public String getCredit() {
        return credit;
    }

    public String getTitle() {
        return title;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getMedia_format() {
        return media_format;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getRelease_at() {
        return release_at;
    }

    public int getScore() {
        return score;
    }

    public String getSort_by() {
        return sort_by;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getOpen_target() {
        return open_target;
    }

    public List<Posts> getPosts() {
        return posts;
    }
}
