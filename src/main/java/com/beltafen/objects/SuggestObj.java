package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A suggested post, shown as a card that opens its detail screen.
 */
public class SuggestObj extends UniversalPost {

    @SerializedName("id") private int id;
    @SerializedName("title") private String title;
    @SerializedName("preview_image_url") private String preview_image_url;
    @SerializedName("tag") private String tag;
    @SerializedName("url") private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview_image_url() {
        return preview_image_url;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
