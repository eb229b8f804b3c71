/*
 * The SDK's AdView is a ViewGroup, but this one extends View directly.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.e.b.a.e.a.xz;
import c.e.b.a.e.a.zz;

/** Stand-in for the ads SDK's banner view: it shows no ad, and a load only builds the request parcel, kept in request. */
public class AdView extends View {
    public xz request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        this.request = zz.a(getContext(), adRequest.a);
    }
}
