/*
 * Caches an ad row's layout and card by id once per created view; a field stays null if the
 * inflated layout lacks that id.
 */
package com.beltafen.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.beltafen.R;

public class AdsHolder extends RecyclerView.ViewHolder {

    public LinearLayout admob_layout;

    public CardView cardViewAdmob;

    public AdsHolder(View view) {
        super(view);
        admob_layout = view.findViewById(R.id.admob_layout);
        cardViewAdmob = view.findViewById(R.id.admob_cardView);
    }
}
