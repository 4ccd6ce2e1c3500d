/*
 * Holds one post as read from JSON by Gson, each field bound to the key named in its
 * SerializedName annotation. Besides the no-arg constructor, a full constructor sets every field
 * in declaration order, and plain getters and setters expose each field. As a UniversalPost
 * subtype it can be handled alongside the other post kinds.
 */
package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

public class Posts extends UniversalPost {

    /**
     * Like the other int fields (dimen, score, comment_count), this needs a whole-number JSON
     * value that fits an int; Gson rejects other numbers instead of rounding them.
     */
    @SerializedName("id") private int id;

    /**
     * Separate from the post type kept by UniversalPost: getPost_type and setPost_type touch only
     * this field, and getPostType is not overridden here.
     */
    @SerializedName("post_type") private String post_type;

    @SerializedName("dimen") private int dimen;
    @SerializedName("credit") private String credit;

    @SerializedName("title") private String title;
    @SerializedName("media_url") private String media_url;

    @SerializedName("gif_url") private String gif_url;
    @SerializedName("media_format") private String media_format;

    @SerializedName("preview_url") private String preview_url;
    @SerializedName("url") private String url;

    @SerializedName("type") private String type;
    /**
     * Kept as a raw string; no date parsing happens in this class.
     */
    @SerializedName("release_at") private String release_at;

    @SerializedName("score") private int score;
    @SerializedName("sort_by") private String sort_by;

    /**
     * Kept as a raw string; no format check happens here.
     */
    @SerializedName("youtube_id") private String youtube_id;
    @SerializedName("comment_count") private int comment_count;

    @SerializedName("open_target") private String open_target;

    /**
     * Gson builds objects through this constructor, so any key the response omits leaves its field
     * at the default, 0 for ints and null for strings.
     */
    public Posts() {
    }

    /**
     * Parameters follow field declaration order; many are adjacent Strings, so swapping two of
     * them compiles but stores values under the wrong keys, for example passing media_url where
     * gif_url goes.
     */
    public Posts(int id, String post_type, int dimen, String credit, String title, String media_url, String gif_url, String media_format, String preview_url, String url, String type, String release_at, int score, String sort_by, String youtube_id, int comment_count, String open_target) {
        this.id = id;
        this.post_type = post_type;
        this.dimen = dimen;
        this.credit = credit;
        this.title = title;
        this.media_url = media_url;
        this.gif_url = gif_url;
        this.media_format = media_format;
        this.preview_url = preview_url;
        this.url = url;
        this.type = type;
        this.release_at = release_at;
        this.score = score;
        this.sort_by = sort_by;
        this.youtube_id = youtube_id;
        this.comment_count = comment_count;
        this.open_target = open_target;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters replace the stored value with no checks, so null, empty or negative input is kept
     * exactly as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public int getDimen() {
        return dimen;
    }

    public void setDimen(int dimen) {
        this.dimen = dimen;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getGif_url() {
        return gif_url;
    }

    public void setGif_url(String gif_url) {
        this.gif_url = gif_url;
    }

    public String getMedia_format() {
        return media_format;
    }

    public void setMedia_format(String media_format) {
        this.media_format = media_format;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelease_at() {
        return release_at;
    }

    public void setRelease_at(String release_at) {
        this.release_at = release_at;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSort_by() {
        return sort_by;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getOpen_target() {
        return open_target;
    }

    public void setOpen_target(String open_target) {
        this.open_target = open_target;
    }
}
