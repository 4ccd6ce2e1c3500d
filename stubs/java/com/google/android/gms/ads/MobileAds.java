// Stand-in for the AdMob SDK's MobileAds (the SDK is served by no registry here). No ad service: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
