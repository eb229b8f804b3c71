/*
 * Clicks MainActivity's buttons under Robolectric and checks the label, the PIN dialog and the
 * intents it sends. Robolectric records started services and activities instead of running them,
 * and the tests pop each intent in order with getNextStartedService or getNextStartedActivity; a
 * null pop means none was sent.
 */
package com.dalsatro.touch.my.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private Application app;
  private MainActivity activity;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Reset before the activity is built: the starting label is read from this static flag, which
    // would otherwise carry over from an earlier test.
    MyServices.serviceRunning = false;
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private void activate() {
    activity.activateButton.performClick();
    // Pops the start intent so the next pop in a test sees only what follows it.
    shadowOf(app).getNextStartedService();
  }

  private void enterPin(String pin) {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText(pin);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // AlertDialog delivers the button click through a Handler message, so the looper is idled to
    // run the listener before anything is asserted.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void activateStartsTheServiceAndTurnsTheLabel() {
    assertEquals("ACTIVATE", activity.activateButton.getText().toString());
    activity.activateButton.performClick();
    Intent sent = shadowOf(app).getNextStartedService();
    assertEquals(MyServices.class.getName(), sent.getComponent().getClassName());
    assertEquals("com.exampledev.foregroundservice.action.startforeground", sent.getAction());
    assertEquals("DEACTIVATE", activity.activateButton.getText().toString());
  }

  @Test
  public void deactivateWithoutPinStopsAtOnce() {
    activate();
    activity.activateButton.performClick();
    assertEquals("com.exampledev.foregroundservice.action.stopforeground", shadowOf(app).getNextStartedService().getAction());
    assertEquals("ACTIVATE", activity.activateButton.getText().toString());
  }

  @Test
  public void deactivateAsksForThePinWhenTheSwitchIsOn() {
    // Mode 0 is MODE_PRIVATE on the same file the activity uses; it reads the prefs on each click,
    // so no rebuild is needed.
    app.getSharedPreferences("app_prefs", 0).edit().putBoolean("sw", true).putString("pass", "1234").commit();
    activate();
    activity.activateButton.performClick();
    enterPin("1111");
    assertNull(shadowOf(app).getNextStartedService());
    assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
    assertEquals("DEACTIVATE", activity.activateButton.getText().toString());

    // A wrong PIN left the service on, so the next click opens a fresh dialog, which
    // getLatestAlertDialog picks up.
    activity.activateButton.performClick();
    enterPin("1234");
    assertEquals("com.exampledev.foregroundservice.action.stopforeground", shadowOf(app).getNextStartedService().getAction());
    assertEquals("ACTIVATE", activity.activateButton.getText().toString());
  }

  @Test
  public void settingsOpensSettingsActivity() {
    activity.settingsButton.performClick();
    assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
