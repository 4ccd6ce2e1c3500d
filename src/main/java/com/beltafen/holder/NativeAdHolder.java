/*
 * Caches the child views of a native ad row, each found by id once in the constructor, so an
 * adapter can fill every ad asset on each bind without searching the view tree again.
 */
package com.beltafen.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beltafen.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {

    // Ad holder
    public UnifiedNativeAdView adView;
    public MediaView mediaView;
    public TextView headLineView;
    public TextView bodyView;
    public TextView callToActionView;
    public ImageView iconView;
    public TextView priceView;
    public TextView storeView;
    public TextView advertiserView;
    public RatingBar ratingBar;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }


    public NativeAdHolder(View v) {
        super(v);


        // Each lookup yields null when the inflated layout has no view with that id, so this
        // holder only works with a layout that defines all of these ids.
        mediaView = v.findViewById(R.id.admedia);
        headLineView = v.findViewById(R.id.ad_headline);
        bodyView = v.findViewById(R.id.ad_body);
        callToActionView = v.findViewById(R.id.ad_call_to_action);
        priceView = v.findViewById(R.id.ad_price);
        storeView = v.findViewById(R.id.ad_store);
        advertiserView = v.findViewById(R.id.ad_advertiser);
        iconView = v.findViewById(R.id.ad_icon);
        ratingBar = v.findViewById(R.id.ad_stars);

    }

}
