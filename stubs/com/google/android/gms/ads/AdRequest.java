package com.google.android.gms.ads;

import c.e.b.a.e.a.b20;

/** Stand-in for the ads SDK's ad request: it carries the request data (b20) that a load turns into a request parcel. */
public class AdRequest {
    public final b20 a;

    private AdRequest(Builder builder) {
        this.a = builder.a;
    }

    /**
     * Unlike the SDK's AdRequest.Builder, this builder has no setter methods such as addKeyword.
     */
    public static class Builder {
        public final b20 a = new b20();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
