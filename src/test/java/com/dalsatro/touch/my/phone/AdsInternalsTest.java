/*
 * Exercises short-named library classes under Robolectric through calls and assertions only:
 * parcelling a zx, writing and reading a zy via rr and pr, and the xz request that
 * AdManager.loadBanner leaves on an AdView. Each test builds its own objects, so nothing is shared
 * between tests.
 */
package com.dalsatro.touch.my.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import app.common.base.ui.helpers.AdManager;

import c.e.b.a.e.a.pr;
import c.e.b.a.e.a.rr;
import c.e.b.a.e.a.xa;
import c.e.b.a.e.a.xz;
import c.e.b.a.e.a.zx;
import c.e.b.a.e.a.zy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsInternalsTest {

  private static zx roundTrip(zx holder) {
    Parcel parcel = Parcel.obtain();
    holder.writeToParcel(parcel, 0);
    // Rewinds the parcel so createFromParcel reads from the first byte written rather than from
    // the end.
    parcel.setDataPosition(0);
    return zx.CREATOR.createFromParcel(parcel);
  }

  @Test
  public void zxHandsItsStreamOutOnce() throws Exception {
    File file = File.createTempFile("zx-stream", ".bin");
    file.deleteOnExit();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {1, 2, 3});
    }
    zx holder = new zx(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    zx copy = roundTrip(holder);
    // The copy, made before the holder's stream is read, is expected to report a() true.
    assertTrue(copy.a());
    copy.c().close();
    try (InputStream in = holder.b()) {
      assertArrayEquals(new byte[] {1, 2, 3}, new byte[] {(byte) in.read(), (byte) in.read(), (byte) in.read()});
      assertEquals(-1, in.read());
    }
    // After one full read the holder is expected to give no second stream and to report false,
    // even through a fresh round trip.
    assertNull(holder.b());
    assertFalse(holder.a());
    assertFalse(roundTrip(holder).a());
  }

  private static zy parse(byte[] bytes) {
    return (zy) new zy().a(new pr(bytes));
  }

  private static byte[] write(zy message) throws Exception {
    byte[] bytes = new byte[message.c()];
    rr output = new rr(bytes);
    message.a(output);
    // Passes only if c() equals the number of bytes written, so it also checks the size c()
    // predicts.
    assertEquals(0, output.spaceLeft());
    return bytes;
  }

  @Test
  public void zyRoundTripsItsFieldsAndKeepsInvalidEnumsAsUnknown() throws Exception {
    zy message = new zy();
    message.c_4 = 2;
    message.d = 4;
    zy read = parse(write(message));
    assertEquals(Integer.valueOf(2), read.c_4);
    assertEquals(Integer.valueOf(4), read.d);

    byte[] invalid = {8, 5, 16, 3};
    // The test expects these bytes to leave both fields null yet be written back unchanged, so
    // what parse could not place in c_4 or d is kept and written out again.
    read = parse(invalid);
    assertNull(read.c_4);
    assertNull(read.d);
    assertArrayEquals(invalid, write(read));
  }

  @Test
  public void bannerRequestNamesTheCallerOfLoadAd() {
    Application app = RuntimeEnvironment.getApplication();
    AdView adView = new AdView(app, null);
    new AdManager(app).loadBanner(adView);
    xz request = adView.request;
    assertEquals(-1, request.b);
    assertNull(request.e);
    assertFalse(request.f);
    // The test expects q to hold the name of the class that called loadAd, here AdManager.
    assertEquals(AdManager.class.getName(), request.q);

    // This test lies inside the app's first three package parts, so it is not named; this device is a test device.
    AdRequest testRequest = new AdRequest.Builder().build();
    testRequest.a.l.add(xa.a(app));
    // The same AdView is reused, so adView.request now reflects the second load.
    adView.loadAd(testRequest);
    assertNull(adView.request.q);
    assertTrue(adView.request.f);
  }
}
