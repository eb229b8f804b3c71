package c.e.b.a.e.a;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the ads SDK's client helper (shrunk name). */
public class xa {
    // The ad classes whose loadAd starts a request.
    public static final String b = AdView.class.getName();
    public static final String c_4 = "com.google.android.gms.ads.InterstitialAd";
    public static final String d = "com.google.android.gms.ads.doubleclick.PublisherAdView";
    public static final String e = "com.google.android.gms.ads.doubleclick.PublisherInterstitialAd";
    public static final String f_2 = "com.google.android.gms.ads.search.SearchAdView";
    public static final String g = "com.google.android.gms.ads.AdLoader";

    /** This device's id as test-device lists hold it: the MD5 of ANDROID_ID in upper-case hex. */
    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes());
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
