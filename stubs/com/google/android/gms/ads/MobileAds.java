package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's entry point: the ad service is not rebuilt, so there is nothing to start. */
public class MobileAds {

    /**
     * The body is empty, where the SDK's initialize starts its own setup.
     */
    public static void initialize(Context context) {
    }
}
