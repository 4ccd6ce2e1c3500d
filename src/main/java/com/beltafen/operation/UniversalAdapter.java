/*
 * Binds a mixed list of UniversalPost items to a RecyclerView. getItemViewType turns each item's
 * post type string into an int, onCreateViewHolder inflates the layout and holder for that int,
 * and onBindViewHolder casts the item to its matching subclass and fills the holder. The adapter
 * shares the screen Display, which sizes images from their percent dimen, a Volley ImageLoader
 * that loads network images, and a localized Resources object for its strings. Video rows load
 * YouTube thumbnails asynchronously, and a flag on each holder keeps one initialize in flight at a
 * time. Rich-text and suggestion rows open RichTextDetailsActivity when tapped.
 */
package com.beltafen.operation;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.beltafen.R;
import com.beltafen.activity.RichTextDetailsActivity;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;
import com.beltafen.data.MyPreference;
import com.beltafen.holder.AdsHolder;
import com.beltafen.holder.NoItemHolder;
import com.beltafen.holder.ReadingTextHolder;
import com.beltafen.holder.RichTextHolder;
import com.beltafen.holder.SuggestHolder;
import com.beltafen.holder.TagHolder;
import com.beltafen.holder.VideoPostHolder;
import com.beltafen.objects.AdMobObject;
import com.beltafen.objects.Posts;
import com.beltafen.objects.RichText;
import com.beltafen.objects.SuggestObj;
import com.beltafen.objects.Tags;
import com.beltafen.objects.UniversalPost;
import com.beltafen.objects.Videos;

import java.util.ArrayList;

public class UniversalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConstantVariable, Constants {
    private static final String TAG = "UniversalAdapter";
    YouTubeThumbnailLoader youTubeThumbnailLoader;
    private AppCompatActivity activity;
    private ImageLoader imageLoader;
    private ArrayList<UniversalPost> universalList;
    private Display display;
    private MyPreference prefs;
    private Resources resources;
    private String android_id ;

