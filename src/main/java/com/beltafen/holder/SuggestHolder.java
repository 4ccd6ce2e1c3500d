/*
 * Caches a row's network image, title, card and progress bar, each looked up once by id when the
 * holder is created.
 */
package com.beltafen.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.toolbox.NetworkImageView;
import com.beltafen.R;
import com.beltafen.widget.CustomTextView;

public class SuggestHolder extends RecyclerView.ViewHolder {

    public NetworkImageView imageView;
    public CustomTextView title;
    public CardView cardView;
    public ProgressBar progressBar;

    public SuggestHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        // The card and progress bar use ids that differ from the field names, so a layout used
        // with this holder must define richtext_main_cardView and previewProgress_detail_link.
        cardView = itemView.findViewById(R.id.richtext_main_cardView);
        progressBar = itemView.findViewById(R.id.previewProgress_detail_link);

    }
}
