// Stand-in for the YouTube Android Player API's YouTubePlayerView (never published to a registry).
// No video is played here: the view shows the id of the video cued, playing or paused, and a tap on
// it toggles fullscreen, as the real player's fullscreen button does.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the YouTube API's player view, which connects to the YouTube service in the background
 * and plays the video, this one plays nothing. It shows its state as text, reports initialization
 * success at once and never reports failure.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView screen;
    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                player.setFullscreen(!player.fullscreen);
            }
        });
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;

        private void show(String state) {
            screen.setText(videoId == null ? "" : state + ": " + videoId);
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            show("cued");
        }

        @Override
        public void play() {
            show("playing");
        }

        @Override
        public void pause() {
            show("paused");
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }
    }
}
