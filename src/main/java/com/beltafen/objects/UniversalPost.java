package com.beltafen.objects;

/**
 * One row of a list. The post type tells the adapter which layout and binding the row takes.
 */
public class UniversalPost {

    private String postType;

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }
}
