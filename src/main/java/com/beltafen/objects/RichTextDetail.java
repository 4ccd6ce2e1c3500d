package com.beltafen.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post as the detail request returns it: the post's own fields, as in Posts, and the related
 * posts of its tag.
 */
public class RichTextDetail extends Posts {

    @SerializedName("posts") private List<Posts> posts;

    public List<Posts> getPosts() {
        return posts;
    }
}
