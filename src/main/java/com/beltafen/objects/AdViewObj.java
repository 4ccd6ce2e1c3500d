/*
 * Pairs a banner AdView with a post type string as a UniversalPost subtype.
 */
package com.beltafen.objects;

import com.google.android.gms.ads.AdView;

/**
 * Class Ads admob
 *
 */
public class AdViewObj extends UniversalPost {

    private AdView adView;

    /**
     * The overridden getter and setter read and write only this field, not any post type the
     * superclass keeps.
     */
    private String postType;

    public AdViewObj() {
    }

    public AdViewObj(AdView adView, String postType) {
        this.adView = adView;
        this.postType = postType;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    @Override
    public String getPostType() {
        return postType;
    }

    @Override
    public void setPostType(String postType) {
        this.postType = postType;
    }
}
