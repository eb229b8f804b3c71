/*
 * Clicks SettingsActivity's public views under Robolectric and checks what lands in the
 * "app_prefs" store and on screen: mode, tone preview, the PIN keypad, the PIN switch and help
 * navigation. The activity is built by open() inside each test, after any prefs or package feature
 * the test needs are set, and each test starts from an empty store. setUp gives every MediaPlayer
 * source a 1000 ms duration so the preview can play.
 */
package com.dalsatro.touch.my.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  private SharedPreferences prefs;
  private SettingsActivity settings;

  @Before
  public void setUp() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0);
  }

  private SettingsActivity open() {
    return settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
  }

  /** Presses keypad keys: digits, 'x' for cross, 'v' for tick. */
  private void press(String keys) {
    for (char key : keys.toCharArray()) {
      // key - '0' turns '0'..'9' into indexes 0..9, so '7' clicks btnSeven; x and v are matched
      // before the index is used.
      ImageView[] digits = {settings.btnZero, settings.btnOne, settings.btnTwo, settings.btnThree, settings.btnFour,
          settings.btnFive, settings.btnSix, settings.btnSeven, settings.btnEight, settings.btnNine};
      (key == 'x' ? settings.btnCross : key == 'v' ? settings.btnTick : digits[key - '0']).performClick();
    }
  }

  private String shown() {
    // The leading "" makes this String concatenation; getText returns CharSequence, which + alone
    // cannot join.
    return "" + settings.digit1Text.getText() + settings.digit2Text.getText() + settings.digit3Text.getText() + settings.digit4Text.getText();
  }

  @Test
  public void modeFlipsOnlyWithAProximitySensor() {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    shadowOf(pm).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, false);
    open().modeButton.performClick();
    assertEquals("Sorry your phone does not have Proximity sensor to support this feature", ShadowToast.getTextOfLatestToast());
    // Without the proximity feature the click only shows the toast and leaves mode unset.
    assertFalse(prefs.getBoolean("mode", false));

    shadowOf(pm).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, true);
    settings.modeButton.performClick();
    assertTrue(prefs.getBoolean("mode", false));
    assertEquals("POCKET MODE", settings.modeButton.getText().toString());
    settings.modeButton.performClick();
    // Default true, so this passes only if false was really stored, not if the key is missing.
    assertFalse(prefs.getBoolean("mode", true));
    assertEquals("SURFACE MODE", settings.modeButton.getText().toString());
  }

  @Test
  public void chosenToneIsStoredAndPlayTogglesALoopingPreview() {
    open().toneSpinner.setSelection(3);
    // A Spinner applies and reports a new selection during layout, so the looper is idled before
    // the tone is read back.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, prefs.getInt("tone", 0));

    settings.playButton.performClick();
    MediaPlayer player = settings.mediaPlayer;
    assertEquals(R.raw.t4, shadowOf(player).getSourceResId());
    assertTrue(shadowOf(player).isReallyPlaying() && player.isLooping());
    assertEquals(R.drawable.stop_icon, shadowOf(settings.playButton.getDrawable()).getCreatedFromResId());

    settings.playButton.performClick();
    // The player was captured before the click, since the click also sets the field to null.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    assertNull(settings.mediaPlayer);
    assertEquals(R.drawable.play_icon, shadowOf(settings.playButton.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void pinIsSetAndChangedThroughTheKeypad() {
    assertFalse(open().passSwitch.isEnabled());
    settings.pinButton.performClick();
    assertEquals("Enter 4 Digit PIN", settings.statusText.getText().toString());
    // Three digits and tick save nothing; the digits stay on screen.
    press("123v");
    assertEquals("", prefs.getString("pass", ""));
    // 4 fills the last of four slots and 5 is dropped, so the display reads 1234.
    press("45");
    assertEquals("1234", shown());
    press("x");
    assertEquals("123", shown());
    press("4v");
    assertEquals("1234", prefs.getString("pass", ""));
    // Saving the first PIN enables the switch and turns sw on.
    assertTrue(settings.passSwitch.isEnabled());
    assertTrue(prefs.getBoolean("sw", false));

    settings.pinButton.performClick();
    assertEquals("Enter Previous PIN", settings.statusText.getText().toString());
    press("9999v");
    assertEquals("Password Not Matched", settings.statusText.getText().toString());
    // Four crosses clear the slots before the old PIN is typed again.
    press("xxxx1234v");
    assertEquals("Enter New PIN", settings.statusText.getText().toString());
    press("5678v");
    assertEquals("5678", prefs.getString("pass", ""));
    assertEquals("New Password Added", ShadowToast.getTextOfLatestToast());
    // Neither PIN reaches the system log, whole or digit by digit.
    for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
      // Non-digits are stripped, so a PIN logged with spaces or separators between digits is still
      // caught.
      String digits = log.msg.replaceAll("[^0-9]", "");
      assertFalse(log.msg, digits.contains("1234") || digits.contains("5678"));
    }
  }

  @Test
  public void switchWritesSw() {
    // A PIN is stored first, since the switch stays disabled without one.
    prefs.edit().putString("pass", "1234").commit();
    open().passSwitch.performClick();
    assertTrue(prefs.getBoolean("sw", false));
    settings.passSwitch.performClick();
    assertFalse(prefs.getBoolean("sw", true));
  }

  @Test
  public void helpOpensTheModesInstructionsAndBackImagesFinish() {
    open().helpButton.performClick();
    // Mode starts unset, so help opens the surface instructions; help reads mode at click time, so
    // setting it afterwards switches the target.
    assertEquals(InstructionActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    prefs.edit().putBoolean("mode", true).commit();
    settings.helpButton.performClick();
    assertEquals(Instruction_Pocket_Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

    settings.backButton.performClick();
    assertTrue(settings.isFinishing());
    for (Class<? extends Activity> screen : new Class[] {InstructionActivity2.class, Instruction_Pocket_Activity.class}) {
      Activity instructions = Robolectric.buildActivity(screen).setup().get();
      // Both instruction screens use the same bk_btn id for their back image.
      instructions.findViewById(R.id.bk_btn).performClick();
      assertTrue(instructions.isFinishing());
    }
  }
}
