package com.beltafen.activity;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import bolts.AppLinks;

import com.beltafen.data.ConstantVariable;
import com.beltafen.data.Constants;
import com.beltafen.data.MyPreference;

/**
 * Entry point for an inbound app link. It opens RichTextDetailsActivity for the linked id, with
 * MainActivity as its parent stack.
 */
public class PendingActivity extends AppCompatActivity implements Constants, ConstantVariable {

    private static final String TAG = "PendingActivity";

    private MyPreference prefs;
    private int current_version;
    private String rich_id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new MyPreference(this);
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, this.getIntent());
        // A plain link, opened without app link data, carries its URL as the intent's data.
        if (targetUrl == null) targetUrl = getIntent().getData();
        String app_link = targetUrl.toString();
        Log.e("AAAAAA", "AAAAAAAAAAAAAAAAAAAAaa  pending activity   ----   " + app_link);
        String[] link_parts = app_link.split("/");
        // A link with too few parts gives an empty id, which fails below like any non-numeric one.
        String id = link_parts.length > 4 ? link_parts[4] : "";
        String post_type = link_parts.length > 3 ? link_parts[3] : "";
        Log.e(TAG, "onCreate: ************* trim_outer_data" + id);
        Log.e(TAG, "onCreate: ************* pagesorposts " + post_type);
        current_version = prefs.getIntPreferences("SP_CURRENT_VERSION");

        try {
            Intent connectIntent = new Intent(this, RichTextDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fromClass", "fromdeeplink");
            bundle.putString("post_url", app_link);
            // A non-numeric id throws here; the catch logs it and closes this screen, and no
            // other screen is started.
            bundle.putInt("id", Integer.parseInt(id));
            connectIntent.putExtras(bundle);

            // Adding the parent stack means back from the detail screen lands on MainActivity.
            TaskStackBuilder.create(this)
                    .addParentStack(MainActivity.class)
                    .addNextIntentWithParentStack(new Intent(connectIntent))
                    .startActivities();
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e);
            finish();
        }
    }

}
