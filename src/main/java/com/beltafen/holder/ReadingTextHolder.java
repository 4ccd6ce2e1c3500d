/*
 * Caches the views of one row that carries a title, release text, body text and network image,
 * plus a second group of views for a video watch card, all looked up once in the constructor.
 */
package com.beltafen.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.beltafen.R;
import com.beltafen.widget.CustomTextView;

public class ReadingTextHolder extends RecyclerView.ViewHolder {

    public CustomTextView title;
    public CustomTextView release;
    public CustomTextView text;
    public NetworkImageView img;


    public CustomTextView txtWatch;
    public NetworkImageView imgVideo;

    public CardView cardWatch;

    public ReadingTextHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        release = view.findViewById(R.id.release);
        text = view.findViewById(R.id.text);
        img = view.findViewById(R.id.img);

              /* VideoHolder */
        txtWatch = view.findViewById(R.id.txtWatch);
        imgVideo = view.findViewById(R.id.imgVideo);
        cardWatch = view.findViewById(R.id.cardVideoWatch);


    }

}