    /**
     * The list is stored by reference, so the caller's later changes to it show up on the next
     * bind, provided the adapter is told of them.
     */
    public UniversalAdapter(AppCompatActivity activity, ArrayList<UniversalPost> newsLists) {
        this.activity = activity;
        this.universalList = newsLists;
        prefs = new MyPreference(activity);
        imageLoader = AppController.getInstance().getImageLoader();
        display = activity.getWindowManager().getDefaultDisplay();
        // Strings such as noitem and watch_video are read from this Resources object, built for
        // the stored LANGUAGE preference, rather than from the parent view's context.
        resources = LocaleHelper.setLocale(activity, prefs.getStringPreferences("LANGUAGE")).getResources();
        // The Mobile Ads SDK is initialized with the app id each time an adapter is constructed.
        MobileAds.initialize(activity, resources.getString(R.string.admob_app_id));
        android_id = android.provider.Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // Maps the post type string of each item to a view type id
    @Override
    public int getItemViewType(int position) {
        // The matching is case-sensitive and exact, and a post type of null throws a
        // NullPointerException from equals. Any other string gives type 0.
        if (universalList.get(position).getPostType().equals("rich_text"))
            return (1);
        else if (universalList.get(position).getPostType().equals("READING_TEXT")) {
            return (2);
        } else if (universalList.get(position).getPostType().equals("YOUTUBE")) {
            return (6);
        } else if (universalList.get(position).getPostType().equals("NO_ITEM")) {
            return (3);
        } else if (universalList.get(position).getPostType().equals("NO_INTERNET")) {
            return (7);
        } else if (universalList.get(position).getPostType().equals("video_post")) {
            return (4);
        } else if (universalList.get(position).getPostType().equals("TAG_NAME")) {
            return (5);
        } else if (universalList.get(position).getPostType().equals("admob")) {
            return (8);
        } else if (universalList.get(position).getPostType().equals("SUGGESTS")) {
            return (9);
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Types 3 and 7 share the no-item layout, and types 2 and 6 share the reading-text layout
        // and holder; binding tells them apart. Type 0 matches no branch, so vh stays null.
        RecyclerView.ViewHolder vh = null;
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_text, parent, false);
            vh = new RichTextHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_text, parent, false);
            vh = new ReadingTextHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_item, parent, false);
            vh = new NoItemHolder(itemView);
        } else if (viewType == 7) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_item, parent, false);
            vh = new NoItemHolder(itemView);
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_post, parent, false);
            // The video holder receives the Display so it can size itself by screen width.
            vh = new VideoPostHolder(itemView, display);
        } else if (viewType == 5) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_name, parent, false);
            vh = new TagHolder(itemView);
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_text, parent, false);
            vh = new ReadingTextHolder(itemView);
        } else if (viewType == 8) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_admob, parent, false);
            vh = new AdsHolder(itemView);
        } else if (viewType == 9) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggests, parent, false);
            vh = new SuggestHolder(itemView);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the item, and each case casts the item to one subclass. An
        // item whose post type does not fit its class, such as a READING_TEXT item that is not a
        // Posts, throws ClassCastException.
        switch (getItemViewType(position)) {
            case 1:
                RichTextHolder rholder = (RichTextHolder) holder;
                RichText newObj = (RichText) universalList.get(position);
                // Dimen is a height as a percent of the screen width. For example, 56 on a 1080 px
                // display gives 56 × 1080 / 100 = 604 px with integer division. When dimen is 0 or
                // less, the row shows no image, as a new holder does.
                if (newObj.getDimen() > 0) {
                    rholder.image.getLayoutParams().height = newObj.getDimen() * display.getWidth() / 100;
                    rholder.image.setImageUrl(newObj.getPreview_image_url(), imageLoader);
                    // The width is set to the full screen width only in the positive-dimen branch,
                    // so a recycled view otherwise keeps its previous width.
                    rholder.image.getLayoutParams().width = display.getWidth();
                } else {
                    rholder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rholder.image.setImageUrl(null, imageLoader);
                }
                rholder.title.setText(newObj.getTitle());
                // The time view is always hidden for rich-text rows.
                rholder.time.setVisibility(View.GONE);

                // A new listener is made on every bind so that it captures this row's item rather
                // than the item a recycled view showed before.
                rholder.action_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = newObj.getUrl();
                        final int id = newObj.getId();
                        Intent intent = new Intent(activity, RichTextDetailsActivity.class);
                        intent.putExtra("tag", newObj.getTag());
                        intent.putExtra("fromClass", "fromAdapter");
                        intent.putExtra("post_url", url);
                        intent.putExtra("id", id);
                        activity.startActivity(intent);
                    }
                });
                break;
            case 2:
                final ReadingTextHolder textHolder = (ReadingTextHolder) holder;
                // A recycled holder may have had the image hidden or the watch card shown, for
                // example by a type 6 bind, so both are reset before the checks below.
                textHolder.img.setVisibility(View.VISIBLE);
                textHolder.cardWatch.setVisibility(View.GONE);
                final Posts posts = (Posts) universalList.get(position);
                if (posts.getTitle() != null && posts.getTitle().length() > 0) {
                    textHolder.title.setVisibility(View.VISIBLE);
                    textHolder.title.setText(posts.getTitle());
                } else {
                    textHolder.title.setVisibility(View.GONE);
                }
                if (posts.getPreview_url() != null && posts.getPreview_url().length() > 0) {
                    textHolder.img.setVisibility(View.VISIBLE);

                    // Height and image URL are set only for a positive dimen; otherwise the
                    // recycled view's earlier size and image are cleared, as in a new holder.
                    if (posts.getDimen() > 0) {
                        textHolder.img.getLayoutParams().height = posts.getDimen() * display.getWidth() / 100;
                        textHolder.img.setImageUrl(posts.getPreview_url(), imageLoader);
                    } else {
                        textHolder.img.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        textHolder.img.setImageUrl(null, imageLoader);
                    }

                    // Hide the image when the preview is the placeholder file
                    String previewUrl = posts.getPreview_url();
                    // The text after the last slash is compared. For example, "a/b/unknown.png"
                    // gives "unknown.png" and the image is hidden. A URL with no slash gives -1 +
                    // 1 = 0, so the whole string is compared.
                    int strPos = previewUrl.lastIndexOf("/");
                    int strLen = previewUrl.length();
                    String yourCuttedStrings = previewUrl.substring(strPos + 1, strLen);
                    if (yourCuttedStrings.equals("unknown.png")) {
                        textHolder.img.setVisibility(View.GONE);
                        Log.e(TAG, "onBindViewHolder: yourCuttedStrings " + yourCuttedStrings);
                    }

                } else {
                    textHolder.img.setVisibility(View.GONE);
                }
                if (posts.getRelease_at() != null && posts.getRelease_at().length() > 0) {
                    textHolder.release.setVisibility(View.VISIBLE);
                    textHolder.release.setText(posts.getRelease_at());
                } else {
                    textHolder.release.setVisibility(View.GONE);
                }
                // The media URL field is displayed as the body text.
                if (posts.getMedia_url() != null && posts.getMedia_url().length() > 0) {
                    textHolder.text.setVisibility(View.VISIBLE);
                    textHolder.text.setText(posts.getMedia_url());
                } else {
                    textHolder.text.setVisibility(View.GONE);
                }

                break;
            case 3:
                NoItemHolder noItemHolder = (NoItemHolder) holder;
                // The height is 350 pixels whatever the screen density, and setTextSize uses
                // scaled pixels.
                noItemHolder.space.getLayoutParams().height = 350;
                noItemHolder.space.setText(resources.getString(R.string.noitem));
                noItemHolder.space.setGravity(Gravity.CENTER);
                noItemHolder.space.setTextSize(12);
                break;

            case 4:
                final VideoPostHolder videoPostHolder = (VideoPostHolder) holder;
                final Videos videos = (Videos) universalList.get(position);
                videoPostHolder.title.setText(videos.getTitle());

                // Only a value of exactly 1 shows the playing marker.
                if (videos.getNowPlaying() == 1) {
                    videoPostHolder.playing.setVisibility(View.VISIBLE);
                } else
                    videoPostHolder.playing.setVisibility(View.GONE);

                // Skip reloading the thumbnail if this view already shows the same video
                if (videoPostHolder.thumbnailView.getTag() != null
                        && videoPostHolder.thumbnailView.getTag().equals(videos.getTitle()))
                    return;
                // The tag holds the title, so the next bind of this holder skips reloading when
                // the new item has the same title. The title and playing marker above are still
                // updated on that bind.
                videoPostHolder.thumbnailView.setTag(videos.getTitle());
                videoPostHolder.youtubeId = videos.getYoutube_id();
                Log.e(TAG, "onBindViewHolder: tag " + position);
                // The thumbnail stays invisible until onThumbnailLoaded makes it visible. If
                // loading fails, it stays hidden.
                videoPostHolder.thumbnailView.setVisibility(View.INVISIBLE);
                videoPostHolder.thumbnailView.setImageURI(Uri.EMPTY);

                // The flag stops a second initialize while one is pending; a bind in the meantime
                // only changes youtubeId, which the pending initialize then loads. It is set back
                // to true on success and on failure.
                if (videoPostHolder.readyForLoadingYoutubeThumbnail) {
                    videoPostHolder.readyForLoadingYoutubeThumbnail = false;
                    videoPostHolder.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                            // youtubeId is read when initialization finishes, not when the bind
                            // started, so the most recent bind's video is the one loaded.
                            youTubeThumbnailLoader.setVideo(videoPostHolder.youtubeId);
                            youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {

                                @Override
                                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                                    videoPostHolder.thumbnailView.setVisibility(View.VISIBLE);
                                    // The loader is released after one thumbnail or one error.
                                    youTubeThumbnailLoader.release();
                                }

                                @Override
                                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                                    youTubeThumbnailLoader.release();
                                    Log.e(TAG, "onThumbnailError: ErrorReason " + errorReason.getClass() + "");
                                }
                            });
                            // The flag is set back as soon as the listener is registered, before
                            // the thumbnail arrives, so a later bind can start another initialize
                            // while this load is still running.
                            videoPostHolder.readyForLoadingYoutubeThumbnail = true;
                        }

                        @Override
                        public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                            Log.e(TAG, "onInitializationFailure: " + youTubeInitializationResult);
                            videoPostHolder.readyForLoadingYoutubeThumbnail = true;
                        }
                    });
                }
                break;

            case 5:
                TagHolder tagHolder = (TagHolder) holder;
                final Tags tags = (Tags) universalList.get(position);
                // Only the tag's display name is bound.
                tagHolder.tag.setText(tags.getDisplay_name());
                break;

            case 6:
                ReadingTextHolder readingTextHolder = (ReadingTextHolder) holder;
                // This is the reverse of type 2: the watch card is shown and the preview image is
                // hidden. The checks below may still hide the card.
                readingTextHolder.cardWatch.setVisibility(View.VISIBLE);
                readingTextHolder.img.setVisibility(View.GONE);
                readingTextHolder.txtWatch.setText(resources.getString(R.string.watch_video));
                Posts posts1 = (Posts) universalList.get(position);
                if (posts1.getTitle() != null && posts1.getTitle().length() > 0) {
                    readingTextHolder.title.setVisibility(View.VISIBLE);
                    readingTextHolder.title.setText(posts1.getTitle());
                } else {
                    readingTextHolder.title.setVisibility(View.GONE);
                }

                String previewUrl = posts1.getPreview_url();
                // Turning null into "" lets the suffix check run, since lastIndexOf gives -1 and
                // substring(0, 0) is "". The row then goes to the else branch, where the null
                // preview hides the card.
                if (previewUrl == null) previewUrl = "";
                int strPos = previewUrl.lastIndexOf("/");
                int strLen = previewUrl.length();
                String yourCuttedStrings = previewUrl.substring(strPos + 1, strLen);
                if (yourCuttedStrings.equals("unknown.png")) {
                    readingTextHolder.cardWatch.setVisibility(View.GONE);
                    Log.e(TAG, "onBindViewHolder: yourCuttedStrings " + yourCuttedStrings);
                } else {
                    readingTextHolder.cardWatch.setVisibility(View.VISIBLE);
                    if (posts1.getPreview_url() != null && posts1.getPreview_url().length() > 0) {
                        readingTextHolder.imgVideo.setVisibility(View.VISIBLE);
                        // The video image loads the media URL, not the preview URL. For a dimen of
                        // 0 or less the height is reset, but this URL stays set.
                        readingTextHolder.imgVideo.setImageUrl(posts1.getMedia_url(), imageLoader);
                        if (posts1.getDimen() > 0) {
                            readingTextHolder.imgVideo.getLayoutParams().height = posts1.getDimen() * display.getWidth() / 100;
                            readingTextHolder.imgVideo.setImageUrl(posts1.getMedia_url(), imageLoader);
                        } else {
                            readingTextHolder.imgVideo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        readingTextHolder.cardWatch.setVisibility(View.GONE);

                    }

                }
                if (posts1.getRelease_at() != null && posts1.getRelease_at().length() > 0) {
                    readingTextHolder.release.setVisibility(View.VISIBLE);
                    readingTextHolder.release.setText(posts1.getRelease_at());
                } else {
                    readingTextHolder.release.setVisibility(View.GONE);
                }
                // The listener is attached even when the card has been hidden, and it receives
                // this row's YouTube id.
                readingTextHolder.cardWatch.setOnClickListener(new YoutubeViewListener(activity, posts1.getYoutube_id()));
                break;

            case 7:
                NoItemHolder noItemHolder1 = (NoItemHolder) holder;
                noItemHolder1.space.getLayoutParams().height = 350;
                noItemHolder1.space.setText(resources.getString(R.string.no_internet));
                noItemHolder1.space.setGravity(Gravity.CENTER);
                noItemHolder1.space.setTextSize(12);
                break;

            case 8:
                AdsHolder adsHolder = (AdsHolder) holder;
                AdMobObject adMobObject = (AdMobObject) universalList.get(position);
                try {
                    // A recycled holder may still contain the previous row's ad, so the container
                    // is emptied first. An AdView that already has another parent makes addView
                    // throw IllegalStateException, which is logged.
                    adsHolder.admob_layout.removeAllViews();
                    adsHolder.admob_layout.addView(adMobObject.getAdView());
                } catch (Exception e) {
                    Log.e(TAG, "onBindViewHolder: Exception " + e.getMessage());
                }

                break;

            case 9:
                SuggestHolder suggestHolder = (SuggestHolder) holder;
                final SuggestObj suggestObj = (SuggestObj) universalList.get(position);
                suggestHolder.imageView.setImageUrl(suggestObj.getPreview_image_url(), imageLoader);
                suggestHolder.title.setText(suggestObj.getTitle());
                // New layout params are set on each bind, with left and top margins of 15 and 10
                // pixels.
                FrameLayout.LayoutParams cardParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                cardParam.setMargins(15, 10, 0, 0);
                suggestHolder.cardView.setLayoutParams(cardParam);
                // The tap opens the same details screen as a rich-text row, using this
                // suggestion's tag, URL and id.
                suggestHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(activity, RichTextDetailsActivity.class);
                        intent.putExtra("tag", suggestObj.getTag());
                        intent.putExtra("fromClass", "fromAdapter");
                        intent.putExtra("post_url", suggestObj.getUrl());
                        intent.putExtra("id", suggestObj.getId());
                        activity.startActivity(intent);
                    }
                });


                break;
        }

    }

    @Override
    public int getItemCount() {
        // Placeholder rows such as NO_ITEM, NO_INTERNET and ads are list items too, so they count
        // toward the size.
        return universalList.size();
    }

}
