/*
 * Holds the banner ad view and its enclosing layout for one RecyclerView row, looked up by id once
 * when the holder is built.
 */
package com.beltafen.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.beltafen.R;

public class AdmobHolder extends RecyclerView.ViewHolder {

    public AdView adView;

    public LinearLayout admobLayout;


    public AdmobHolder(View v) {
        super(v);
        adView = v.findViewById(R.id.adView);
        admobLayout = v.findViewById(R.id.admob_layout);
    }

}
