/*
 * Holds one rich text entry read from JSON by Gson through the SerializedName keys, with plain
 * accessors for each field; a full constructor sets all seven fields. Unlike Posts it has no post
 * type field of its own.
 */
package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

public class RichText  extends UniversalPost {

    @SerializedName("id") private int id;
    @SerializedName("title") private String title;
    @SerializedName("preview_image_url") private String preview_image_url;
    @SerializedName("tag") private String tag;
    @SerializedName("media_format") private String media_format;
    @SerializedName("url") private String url;
    /**
     * An absent dimen key leaves this at 0 when Gson builds the object through the no-arg
     * constructor.
     */
    @SerializedName("dimen") private int dimen;

    public RichText() {
    }

    /**
     * Takes values in declaration order; four of them are adjacent Strings, so swapped arguments
     * compile but store data under the wrong keys.
     */
    public RichText(int id, String title, String preview_image_url, String tag, String media_format, String url, int dimen) {
        this.id = id;
        this.title = title;
        this.preview_image_url = preview_image_url;
        this.tag = tag;
        this.media_format = media_format;
        this.url = url;
        this.dimen = dimen;
    }

    /**
     * The dimen accessors come first but behave like the rest: plain reads and writes with no
     * validation.
     */
    public int getDimen() {
        return dimen;
    }

    public void setDimen(int dimen) {
        this.dimen = dimen;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview_image_url() {
        return preview_image_url;
    }

    public void setPreview_image_url(String preview_image_url) {
        this.preview_image_url = preview_image_url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMedia_format() {
        return media_format;
    }

    public void setMedia_format(String media_format) {
        this.media_format = media_format;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
