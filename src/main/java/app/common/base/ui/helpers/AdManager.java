/*
 * Wraps the Mobile Ads SDK for one Application: initialize starts the SDK with it, and loadBanner
 * loads a request built with no options into the given AdView.
 */
package app.common.base.ui.helpers;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

  public Application application;

  public AdManager(Application application) {
    this.application = application;
  }

  public void initialize() {
    MobileAds.initialize(application);
  }

  public void loadBanner(AdView adView) {
    adView.loadAd(new AdRequest.Builder().build());
  }
}
