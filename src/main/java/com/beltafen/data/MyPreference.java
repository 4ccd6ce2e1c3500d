/*
 * Wraps one private SharedPreferences file that holds the app's int and string settings, and also
 * reports whether the device has a connected network. Each setter commits in the background with
 * apply, so a read made straight after sees the new value while the disk write may still be
 * pending.
 */
package com.beltafen.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class MyPreference {
    private Context context;
    private SharedPreferences preferences;

    public MyPreference(Context context) {
        this.context = context;
        // Every instance opens the same named file, so settings saved through one MyPreference are
        // seen by all others.
        preferences = context.getSharedPreferences("beltafen_preferences", Context.MODE_PRIVATE);
    }

    public boolean isContains(String key) {
        return preferences.contains(key);
    }

    public void saveIntPreferences(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads 0.
     */
    public int getIntPreferences(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveStringPreferences(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An absent key reads "".
     */
    public String getStringPreferences(String key) {
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Returns false when there is no active network at all, since getActiveNetworkInfo then gives
     * null, as well as when that network is not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
