/*
 * Hosts a bottom navigation bar that swaps news, video, category and profile fragments into one
 * content frame, with MyPreference keys as the shared state between launches and handlers.
 * onCreate seeds missing preference keys, records the installed version code, builds localized
 * Resources from the stored language, sets the menu fonts, then restores the tab whose index is
 * saved in SP_MAINACTIVITY_CLICK. The navigation listener writes that index and resets
 * SP_CATEGORY_CLICK on each tab change, stopping the video player when another tab is chosen.
 * onBackPressed reads the same state to leave fullscreen video, return to the category list, or
 * require a second press within five seconds before exiting.
 */
package com.beltafen.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.MyPreference;
import com.beltafen.fragment.FragmentCategories;
import com.beltafen.fragment.FragmentNewsPager;
import com.beltafen.fragment.FragmentProfile;
import com.beltafen.fragment.FragmentVideos;
import com.beltafen.operation.BottomNavigationViewHelper;
import com.beltafen.operation.LocaleHelper;
import com.beltafen.widget.CustomTextView;
import com.beltafen.widget.CustomTypefaceSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements ConstantVariable {
    private static final String TAG = "MainActivity";
    private FrameLayout content_frame;
    private BottomNavigationView navigation;
    /**
     * Set each time the videos tab is chosen and never cleared, so it can refer to a fragment that
     * is no longer shown; calls on it are wrapped in try blocks that swallow failures.
     */
    private FragmentVideos fragmentVideos;
    private MyPreference prefs;
    /**
     * Taken from the locale-adjusted context, so menu titles and the exit toast follow the stored
     * LANGUAGE rather than the system locale.
     */
    private Resources resources;
    /**
     * True for five seconds after a first back press at the top level; a second press in that
     * window goes to the default back handling.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new MyPreference(this);

        Log.e(TAG, "onCreate: token available " + (FirebaseInstanceId.getInstance().getToken() != null));
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("device_id", "device_id :" + android_id);

        // Each check only fills a missing key, so values saved on earlier launches are kept and
        // the random user id is generated only once.
        if (prefs != null) {
            if (!prefs.isContains("SP_UNIQUE_ID_FOR_USER"))
                getUniqueId();
        }
        if (prefs != null) {
            if (!prefs.isContains("FROM_VIDEO_ACTIVITY")) {
                prefs.saveIntPreferences("FROM_VIDEO_ACTIVITY", 0);
            }
        }
        if (prefs != null) {
            if (!prefs.isContains("LANGUAGE")) {
                // The default must be written before setLocale reads LANGUAGE below.
                prefs.saveStringPreferences("LANGUAGE", "my");
            }
        }

        checkVersion();
        // Only the Resources of the returned context are kept; views below are still looked up
        // through the activity itself.
        Context context = LocaleHelper.setLocale(this, prefs.getStringPreferences("LANGUAGE"));
        resources = context.getResources();

        content_frame = findViewById(R.id.content_frame);
        navigation = findViewById(R.id.navigation);
        navigation.clearAnimation();
        BottomNavigationViewHelper.disableShiftMode(navigation);
        // The listener is attached before the setSelectedItemId calls below, so restoring a tab
        // runs it and loads that tab's fragment.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Indexed by menu position, so its order must match the menu and the menu must not have
        // more than four items, or the loop throws ArrayIndexOutOfBoundsException.
        int[] names = {R.string.title_news, R.string.title_videos, R.string.title_category, R.string.title_setting};
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            applyFontToMenuItem(navigation.getMenu().getItem(i), names[i]);
        }
        // Index mapping: 0 news, 1 videos, 2 category, 3 profile; with any other value no item is
        // selected and this method loads no fragment.
        if (prefs.getIntPreferences("SP_MAINACTIVITY_CLICK") == 0) {
            navigation.setSelectedItemId(R.id.navigation_news);
            navigation.getMenu().findItem(R.id.navigation_news).setChecked(true);
        } else if (prefs.getIntPreferences("SP_MAINACTIVITY_CLICK") == 1) {
            navigation.setSelectedItemId(R.id.navigation_videos);
            navigation.getMenu().findItem(R.id.navigation_videos).setChecked(true);
        } else if (prefs.getIntPreferences("SP_MAINACTIVITY_CLICK") == 2) {
            navigation.setSelectedItemId(R.id.navigation_category);
            navigation.getMenu().findItem(R.id.navigation_category).setChecked(true);
        } else if (prefs.getIntPreferences("SP_MAINACTIVITY_CLICK") == 3) {
            navigation.setSelectedItemId(R.id.navigation_profile);
            navigation.getMenu().findItem(R.id.navigation_profile).setChecked(true);
        }
    }

    /**
     * Afterwards SP_CURRENT_VERSION holds either the current versionCode or no entry at all, never
     * a value from an older install.
     */
    private void checkVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Log.e(TAG, "onCreate: version   " + pInfo.versionCode);
            prefs.saveIntPreferences("SP_CURRENT_VERSION", pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            prefs.remove("SP_CURRENT_VERSION");
        }

    }

    /**
     * Queries a fixed package name rather than getPackageName(), and lookup or digest failures
     * only print a stack trace.
     */
    private void printKeyHash() {
        // Prints the SHA hash of each signing certificate
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.techmyanmar.beltafen", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Handled ids return true so the item is shown as selected; any other id returns false
            // and the selection stays unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_news:
                    Log.e(TAG, "onNavigationItemSelected: clicked on home ");
                    // Playback is stopped before the frame is replaced; exceptions from stopPlayer
                    // are ignored so a stale fragment cannot block the switch.
                    try {
                        if (fragmentVideos != null)
                            fragmentVideos.stopPlayer();
                    } catch (Exception e) {
                    }
                    // FROM_VIDEO_ACTIVITY is reset on the news, category and profile tabs but left
                    // untouched on the videos tab.
                    prefs.saveIntPreferences("FROM_VIDEO_ACTIVITY", 0);
                    prefs.saveIntPreferences("SP_MAINACTIVITY_CLICK", 0);
                    prefs.saveIntPreferences("SP_CATEGORY_CLICK", 0);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentNewsPager()).commit();
                    return true;
                case R.id.navigation_videos:
                    prefs.saveIntPreferences("SP_MAINACTIVITY_CLICK", 1);
                    prefs.saveIntPreferences("SP_CATEGORY_CLICK", 0);
                    // A new fragment is made on every selection and stored, so later stopPlayer
                    // and fullscreen calls reach the instance that is shown.
                    fragmentVideos = new FragmentVideos();
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentVideos).commit();
                    return true;
                case R.id.navigation_category:
                    try {
                        if (fragmentVideos != null)
                            fragmentVideos.stopPlayer();
                    } catch (Exception e) {
                    }
                    prefs.saveIntPreferences("FROM_VIDEO_ACTIVITY", 0);
                    prefs.saveIntPreferences("SP_CATEGORY_CLICK", 0);
                    prefs.saveIntPreferences("SP_MAINACTIVITY_CLICK", 2);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentCategories()).commit();
                    return true;
                case R.id.navigation_profile:
                    try {
                        if (fragmentVideos != null)
                            fragmentVideos.stopPlayer();
                    } catch (Exception e) {
                    }
                    prefs.saveIntPreferences("FROM_VIDEO_ACTIVITY", 0);
                    prefs.saveIntPreferences("SP_CATEGORY_CLICK", 0);
                    prefs.saveIntPreferences("SP_MAINACTIVITY_CLICK", 3);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentProfile()).commit();
                    return true;
            }
            return false;
        }
    };

    /**
     * Draws 20 characters independently from the 36 lowercase letters and digits, giving 36^20
     * possible ids, then stores the result under SP_UNIQUE_ID_FOR_USER; onCreate calls it only
     * when that key is absent.
     */
    public void getUniqueId() {
        String AB = "abcdefghijklmnopqrstuvwxyz0123456789";
        int n = 20;
        char[] char_set = AB.toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            char c = char_set[random.nextInt(char_set.length)];
            sb.append(c);
        }
        String uniqueId = sb.toString();
        prefs.saveStringPreferences("SP_UNIQUE_ID_FOR_USER", uniqueId);
    }

    private void applyFontToMenuItem(MenuItem mi, int string) {
        // The typeface is loaded from assets again on each call, once per menu item.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/zawgyitwo.ttf");
        SpannableString mNewTitle = new SpannableString(resources.getString(string));
        // The span runs from 0 to the full length, so the whole title uses the asset font.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Checks run in a fixed order: fullscreen video, then category return, then double-press exit;
     * each earlier branch returns, consuming the press without arming the exit flag.
     */
    @Override
    public void onBackPressed() {
        try {
            // Leaving fullscreen takes priority over navigation, so a back press while in
            // fullscreen never switches tabs or exits.
            if (fragmentVideos != null && fragmentVideos.isFullScreen()) {
                fragmentVideos.exitFullscreen();
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "onBackPressed: Exception " + e.getMessage());
        }

        // A value of 1 sends the user back to FragmentCategories and clears the flag, so the next
        // back press falls through to the exit logic.
        if (prefs.getIntPreferences("SP_CATEGORY_CLICK") == 1) {
            Log.e(TAG, "onBackPressed:  category");
            try {
                if (fragmentVideos != null)
                    fragmentVideos.stopPlayer();
            } catch (Exception e) {
            }
            // Tab index 2 is saved so a relaunch restores the category tab.
            prefs.saveIntPreferences("SP_CATEGORY_CLICK", 0);
            prefs.saveIntPreferences("SP_MAINACTIVITY_CLICK", 2);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentCategories()).commit();
            return;
        }

        // Reached only when a second press comes before the delayed reset below has cleared the
        // flag.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed:  ******" + doubleBackToExitPressedOnce);
            return;
        }
        Log.e(TAG, "onBackPressed:  " + doubleBackToExitPressedOnce);
        this.doubleBackToExitPressedOnce = true;

        // Inflated with a null parent because the view is handed to a Toast rather than attached
        // to the activity layout.
        View lastToast = getLayoutInflater().inflate(R.layout.custom_toast_layout, null);
        CustomTextView message = lastToast.findViewById(R.id.toast_text);
        // Uses the localized resources so the prompt matches the stored language.
        message.setText(resources.getString(R.string.exit_from_app));
        message.setGravity(Gravity.CENTER);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(lastToast);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        // Reset the double-back flag after 5 seconds
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs 5000 ms after the first press; a later press then starts the two-press
                // sequence again.
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }
}
