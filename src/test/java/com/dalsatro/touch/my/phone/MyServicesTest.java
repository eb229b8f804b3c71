/*
 * Tests MyServices under Robolectric: its foreground notification and stop action, the shake alarm
 * in surface mode, the proximity alarm in pocket mode, and cleanup on destroy. setUp fakes an
 * accelerometer and a proximity sensor, gives every MediaPlayer source a 1000 ms duration with no
 * preparation delay, and clears the static running flag. Each service starts from the intent
 * MainActivity really sends, and tests feed sensor events straight into onSensorChanged;
 * SystemClock.sleep moves Robolectric's clock instead of waiting.
 */
package com.dalsatro.touch.my.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
// MyServices reads System.currentTimeMillis(): instrumented, it follows the test's clock.
@Config(instrumentedPackages = "com.dalsatro.touch.my.phone.MyServices")
public class MyServicesTest {

  private Application app;
  private Sensor accelerometer;
  private Sensor proximity;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    // The pocket test sends this maximum, 5, as a far reading and 0 as a near one.
    shadowOf(proximity).setMaximumRange(5f);
    shadowOf(sensorManager).addSensor(accelerometer);
    shadowOf(sensorManager).addSensor(proximity);
    MyServices.serviceRunning = false;
  }

  /** The intent MainActivity sends on ACTIVATE. */
  private Intent startIntent() {
    // Relies on serviceRunning being false, as setUp leaves it; with it true the click would send
    // the stop intent instead.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.activateButton.performClick();
    return shadowOf(app).getNextStartedService();
  }

  private MyServices start(boolean pocketMode, int tone) {
    // Written before the service is built, since the chosen tone shows up in the player's source
    // right after start.
    app.getSharedPreferences("app_prefs", 0).edit().putBoolean("mode", pocketMode).putInt("tone", tone).commit();
    MyServices service = Robolectric.buildService(MyServices.class, startIntent()).create().startCommand(0, 1).get();
    // Start alone must not sound the alarm, so any later playing is caused by the events a test
    // sends.
    assertFalse(shadowOf(service.mediaPlayer).isReallyPlaying());
    return service;
  }

  private void send(MyServices service, Sensor sensor, float... values) {
    service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
  }

  private boolean alarmLooping(MyServices service) {
    return shadowOf(service.mediaPlayer).isReallyPlaying() && service.mediaPlayer.isLooping();
  }

  @Test
  public void startPostsNotificationThatOpensMainAndStopActionStops() {
    ServiceController<MyServices> controller = Robolectric.buildService(MyServices.class, startIntent()).create().startCommand(0, 1);
    Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
    assertEquals(101, shadowOf(controller.get()).getLastForegroundNotificationId());
    assertEquals("Protection Activated", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Tap to stop the service", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals("2", notification.getChannelId());
    assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("2"));
    assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

    // A second start command on the same service, carrying only the stop action, makes it stop
    // itself.
    controller.withIntent(new Intent("com.exampledev.foregroundservice.action.stopforeground")).startCommand(0, 2);
    assertTrue(shadowOf(controller.get()).isStoppedBySelf());

    // A sticky restart hands a null intent.
    MyServices restarted = Robolectric.buildService(MyServices.class).create().get();
    // Called directly because startCommand on a controller passes the intent it was built with,
    // never null.
    assertEquals(Service.START_STICKY, restarted.onStartCommand(null, 0, 1));
  }

  @Test
  public void surfaceModeSoundsChosenToneOnAShakeAfterThreeSamples() {
    MyServices service = start(false, 5);
    // Tone index n plays raw resource t(n+1): here 5 gives t6, and the settings test has 3 give
    // t4.
    assertEquals(R.raw.t6, shadowOf(service.mediaPlayer).getSourceResId());
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    // A low starting volume, so the later check can see the service raise it.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
    // The first three samples are ignored, whatever they hold.
    for (int i = 0; i < 3; i++) {
      SystemClock.sleep(200);
      send(service, accelerometer, 50f * i, 0f, 0f);
    }
    assertFalse(alarmLooping(service));
    SystemClock.sleep(200);
    send(service, accelerometer, 0f, 0f, 0f);
    // A reading within 100 ms of the last evaluated one is not evaluated.
    SystemClock.sleep(50);
    // Because this one is skipped, the next reading is compared with the all-zero reading before
    // it over 200 ms; counted, it would have been 9 over 50 ms, a speed of 1800 on the same scale.
    send(service, accelerometer, 9f, 0f, 0f);
    // A change of 2 over 200 ms since the last evaluated reading is a speed of exactly 100: no alarm.
    SystemClock.sleep(150);
    send(service, accelerometer, 1f, 1f, 0f);
    SystemClock.sleep(200);
    send(service, accelerometer, 1f, 1f, 0f);
    assertFalse(alarmLooping(service));
    // While the alarm is silent the volume stays the user's.
    assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    SystemClock.sleep(200);
    // A change of 3 over 200 ms is a speed of 150 on the scale above, over 100, so the alarm
    // starts.
    send(service, accelerometer, 1f, 1f, 3f);
    assertTrue(alarmLooping(service));
    // Once it sounds, the next sample forces the music stream to its maximum.
    send(service, accelerometer, 1f, 1f, 3f);
    assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  @Test
  public void pocketModeSoundsOnlyWhenTakenOutAfterANearReading() {
    MyServices service = start(true, 0);
    // A far reading with no near one before it leaves the alarm off.
    send(service, proximity, 5f);
    assertFalse(alarmLooping(service));
    send(service, proximity, 0f);
    assertFalse(alarmLooping(service));
    // Far again after the near reading: the phone is taken out, so the alarm loops.
    send(service, proximity, 5f);
    assertTrue(alarmLooping(service));
  }

  @Test
  public void destroyStopsAndReleasesThePlayerAndUnregisters() {
    ServiceController<MyServices> controller = Robolectric.buildService(MyServices.class, startIntent()).create().startCommand(0, 1);
    MyServices service = controller.get();
    ShadowMediaPlayer player = shadowOf(service.mediaPlayer);
    SensorManager sensorManager = service.sensorManager;
    // Start registered the service as a sensor listener; destroy must remove it and release the
    // player, whose END state means released.
    assertTrue(shadowOf(sensorManager).hasListener(service));
    controller.destroy();
    assertEquals(ShadowMediaPlayer.State.END, player.getState());
    assertFalse(shadowOf(sensorManager).hasListener(service));
  }
}
