/*
 * Shows one text post followed by its related posts in a scrolling list, based on an Intent that
 * carries the post id, an optional share link and a caller marker. onCreate wires the views and
 * the list adapter, then either queues a GET request for the post details or shows a single
 * NO_INTERNET row when the device is offline. The request's success callback turns the response
 * into rows marked with a postType string and places ad rows between them; its error callback adds
 * a NO_ITEM row instead. Every callback appends to the same universalObjects list that the adapter
 * holds, so rows build up in the order they arrive. Back navigation, from the toolbar arrow or the
 * system back button, reopens MainActivity when the screen was opened from a deep link.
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

public class RichTextDetailsActivity extends AppCompatActivity implements Constants,ConstantVariable{
    private final static String TAG = "RichTextDetailsActivity";
    private AppCompatActivity activity;
    /**
     * Backing list passed to the adapter by reference; each change made here must be followed by a
     * notify call before the RecyclerView shows it.
     */
    private ArrayList<UniversalPost> universalObjects = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout relativeLayout;
    private AppBarLayout appbarLayout;
    private LinearLayout layoutAction;
    private ImageView imgBack;
    private UniversalAdapter adapter;
    private LinearLayoutManager manager;
    private FloatingActionButton fab;
    private ProgressBar progressBar;
    private MyPreference prefs;
    private TextView txtToolTitle;
    private Resources resources;
    private boolean background;
    private String tag = "";
    /**
     * Share link from the Intent; it may be null, in which case the share button builds one from
     * id the first time it is tapped.
     */
    private String post_url;
    /**
     * Post id from the Intent, used in both the details request URL and the fallback share link.
     */
    private int id;
    /**
     * Caller marker; only the exact value fromdeeplink changes back navigation.
     */
    private String fromClass = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fragment_news);

        // Defaults to 0 when the extra is missing, so the request then asks for post 0.
        id = getIntent().getIntExtra("id",0);
        post_url = getIntent().getStringExtra("post_url");
        fromClass = getIntent().getStringExtra("fromClass");
        background = getIntent().getBooleanExtra("background", false);
        tag = getIntent().getStringExtra("tag");

        Log.e(TAG, "onCreate: "+post_url );
        Log.e(TAG, "onCreate: "+id );
        Log.e(TAG, "onCreate:tag:"+tag );
        Log.e(TAG, "onCreate: fromClass "+fromClass );


        activity = this;
        prefs = new MyPreference(activity);

        // Resources localized to the saved LANGUAGE preference; the ad rows read their ad unit id
        // string from this object.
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

        adapter = new UniversalAdapter(activity, universalObjects);
        manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        // The list's own size does not depend on its contents, so adding rows does not force the
        // RecyclerView to be measured again.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        fab = findViewById(R.id.fab_add);

        recyclerView.setBackgroundColor(activity.getResources().getColor(R.color.white));

        // The post is fetched only when a connection is reported; otherwise sharing is hidden and
        // a placeholder row takes the place of content.
        if (prefs.isNetworkAvailable()){

            fab.setVisibility(View.VISIBLE);
            Log.e(TAG, "onCreate: before calling rirchTextDetailRequest *************************** " );

           // The request URL combines the post id with the app version stored in preferences, and
           // the response fills the list asynchronously.
           richTextDetailMethod("http://www.newsportal.example/api/posts/" + id + "?type=text&version=" + prefs.getIntPreferences("SP_CURRENT_VERSION"));

        }else {
            fab.setVisibility(View.GONE);
            // A single NO_INTERNET row; no retry is scheduled here, so the screen stays in this
            // state until it is opened again.
            UniversalPost tempObj = new UniversalPost();
            tempObj.setPostType("NO_INTERNET");
            universalObjects.add(tempObj);
            adapter.notifyDataSetChanged();
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the constant keeps a null fromClass from throwing; CLEAR_TOP
                // removes activities above an existing MainActivity instead of stacking a new one.
                if("fromdeeplink".equals(fromClass)){
                    Intent mainIntent = new Intent(activity, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                    finish();
                }else {
                    finish();
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: post_url : "+post_url );
                // The fallback link is stored in the field, so later taps reuse it rather than
                // building it again.
                if(post_url==null){
                    Log.e(TAG, "onClick: post_url is empty");
                    post_url="http://www.newsportal.example/p/"+id+"/text";
                }
                // Sends the link as plain text through the system chooser, letting the user pick
                // the receiving app.
                Intent sendInt = new Intent(Intent.ACTION_SEND);
                sendInt.setType("text/plain");
                sendInt.putExtra(Intent.EXTRA_TEXT, post_url);
                activity.startActivity(Intent.createChooser(sendInt, "Share link using"));

            }
        });

    }

    //Getting default richText  detail
    public void richTextDetailMethod(String url) {
        Log.d(TAG, "richTextDetail: url " + url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty JSON object adds no rows and leaves the progress bar visible.
                        if (response.length() > 0) {
                            progressBar.setVisibility(View.GONE);
                            JsonParser jsonParser = new JsonParser();
                            JsonElement json = jsonParser.parse(response.toString());
                            Gson gson = new Gson();
                            RichTextDetail detail = gson.fromJson(json, RichTextDetail.class);

                            //manually tool bar title
                            txtToolTitle.setText(detail.getTitle());
                            // Long titles are cut for the single-line toolbar: a 62-character
                            // title becomes its first 50 characters followed by three spaces and
                            // an ellipsis, while a title of 50 characters or fewer is shown whole.
                            String substrTitle;
                            if (detail.getTitle()!=null) {
                                if(detail.getTitle().length()>50 ) {
                                    substrTitle = detail.getTitle().substring(0, 50);
                                    txtToolTitle.setText(substrTitle + "   "+"...");
                                }
                            }
                            txtToolTitle.setSingleLine(true);

                            //single item change in array list for division as Posts
                            Posts temp = new Posts();
                            temp.setId(detail.getId());
                            temp.setPost_type(detail.getMedia_format());
                            temp.setDimen(detail.getDimen());
                            temp.setCredit(detail.getCredit());
                            temp.setTitle(detail.getTitle());
                            temp.setMedia_url(detail.getMedia_url());
                            temp.setMedia_format(detail.getMedia_format());
                            temp.setPreview_url(detail.getPreview_url());
                            temp.setUrl(detail.getUrl());
                            temp.setType(detail.getType());
                            temp.setRelease_at(detail.getRelease_at());
                            temp.setScore(detail.getScore());
                            temp.setSort_by(detail.getSort_by());
                            temp.setYoutube_id("");
                            temp.setGif_url("");
                            temp.setComment_count(detail.getComment_count());
                            temp.setOpen_target(detail.getOpen_target());

                            // The head post is added only for the text and rich_text formats; for
                            // any other format it is left out and the list starts with the related
                            // posts.
                            if (temp.getMedia_format().equals("text") || temp.getMedia_format().equals("rich_text")) {
                                temp.setPostType("READING_TEXT");
                                universalObjects.add(temp);
                            }

                            // Related posts with text or rich_text formats become READING_TEXT
                            // rows, youtube ones become YOUTUBE rows, and other formats are
                            // skipped. With five related posts the rows run: head, p0, ad, p1, p2,
                            // p3, ad, p4.
                            if (detail.getPosts().size() > 0) {
                                for (int i = 0; i < detail.getPosts().size(); i++) {
                                    if (detail.getPosts().get(i).getMedia_format().equals("text") || detail.getPosts().get(i).getMedia_format().equals("rich_text")) {
                                        UniversalPost tempObject = detail.getPosts().get(i);
                                        tempObject.setPostType("READING_TEXT");
                                        universalObjects.add(tempObject);
                                    } else if (detail.getPosts().get(i).getMedia_format().equals("youtube")) {
                                        UniversalPost tempObject = detail.getPosts().get(i);
                                        tempObject.setPostType("YOUTUBE");
                                        universalObjects.add(tempObject);
                                    }
                                    // Ads are placed by loop index, not by rows added, so an ad
                                    // follows index 0 and index 3 even when that post's format was
                                    // skipped; with fewer than four related posts only one ad
                                    // appears.
                                    if (i == 0) {
                                        // Each ad view starts loading at once and is wrapped in an
                                        // AdMobObject row marked admob, which the adapter receives
                                        // like any other row.
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        AdView adView = new AdView(activity);
                                        adView.setAdUnitId(resources.getString(R.string.ad_unit_id));
                                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                        adView.loadAd(adRequest);
                                        AdMobObject adViewObject = new AdMobObject();
                                        adViewObject.setAdView(adView);
                                        adViewObject.setPostType("admob");
                                        universalObjects.add(adViewObject);
                                    }
                                    if (i == 3) {
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        AdView adView = new AdView(activity);
                                        adView.setAdUnitId(resources.getString(R.string.ad_unit_id));
                                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                        adView.loadAd(adRequest);
                                        AdMobObject adViewObject = new AdMobObject();
                                        adViewObject.setAdView(adView);
                                        adViewObject.setPostType("admob");
                                        universalObjects.add(adViewObject);
                                    }
                                }
                            }
                            // One notify call after the loop redraws the whole list, including the
                            // ad rows.
                            adapter.notifyDataSetChanged();
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "onErrorResponse:  " + error);
                        // A failed request hides the progress bar and sharing and appends a NO_ITEM
                        // row after any rows already in the list.
                        progressBar.setVisibility(View.GONE);
                        // Sharing is hidden on failure, matching the offline case.
                        fab.setVisibility(View.GONE);

                        UniversalPost tempObj = new UniversalPost();
                        tempObj.setPostType("NO_ITEM");
                        universalObjects.add(tempObj);
                        adapter.notifyDataSetChanged();
                        adapter.notifyItemInserted(universalObjects.size());
                    }
                });

        // The timeout is 100000 milliseconds, which lets slow responses finish, while the retry
        // count and backoff keep Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back arrow, so both ways out of the screen behave the same for
        // deep-link launches.
        if("fromdeeplink".equals(fromClass)){
            Intent mainIntent = new Intent(activity, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        }else {
            finish();
        }
    }

    //request for suggested posts related to the current post
    private JsonArrayRequest buildObjRequest(String url) {

        // Builds the request but does not queue it; a caller must pass the result to the request
        // queue before any suggestions load.
        Log.e(TAG, "buildObjRequest: url " + url);
        JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response.length() > 0) {
                            try {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                Gson gson = gsonBuilder.create();
                                // The TypeToken keeps the generic element type so that Gson builds
                                // a list of SuggestObj rather than untyped maps.
                                Type suggestType = new TypeToken<List<SuggestObj>>() {
                                }.getType();
                                List<SuggestObj> suggests = gson.fromJson(response.toString(), suggestType);

                                // Each suggestion is marked SUGGESTS and appended after whatever
                                // rows are already in the list.
                                for (int i = 0; i < suggests.size(); i++) {
                                    SuggestObj tempSuggest = suggests.get(i);
                                    tempSuggest.setPostType("SUGGESTS");
                                    universalObjects.add(tempSuggest);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.notifyItemInserted(universalObjects.size());
                            } catch (Exception e) {
                                // A parsing failure is only logged; rows appended before the
                                // exception stay in the list but no notify call is made for them.
                                Log.e(TAG, "onResponse: Exception : " + e.getMessage());
                            }

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed suggestion request is only logged and adds no placeholder row,
                        // unlike the details request.
                        Log.e(TAG, "onErrorResponse: error " + error.getMessage());
                    }
                });
        return jsonRequest;
    }
}
