/*
 * Builds the videos tab: a child YouTube player fragment sits above a RecyclerView, and the list
 * and UniversalAdapter share videoList. With a network, getVideos queues a Volley request whose
 * response fills the list and only then initializes the player, whose success callback stores it
 * and cues row 0. Without a network, a single NO_INTERNET row is shown and no request is made.
 * Taps reach cueVideo through MainGridItemClickListener, but only for video_post rows. The host
 * can pause the player, ask whether it is full screen, and leave full screen; these calls have no
 * effect on the player until it has been initialized.
 */
package com.beltafen.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;
import com.beltafen.data.MyPreference;
import com.beltafen.objects.UniversalPost;
import com.beltafen.objects.Videos;
import com.beltafen.operation.AppController;
import com.beltafen.operation.ClickeListener;
import com.beltafen.operation.LocaleHelper;
import com.beltafen.operation.MainGridItemClickListener;
import com.beltafen.operation.UniversalAdapter;
import com.beltafen.widget.CustomTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The videos tab: a YouTube player above the list of video posts. The first video is cued once
 * the list arrives; tapping a row cues that one. The playing row is marked with nowPlaying = 1.
 */
public class FragmentVideos extends Fragment implements ConstantVariable, Constants {

    private static final String TAG = "FragmentVideos";
    private ArrayList<UniversalPost> videoList = new ArrayList<>();
    private UniversalAdapter adapter;
    private MyPreference prefs;
    private AppCompatActivity activity;
    private Resources resources;
    private YouTubePlayerSupportFragment playerFragment;
    private YouTubePlayer player;
    /**
     * Set only by the player's full-screen listener, so it stays false until a player exists and
     * reports a change.
     */
    private boolean fullScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        activity = (AppCompatActivity) getActivity();
        prefs = new MyPreference(activity);
        // These resources come from a context in the saved language, so the error toast's text
        // follows the app's choice rather than the device's.
        resources = LocaleHelper.setLocale(activity, prefs.getStringPreferences("LANGUAGE")).getResources();
        View view = inflater.inflate(R.layout.fragment_videos, container, false);

        playerFragment = new YouTubePlayerSupportFragment();
        // The player fragment is only attached here; it is not initialized until the video list
        // has arrived.
        getChildFragmentManager().beginTransaction().replace(R.id.player_frame, playerFragment).commit();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter holds the same list object, so rows added to videoList later appear once
        // notifyDataSetChanged is called.
        adapter = new UniversalAdapter(activity, videoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        if (prefs.isNetworkAvailable()) {
            getVideos();
        } else {
            // A single placeholder row with post type NO_INTERNET stands in for the list; with no
            // network, no request is sent and the player is never initialized.
            UniversalPost universalPost = new UniversalPost();
            universalPost.setPostType("NO_INTERNET");
            videoList.add(universalPost);
            adapter.notifyDataSetChanged();
        }

        recyclerView.addOnItemTouchListener(new MainGridItemClickListener(activity, recyclerView, videoList, new ClickeListener() {
            @Override
            public void onClick(View view, int position) {
                // cueVideo treats every row as Videos, so only rows marked video_post are passed
                // to it; the NO_INTERNET placeholder is ignored.
                if (videoList.get(position).getPostType().equals("video_post")) {
                    cueVideo(position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    /**
     * Fetches the first page of video posts; once they are listed the player is initialized and
     * cues the first one.
     */
    private void getVideos() {
        // Only page 1 of video posts is asked for; the version parameter is read from
        // SP_CURRENT_VERSION, which gives 0 if it was never saved.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://www.readerapp.example/api/posts?version=" + prefs.getIntPreferences("SP_CURRENT_VERSION") + "&type=video&page=1", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // An empty array leaves both the list and the player untouched, so the player is
                // never initialized.
                if (response.length() > 0) {
                    // The TypeToken keeps the generic element type, so Gson builds Videos objects
                    // rather than untyped maps.
                    Type type = new TypeToken<List<Videos>>() {
                    }.getType();
                    List<Videos> listVideos = new GsonBuilder().create().fromJson(response.toString(), type);
                    for (Videos videos : listVideos) {
                        // Each parsed row gets the post type that the adapter and the tap handler
                        // check for.
                        videos.setPostType("video_post");
                        videoList.add(videos);
                    }
                    adapter.notifyDataSetChanged();

                    // The player is initialized only after rows exist, so the cueVideo(0) in the
                    // success callback always finds a row 0.
                    playerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                            player = youTubePlayer;
                            player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                                @Override
                                public void onFullscreen(boolean isFullScreen) {
                                    fullScreen = isFullScreen;
                                }
                            });
                            // The first video is cued, not played, so nothing starts until the
                            // user presses play.
                            cueVideo(0);
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                            Log.e(TAG, "onInitializationFailure: " + result);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
                // The toast uses a custom inflated layout with no parent, which is why setView is
                // used in place of Toast.makeText.
                View layout = activity.getLayoutInflater().inflate(R.layout.custom_toast_layout, null);
                CustomTextView text = layout.findViewById(R.id.toast_text);
                text.setText(resources.getString(R.string.connection_error));
                text.setGravity(Gravity.CENTER);
                Toast toast = new Toast(activity.getApplicationContext());
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Cues the video at position and moves the now-playing mark to its row.
     */
    private void cueVideo(int position) {
        // Every row is cleared before one is marked, so exactly one row holds 1; tapping row 3
        // after row 0 turns row 0 from 1 to 0 and row 3 from 0 to 1.
        for (UniversalPost post : videoList) {
            ((Videos) post).setNowPlaying(0);
        }
        Videos videos = (Videos) videoList.get(position);
        videos.setNowPlaying(1);
        adapter.notifyDataSetChanged();
        // A tap that comes before initialization still moves the mark but cues nothing, because
        // player is still null.
        if (player != null) {
            player.cueVideo(videos.getYoutube_id());
        }
    }

    /**
     * Pauses the player, for example when the host leaves this tab; this does nothing before
     * initialization.
     */
    public void stopPlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Lets the host leave full screen, for example when back is pressed; fullScreen is then
     * updated by the player's listener.
     */
    public void exitFullscreen() {
        if (player != null) {
            player.setFullscreen(false);
        }
    }
}
