/*
 * Shows one tag's posts as an endlessly scrolling list. Pages arrive as JSON arrays through Volley
 * and are parsed with Gson into rich-text items. onCreate reads the tag, title and from_adapter
 * flag from the arguments. onCreateView resets that tag's page counter in preferences, builds the
 * list, and either requests the first page or shows a single NO_INTERNET item. When the last item
 * is visible and the loading flag is clear, the scroll listener calls getNews with the stored
 * page; each non-empty response advances the counter, appends the posts and one ad item, and
 * refreshes the adapter.
 */
package com.beltafen.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;
import com.beltafen.data.MyPreference;
import com.beltafen.objects.AdMobObject;
import com.beltafen.objects.RichText;
import com.beltafen.objects.UniversalPost;
import com.beltafen.operation.AppController;
import com.beltafen.operation.LocaleHelper;
import com.beltafen.operation.UniversalAdapter;
import com.beltafen.widget.CustomTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FragmentBeltafen extends Fragment implements ConstantVariable,Constants {

    private static final String TAG = "FragmentBeltafen";
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private UniversalAdapter adapter;
    /**
     * This is the same list object the adapter is built on, so items are appended here in place
     * and then announced with notifyDataSetChanged. The field outlives the view, which is why
     * onCreateView clears it.
     */
    private ArrayList<UniversalPost> readingList = new ArrayList<>();
    private MyPreference prefs;
    private ProgressBar progressBar1;
    private RelativeLayout relativeLayout;
    private AppBarLayout appbarLayout;
    private LinearLayout layoutAction;
    private ImageView imgBack;
    private AppCompatActivity activity;
    private Resources resources;
    private TextView txtToolTitle;
    /**
     * Both come from the arguments and stay null without them. tag_name goes into the page-counter
     * key and into the request's category parameter, so a null tag yields the key
     * SP_PAGE_COUNTnull.
     */
    private String tag_name,displayName;
    /**
     * This starts true so scrolling cannot start a second request before the first page arrives.
     * A non-empty response or an error clears it, so after an empty page scrolling requests
     * nothing more, and after an error scrolling asks for the same page again.
     */
    private boolean loading = true;
    /**
     * Only 1 hides the toolbar. Any other value shows it, including 0, which is also the value
     * when the arguments or the key are missing.
     */
    private int from_adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {

            tag_name = getArguments().getString("tag_name");
            from_adapter = getArguments().getInt("from_adapter");
            displayName = getArguments().getString("title");
        }

        Log.e(TAG, "onCreate: tag_name" + tag_name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        activity = (AppCompatActivity) getActivity();
        prefs = new MyPreference(activity);

        // Every newly created view starts again from page 1, on an emptied list. The counter lives
        // in preferences, one per tag, so the Popular and New tabs, whose views exist side by side,
        // page apart.
        prefs.saveIntPreferences("SP_PAGE_COUNT" + tag_name,1);
        readingList.clear();

        // The ad unit id and the error toast text are read from this Resources, which is set to
        // the language saved in preferences.
        resources = LocaleHelper.setLocale(activity,prefs.getStringPreferences("LANGUAGE")).getResources();

        MobileAds.initialize(activity, resources.getString(R.string.admob_app_id));

        View view = inflater.inflate(R.layout.layout_fragment_news,container,false);

        recyclerView = view.findViewById(R.id.recycler_view);
        relativeLayout = view.findViewById(R.id.relativeLayout);
        layoutAction = view.findViewById(R.id.layoutAction);
        appbarLayout = view.findViewById(R.id.appbarLayout);
        imgBack = view.findViewById(R.id.imgBack);
        txtToolTitle = view.findViewById(R.id.txtToolTitle);
        progressBar1 = view.findViewById(R.id.progressBar1);

        adapter = new UniversalAdapter(activity,readingList);
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(0,0,0,150);

        Log.e(TAG, "onCreateView: ************************ " );

        // A value of 1 drops the relative layout's padding and hides the whole action bar. Any
        // other value shows it with the back button and the title from the arguments.
        if(from_adapter == 1)
        {
            relativeLayout.setPadding(0,0,0,0);
            layoutAction.setVisibility(View.GONE);
        }
        else
        {
            layoutAction.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
            txtToolTitle.setText(displayName);
        }

        // Offline, a single placeholder item is shown and no request is made. loading is not
        // touched here, so on a first creation it is still true and scrolling asks for nothing.
        if(prefs.isNetworkAvailable())
        {
            Log.e(TAG, "onCreateView: before getting News");
            getNews(prefs.getIntPreferences("SP_PAGE_COUNT" + tag_name));
        }
        else
        {
            UniversalPost universalPost = new UniversalPost();
            universalPost.setPostType("NO_INTERNET");
            readingList.add(universalPost);

            adapter.notifyDataSetChanged();
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount, totalItemCount;

                // findLastVisibleItemPosition is zero-based, so adding 1 gives a count to compare
                // with the item count. With 10 items and index 9 shown, 10 equals 10 and the next
                // page is requested. On an empty list it returns -1, so 0 equals 0 as well.
                visibleItemCount = linearLayoutManager.findLastVisibleItemPosition() + 1;
                totalItemCount = linearLayoutManager.getItemCount();

                // Load the next page once the last item becomes visible
                if (visibleItemCount == totalItemCount) {

                    // onScrolled fires many times during one gesture, so the flag is set before
                    // the call to keep a second request from starting while one is pending.
                    if (!loading) {

                        loading = true;
                        getNews(prefs.getIntPreferences("SP_PAGE_COUNT" + tag_name));
                    }
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before a new FragmentCategories is swapped in, two preferences change: the
                // category-click flag goes back to 0, after FragmentCategories set it to 1, and
                // the main-activity click value is set to 2.
                prefs.saveIntPreferences("SP_CATEGORY_CLICK",0);
                prefs.saveIntPreferences("SP_MAINACTIVITY_CLICK",2);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentCategories()).commit();
            }
        });

        return view;
    }

    /**
     * Requests one page of text posts for tag_name, with the app version from preferences, and
     * appends the result. The page argument is normally the stored counter, which only a non-empty
     * response advances.
     */
    private void getNews(int pageCount) {

        Log.e(TAG, "getNews: tag_name " + tag_name);

        Log.e(TAG, "getNews: url  http://www.readerapp.example/api/posts?version=" + prefs.getIntPreferences("SP_CURRENT_VERSION") + "&type=text&category=" + tag_name + "&page=" + pageCount);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://www.readerapp.example/api/posts?version=" + prefs.getIntPreferences("SP_CURRENT_VERSION") + "&type=text&category=" + tag_name + "&page=" + pageCount, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                progressBar1.setVisibility(View.GONE);

                if (response.length() > 0) {

                    loading = false;

                    // The counter is advanced before parsing, so if parsing then throws, the page
                    // still counts as read. A failing page 1 leaves the counter at 2, and the next
                    // scroll asks for page 2.
                    prefs.saveIntPreferences("SP_PAGE_COUNT" + tag_name,prefs.getIntPreferences("SP_PAGE_COUNT" + tag_name)+1);

                    try {
                        Gson gsonBuilder = new GsonBuilder().create();
                        Type type = new TypeToken<List<RichText>>() {
                        }.getType();
                        List<RichText> listRichText = gsonBuilder.fromJson(response.toString(), type);

                        for (int i = 0; i < listRichText.size(); i++) {

                            RichText richText = listRichText.get(i);
                            // Every entry in readingList carries a post-type string: rich_text
                            // here, admob for the ad item, NO_INTERNET for the offline
                            // placeholder.
                            richText.setPostType("rich_text");

                            readingList.add(richText);
                        }


                        // Each page gets one medium-rectangle ad after its posts, so two pages
                        // read as posts, ad, posts, ad.
                        AdRequest adRequest = new AdRequest.Builder().build();

                        AdView adView = new AdView(activity);
                        adView.setAdUnitId(resources.getString(R.string.ad_unit_id));
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        adView.loadAd(adRequest);


                        AdMobObject adMobObject = new AdMobObject();
                        adMobObject.setAdView(adView);
                        adMobObject.setPostType("admob");

                        // The ad item goes into the list at once, while loadAd finishes
                        // asynchronously. The listener below only logs whether the ad loaded.
                        readingList.add(adMobObject);

                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e(TAG, "Adview " + "************************ " + "onAdLoaded: Success");
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                Log.e(TAG, "Adview " + "************************ " + " onAdFailedToLoad: " + "Errror " + i);
                            }
                        });

                        adapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        // A failure here is only logged. loading is already false and the counter
                        // already advanced, so the next scroll moves on to the following page.
                        Log.e(TAG, "onResponse: Exception : " + ex.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Error path: the progress bar hides and loading clears, so scrolling to the end
                // asks for the same page again.
                loading = false;
                progressBar1.setVisibility(View.GONE);
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
                Log.e(TAG, "onErrorResponse: " + error.getClass());
                // The toast's custom layout is inflated without a parent, since a toast view has
                // none.
                LayoutInflater inflater = activity.getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast_layout, null);

                CustomTextView text = layout.findViewById(R.id.toast_text);
                text.setText(resources.getString(R.string.connection_error));
                text.setGravity(Gravity.CENTER);

                Toast toast = new Toast(activity.getApplicationContext());
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });


        // Each attempt may take up to 100000 ms, that is 100 seconds. The retry count and backoff
        // multiplier keep Volley's defaults.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Nothing is sent until the request is handed to AppController's queue.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onDestroyView() {
        // Only logs. readingList and loading stay on the instance after the view is gone, which is
        // why onCreateView clears the list and resets the page.
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: " );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }
}
