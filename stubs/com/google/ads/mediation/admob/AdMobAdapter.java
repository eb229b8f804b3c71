package com.google.ads.mediation.admob;

/** Stand-in for the ads SDK's mediation adapter: only its class name is used, as the key of its extras. */
public class AdMobAdapter {
}
