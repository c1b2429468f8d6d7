// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which no registry here
// serves. No ad network is contacted, so there is nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
