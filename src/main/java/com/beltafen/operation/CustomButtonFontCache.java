/*
 * Caches Typeface objects loaded from the app assets, keyed by asset path, so each font file is
 * read once per process. Hashtable is synchronized, so the shared static map can be reached from
 * any thread.
 */
package com.beltafen.operation;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class CustomButtonFontCache {
    private static Hashtable<String, Typeface> fontCache = new Hashtable<>();

    public static Typeface get(String name, Context context) {
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            try {
                // A failed load returns null and is not cached, so the next call with that name
                // tries the asset again.
                tf = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(name, tf);
        }
        return tf;
    }
}
