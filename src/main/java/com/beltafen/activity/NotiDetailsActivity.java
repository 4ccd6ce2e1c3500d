/*
 * Shows one text post, looked up by the id passed in the launching intent, as a vertical list,
 * followed by its related posts with ads placed between them. onCreate reads the intent extras and
 * binds an adapter to the shared universalObjects list. If the device is online it sends the
 * detail request; if not, it shows a single NO_INTERNET entry. The request's listener turns the
 * response into list entries, each tagged with a postType string, and then notifies the adapter.
 * The back arrow and the system back key behave the same way, and the floating button shares the
 * post's link.
 */
package com.beltafen.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;
import com.beltafen.data.MyPreference;
import com.beltafen.objects.AdMobObject;
import com.beltafen.objects.Posts;
import com.beltafen.objects.RichTextDetail;
import com.beltafen.objects.SuggestObj;
import com.beltafen.objects.UniversalPost;
import com.beltafen.operation.AppController;
import com.beltafen.operation.LocaleHelper;
import com.beltafen.operation.UniversalAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotiDetailsActivity extends AppCompatActivity implements Constants, ConstantVariable {

    private static final String TAG = "NotiDetailsActivity";

    private MyPreference prefs;
    private AppCompatActivity activity;
    private Resources resources;
    /**
     * Read from the "background" extra, false when absent. When true, leaving this screen opens
     * MainActivity instead of only finishing.
     */
    private boolean background;
    /**
     * Post id from the "id" extra, 0 when absent. It is used both in the detail request URL and in
     * the fallback share link.
     */
    private int id;

    private RecyclerView recyclerView;
    private RelativeLayout relativeLayout;
    private AppBarLayout appbarLayout;
    private LinearLayout layoutAction;
    private ImageView imgBack;
    private TextView txtToolTitle;
    private FloatingActionButton fab;
    private LinearLayoutManager manager;
    private UniversalAdapter adapter;
    private ProgressBar progressBar;
    /**
     * The "" defaults are replaced by whatever getStringExtra returns, which is null when the
     * extra is missing. These values are only logged here.
     */
    private String tag = "", fromClass = "";
    /**
     * The same list instance is handed to the adapter, so every path appends its entries here and
     * then notifies the adapter. The postType set on each entry ("READING_TEXT", "YOUTUBE",
     * "admob", "NO_ITEM", "NO_INTERNET", "SUGGESTS") marks what kind of item it is.
     */
    private ArrayList<UniversalPost> universalObjects = new ArrayList<>();
    /**
     * May be null when the extra is absent. The share click then fills it in with a link built
     * from id.
     */
    private String post_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_news);

        id = getIntent().getIntExtra("id", 0);
        post_url = getIntent().getStringExtra("post_url");
        fromClass = getIntent().getStringExtra("fromClass");
        background = getIntent().getBooleanExtra("background", false);
        tag = getIntent().getStringExtra("tag");

        Log.e(TAG, "onCreate: " + post_url);
        Log.e(TAG, "onCreate: " + id);
        Log.e(TAG, "onCreate:tag:" + tag);
        Log.e(TAG, "onCreate: fromClass " + fromClass);

        activity = this;
        prefs = new MyPreference(activity);
        // Resources come from a context set to the stored LANGUAGE preference, so strings read
        // through them later, such as the ad unit id, follow that locale.
        resources = LocaleHelper.setLocale(activity, prefs.getStringPreferences("LANGUAGE")).getResources();

        recyclerView = findViewById(R.id.recycler_view);
        relativeLayout = findViewById(R.id.relativeLayout);
        appbarLayout = findViewById(R.id.appbarLayout);
        layoutAction = findViewById(R.id.layoutAction);
        layoutAction.setVisibility(View.VISIBLE);
        imgBack = findViewById(R.id.imgBack);
        fab = findViewById(R.id.fab_add);
        imgBack.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressBar1);
        txtToolTitle = findViewById(R.id.txtToolTitle);


        // The adapter is created before any data arrives. Entries added to universalObjects later
        // become visible only after a notify call.
        adapter = new UniversalAdapter(activity, universalObjects);
        manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        fab = findViewById(R.id.fab_add);

        // Only an online device sends the request. Offline, the share button is hidden and one
        // NO_INTERNET entry becomes the whole list.
        if (prefs.isNetworkAvailable()) {
            fab.setVisibility(View.VISIBLE);
            // The request asks for the post as type=text and passes the stored SP_CURRENT_VERSION
            // value as the version parameter.
            richTextDetailRequest("http://www.newsapp.example/api/posts/" + id + "?type=text&version=" + prefs.getIntPreferences("SP_CURRENT_VERSION"));
        } else {
            fab.setVisibility(View.GONE);
            UniversalPost tempObj = new UniversalPost();
            tempObj.setPostType("NO_INTERNET");
            universalObjects.add(tempObj);
            adapter.notifyDataSetChanged();
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onBackPressed: a screen opened with background=true sends the user
                // to MainActivity with CLEAR_TOP before finishing.
                if (background) {
                    Intent gotoDashboard = new Intent(activity, MainActivity.class);
                    gotoDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(gotoDashboard);
                    finish();

                } else {
                    finish();
                }

            }

        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: post_url : " + post_url);
                // With no post_url extra, the shared link is built from id alone. The built value
                // is stored, so later clicks reuse it.
                if (post_url == null) {
                    Log.e(TAG, "onClick: post_url is empty");
                    post_url = "http://www.newsapp.example/p/" + id + "/text";
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, post_url);
                activity.startActivity(Intent.createChooser(shareIntent, "Share link using"));


            }
        });
    }


    /**
     * Builds a GET for one post's details and adds it to AppController's shared queue. The
     * response is handled asynchronously by the listeners below, on the main thread as Volley
     * delivers it. The returned request is already queued, so a caller only needs it to keep a
     * handle on it.
     */
    public JsonObjectRequest richTextDetailRequest(final String url) {
        Log.d(TAG, "richTextDetail: url " + url);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // An empty JSON object changes nothing: the progress bar stays visible and no
                // entry is added.
                if (response.length() > 0) {
                    progressBar.setVisibility(View.GONE);
                    JsonParser parser = new JsonParser();
                    JsonElement json = parser.parse(String.valueOf(response));
                    // The response is turned back into text and mapped onto RichTextDetail by Gson
                    // field names.
                    RichTextDetail richTextDetail = new Gson().fromJson(json, RichTextDetail.class);
                    txtToolTitle.setText(richTextDetail.getTitle());
                    // Titles over 50 characters are cut to their first 50 and followed by "
                    // ...". For example, a 72-character title shows characters 0 to 49 and then
                    // the dots. A null title or one of 50 characters or fewer is shown as set on
                    // the line above.
                    if (richTextDetail.getTitle() != null && richTextDetail.getTitle().length() > 50) {
                        String rich_title = richTextDetail.getTitle().substring(0, 50);
                        txtToolTitle.setText(rich_title + "   ...");
                    }
                    txtToolTitle.setSingleLine(true);
                    // The main post is copied field by field into a Posts object so it can sit in
                    // the same list as the related posts. Its YouTube id and GIF URL are set to
                    // empty strings.
                    Posts posts = new Posts();
                    posts.setId(richTextDetail.getId());
                    posts.setPost_type(richTextDetail.getMedia_format());
                    posts.setDimen(richTextDetail.getDimen());
                    posts.setCredit(richTextDetail.getCredit());
                    posts.setTitle(richTextDetail.getTitle());
                    posts.setMedia_url(richTextDetail.getMedia_url());
                    posts.setMedia_format(richTextDetail.getMedia_format());
                    posts.setPreview_url(richTextDetail.getPreview_url());
                    posts.setUrl(richTextDetail.getUrl());
                    posts.setType(richTextDetail.getType());
                    posts.setRelease_at(richTextDetail.getRelease_at());
                    posts.setScore(richTextDetail.getScore());
                    posts.setSort_by(richTextDetail.getSort_by());
                    posts.setYoutube_id("");
                    posts.setGif_url("");
                    posts.setComment_count(richTextDetail.getComment_count());
                    posts.setOpen_target(richTextDetail.getOpen_target());
                    // The main post is listed only when its media format is "text" or "rich_text".
                    // With any other format, only the related posts and ads appear.
                    if (posts.getMedia_format().equals("text") || posts.getMedia_format().equals("rich_text")) {
                        posts.setPostType("READING_TEXT");
                        universalObjects.add(posts);
                    }
                    // Related posts are kept in server order. "text" and "rich_text" become
                    // READING_TEXT, "youtube" becomes YOUTUBE, and any other format is skipped.
                    if (richTextDetail.getPosts().size() > 0) {
                        for (int i = 0; i < richTextDetail.getPosts().size(); i++) {
                            if (richTextDetail.getPosts().get(i).getMedia_format().equals("text") || richTextDetail.getPosts().get(i).getMedia_format().equals("rich_text")) {
                                UniversalPost universalPost = richTextDetail.getPosts().get(i);
                                universalPost.setPostType("READING_TEXT");
                                universalObjects.add(universalPost);
                            } else if (richTextDetail.getPosts().get(i).getMedia_format().equals("youtube")) {
                                UniversalPost universalPost = richTextDetail.getPosts().get(i);
                                universalPost.setPostType("YOUTUBE");
                                universalObjects.add(universalPost);
                            }

                            // Ads after the first and the fourth related post
                            if (i == 0) {
                                // Each slot gets its own AdView, a medium rectangle whose load
                                // starts right away. It is wrapped in an AdMobObject tagged
                                // "admob" so it can be stored in the list.
                                AdRequest adRequest = new AdRequest.Builder().build();
                                AdView mAdView = new AdView(activity);
                                mAdView.setAdUnitId(resources.getString(R.string.ad_unit_id));
                                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                mAdView.loadAd(adRequest);
                                AdMobObject adMobObject = new AdMobObject();
                                adMobObject.setAdView(mAdView);
                                adMobObject.setPostType("admob");
                                universalObjects.add(adMobObject);

                            }
                            if (i == 3) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                AdView mAdView = new AdView(activity);
                                mAdView.setAdUnitId(resources.getString(R.string.ad_unit_id));
                                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                mAdView.loadAd(adRequest);
                                AdMobObject adMobObject = new AdMobObject();
                                adMobObject.setAdView(mAdView);
                                adMobObject.setPostType("admob");
                                universalObjects.add(adMobObject);

                            }


                        }

                    }

                    // One notify after all entries are added redraws the whole list at once.
                    adapter.notifyDataSetChanged();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse:  " + error);
                progressBar.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
                UniversalPost tempObj = new UniversalPost();
                tempObj.setPostType("NO_ITEM");
                universalObjects.add(tempObj);
                adapter.notifyDataSetChanged();
                adapter.notifyItemInserted(universalObjects.size());
            }
        });

        // Long timeout with a single retry
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonRequest);

        // Retries use Volley's default count and backoff multiplier, each attempt waiting up to
        // 100000 ms.
        return jsonRequest;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP means that if MainActivity already exists in the task, the activities above it
        // are removed and that instance is brought forward. Otherwise a new one is started.
        if (background) {
            Intent gotoDashboard = new Intent(activity, MainActivity.class);
            gotoDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(gotoDashboard);
            finish();

        } else {
            finish();
        }


    }

    /**
     * Builds, but does not queue, a request for a JSON array of suggestions. The caller must add
     * it to a request queue before anything happens. Each parsed item is tagged SUGGESTS and
     * appended after the entries already in the list. An empty array adds nothing.
     */
    private JsonArrayRequest buildObjRequest(String url) {
        Log.e(TAG, "buildObjRequest: url " + url);
        JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response.length() > 0) {
                            try {
                                Gson gson = new GsonBuilder().create();
                                Type suggestType = new TypeToken<List<SuggestObj>>() {
                                }.getType();

                                // The anonymous TypeToken subclass keeps the generic
                                // List<SuggestObj> type that Gson needs to build typed elements.
                                List<SuggestObj> suggests = gson.fromJson(response.toString(), suggestType);
                                for (int i = 0; i < suggests.size(); i++) {
                                    SuggestObj suggestObj = suggests.get(i);
                                    suggestObj.setPostType("SUGGESTS");
                                    universalObjects.add(suggestObj);
                                }

                                adapter.notifyDataSetChanged();
                                adapter.notifyItemInserted(universalObjects.size());

                            } catch (Exception e) {
                                // A parse failure is only logged, and the adapter is not notified
                                // in that case.
                                Log.e(TAG, "onResponse: Exception : " + e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the list and views stay as they were.
                Log.e(TAG, "onErrorResponse: error " + error.getMessage());

            }
        });
        return jsonRequest;
    }


}
