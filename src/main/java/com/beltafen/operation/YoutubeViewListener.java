/*
 * Click handler that starts the Youtube screen for one video. The video's id is passed as the
 * intent extra "youtubeID", the key the receiving screen reads.
 */
package com.beltafen.operation;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Opens the Youtube player screen for one video.
 */
public class YoutubeViewListener implements View.OnClickListener {

    private AppCompatActivity activity;
    private String youtubeId;

    public YoutubeViewListener(AppCompatActivity activity, String youtubeId) {
        this.activity = activity;
        this.youtubeId = youtubeId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Youtube.class);
        intent.putExtra("youtubeID", youtubeId);
        activity.startActivity(intent);
    }
}
