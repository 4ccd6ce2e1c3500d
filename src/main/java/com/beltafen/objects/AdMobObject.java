/*
 * Wraps a banner AdView in a UniversalPost subtype, so it can be stored wherever a UniversalPost
 * is expected; its post-type accessors just call the superclass ones.
 */
package com.beltafen.objects;

import com.google.android.gms.ads.AdView;

/**
 * Class is for AdMob Ads
 */
public class AdMobObject extends UniversalPost {

    private AdView adView;

    public AdMobObject() {
    }

    public AdMobObject(AdView adView) {
        this.adView = adView;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    @Override
    public String getPostType() {
        return super.getPostType();
    }

    @Override
    public void setPostType(String postType) {
        super.setPostType(postType);
    }
}
