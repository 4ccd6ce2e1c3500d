/*
 * Caches a video row's title, playing label, YouTube thumbnail view, card and image frame, found
 * by id in the constructor. Two public fields carry per-row state between binds: a readiness flag
 * and the YouTube id bound last.
 */
package com.beltafen.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beltafen.R;
import com.beltafen.widget.CustomTextView;

public class VideoPostHolder  extends RecyclerView.ViewHolder{


    public CustomTextView title;
    public CustomTextView playing;
    public YouTubeThumbnailView thumbnailView;
    public CardView videoCardView;
    public FrameLayout image_frame;

    /**
     * Starts true for each newly created holder.
     */
    public boolean readyForLoadingYoutubeThumbnail = true;

    /** The YouTube id of the video bound last, which a pending thumbnail load shows. */
    public String youtubeId;

    public VideoPostHolder(View view, Display display) {
        super(view);
        title = view.findViewById(R.id.title);
        playing = view.findViewById(R.id.playing);
        thumbnailView = view.findViewById(R.id.thumbnail);

        videoCardView = view.findViewById(R.id.videoCardView);
        image_frame = view.findViewById(R.id.image_frame);
    }

}
