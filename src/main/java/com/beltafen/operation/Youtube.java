/*
 * A full-screen activity that shows one YouTube video, whose id comes from the "youtubeID" intent
 * extra. onCreate initializes the player view with the activity as its listener. On success the
 * video is cued, or resumed if the player was restored. On failure the user is shown a recovery
 * dialog or a toast. When the recovery dialog returns, onActivityResult starts initialization
 * again through the same player view.
 */
package com.beltafen.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;

public class Youtube extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener , Constants,ConstantVariable {


    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String youtubeID ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtubeview);

        // Without this extra, youtubeID is null and the success callback leaves the player empty.
        youtubeID = getIntent().getStringExtra("youtubeID");

        youTubeView = findViewById(R.id.youtube_view);
       youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        if (youtubeID != null) {
            if (!wasRestored) {
                // cueVideo loads the video without starting playback. A restored player already
                // has its video, so it is only told to play.
                player.cueVideo(youtubeID);
            }else {
                player.play();

            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // The dialog is started with RECOVERY_REQUEST, so its result comes back to
            // onActivityResult with that request code.
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    "Error initializing YouTube player: %s", errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Initialization is retried for any result code, including when the user cancelled the
        // dialog.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The player view itself is the provider that is initialized again.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu without adding any items to it.
        return true;
    }
}
