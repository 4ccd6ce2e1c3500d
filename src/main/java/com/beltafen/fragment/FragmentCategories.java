/*
 * Shows the reading categories as a list and opens a FragmentBeltafen for the one tapped.
 * onCreateView resets the SP_PAGE_COUNT preference, builds the list, and either fetches the tags
 * with a single request or shows one NO_INTERNET item. getDisplayTag appends the parsed tags, each
 * marked TAG_NAME. The tap handler reads readingList by position and casts any item that is not
 * the placeholder to Tags, so the list must hold only those two kinds of item.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;
import com.beltafen.data.MyPreference;
import com.beltafen.objects.Tags;
import com.beltafen.objects.UniversalPost;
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
 * Shows the list of reading categories. Tapping one replaces this fragment with a FragmentBeltafen
 * for that tag.
 */
public class FragmentCategories extends Fragment implements Constants,ConstantVariable {

    private static final String TAG = "FragmentCategories";
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private UniversalAdapter adapter;
    /**
     * This list is shared with the adapter and read by the tap handler. It is never cleared in
     * this class, so each successful fetch appends to whatever it already holds.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getActivity is cast to AppCompatActivity, so the host activity must be one.
        activity = (AppCompatActivity) getActivity();
        prefs = new MyPreference(activity);

        // The page counter is a shared preference rather than a field, and FragmentBeltafen resets
        // it again when its own view is created.
        prefs.saveIntPreferences("SP_PAGE_COUNT",1);

        // The toolbar title and the toast text are read from this Resources, which is set to the
        // language saved in preferences.
        resources = LocaleHelper.setLocale(activity,prefs.getStringPreferences("LANGUAGE")).getResources();
        View view = inflater.inflate(R.layout.layout_fragment_news,container,false);

        recyclerView = view.findViewById(R.id.recycler_view);
        relativeLayout = view.findViewById(R.id.relativeLayout);
        layoutAction = view.findViewById(R.id.layoutAction);
        appbarLayout = view.findViewById(R.id.appbarLayout);
        imgBack = view.findViewById(R.id.imgBack);
        progressBar1 = view.findViewById(R.id.progressBar1);
        txtToolTitle = view.findViewById(R.id.txtToolTitle);

        adapter = new UniversalAdapter(activity,readingList);
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(0,0,0,150);

        // Unlike FragmentBeltafen, the toolbar is always shown here, titled with the
        // choose-category string.
        layoutAction.setVisibility(View.VISIBLE);
        txtToolTitle.setText(resources.getString(R.string.choose_category));

        // Offline, the list holds only the placeholder and the tags are not requested. Nothing in
        // this class retries later.
        if(prefs.isNetworkAvailable())
        {
            getDisplayTag();
        }
        else
        {
            UniversalPost universalPost = new UniversalPost();
            universalPost.setPostType("NO_INTERNET");
            readingList.add(universalPost);

            adapter.notifyDataSetChanged();
        }

         recyclerView.addOnItemTouchListener(new MainGridItemClickListener(activity, recyclerView, readingList, new ClickeListener() {
             @Override
             public void onClick(View view, int position) {

                 if(readingList.get(position).getPostType().equals("NO_INTERNET"))
                 {
                     Log.e(TAG, "onClick: no internet");
                 }
                 else {

                     // Any item other than the placeholder is taken as a Tags, since getDisplayTag
                     // adds nothing else to the list.
                     Tags tags = (Tags) readingList.get(position);

                     // The new fragment receives the tag name, which becomes its request category
                     // and page-counter key, and the display name, which becomes its toolbar
                     // title.
                     FragmentBeltafen fragmentBeltaFen = new FragmentBeltafen();
                     Bundle bundle = new Bundle();
                     bundle.putString("tag_name", tags.getTag_name());
                     bundle.putString("title", tags.getDisplay_name());
                     // A value of 0 makes FragmentBeltafen show its toolbar with the back button
                     // and this title.
                     bundle.putInt("from_adapter", 0);

                     fragmentBeltaFen.setArguments(bundle);

                     // This is set to 1 here. FragmentBeltafen's back button puts it back to 0.
                     prefs.saveIntPreferences("SP_CATEGORY_CLICK", 1);
                     // The transaction is not added to the back stack, so returning here goes
                     // through FragmentBeltafen's back button, which builds a new
                     // FragmentCategories.
                     getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentBeltaFen).commit();
                 }
             }

             // Long presses do nothing.
             @Override
             public void onLongClick(View view, int position) {

             }
         }));

        return view;
    }

    /**
     * Fetches every tag for the reading position in one request, with the app version from
     * preferences. There is no page parameter and no loading flag, so it runs once per view
     * creation while online.
     */
    private void getDisplayTag() {

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://www.readerapp.example/api/tags?app_position=reading&version=" + prefs.getIntPreferences("SP_CURRENT_VERSION"), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // An empty array leaves the list unchanged.
                progressBar1.setVisibility(View.GONE);

                if(response.length() > 0) {

                    try {

                        Gson gsonBuilder = new GsonBuilder().create();
                        Type type = new TypeToken<List<Tags>>(){}.getType();
                        List<Tags> listTags = gsonBuilder.fromJson(response.toString(),type);


                        for(int i = 0 ; i < listTags.size() ; i++) {

                            Tags tags = listTags.get(i);
                            // TAG_NAME marks tag rows. The tap handler tells them apart from the
                            // NO_INTERNET placeholder by this string.
                            tags.setPostType("TAG_NAME");

                            readingList.add(tags);
                        }

                        // The full refresh is what redraws the list once all tags are appended.
                        adapter.notifyDataSetChanged();
                        adapter.notifyItemInserted(readingList.size());
                    } catch (Exception ex) {
                        // A parse failure is only logged. Tags appended before it stay in
                        // readingList.
                        Log.e(TAG, "onResponse: Exception : " + ex.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the progress bar hides and a toast is shown. The request is
                // not repeated.
                progressBar1.setVisibility(View.GONE);
                // The error toast uses the same custom layout and localized message as
                // FragmentBeltafen.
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


        // No retry policy is set, so Volley's default timeout and retry count apply, unlike
        // FragmentBeltafen's 100-second timeout.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onDestroyView() {
        // Only logs. The fields, readingList included, stay on the instance after the view is
        // destroyed.
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: " );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
    }
}
