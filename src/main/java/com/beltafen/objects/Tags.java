package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A reading category: the name the server knows it by and the name shown.
 */
public class Tags extends UniversalPost {

    @SerializedName("tag_name") private String tag_name;
    @SerializedName("display_name") private String display_name;

    public String getTag_name() {
        return tag_name;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
