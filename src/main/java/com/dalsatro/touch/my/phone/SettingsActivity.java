/*
 * Settings screen that keeps the detection mode, the alarm tone and a four-digit PIN in the shared
 * preferences held by AppPreferences, under the keys "mode", "tone", "pass" and "sw". onCreate
 * wires each control, reads the stored values to set each control's starting state, and writes
 * changes back with commit. The PIN flow is driven by passStep. The pin button picks step 1 when
 * no PIN is stored, or step 2 to check the stored one. showPasscodePopup then builds a full-screen
 * popup, and handleKeyInput consumes key strings until a submit either saves a PIN or moves from
 * step 2 to step 3 and reopens the popup for the new PIN.
 */
package com.dalsatro.touch.my.phone;

import android.support.v7.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.common.base.ui.helpers.AdManager;
import app.common.base.ui.helpers.AppPreferences;
import app.common.base.ui.helpers.CrossListener;
import app.common.base.ui.helpers.TickListener;
import app.common.base.ui.helpers.DigitOneListener;
import app.common.base.ui.helpers.DigitTwoListener;
import app.common.base.ui.helpers.DigitThreeListener;
import app.common.base.ui.helpers.DigitFourListener;
import app.common.base.ui.helpers.DigitFiveListener;
import app.common.base.ui.helpers.DigitSixListener;
import app.common.base.ui.helpers.DigitSevenListener;
import app.common.base.ui.helpers.DigitEightListener;
import app.common.base.ui.helpers.DigitNineListener;
import app.common.base.ui.helpers.DigitNineSecondListener;
import app.common.base.ui.helpers.DigitZeroListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"StaticFieldLeak", "WrongConstant", "ResourceType"})
public class SettingsActivity extends AppCompatActivity {

  // Source of the shared preferences; reads below fall back to their defaults when prefs is null.
  public AppPreferences prefsManager;
  // Digits typed in the popup, in entry order, one string each; handleKeyInput caps it at four
  // entries and showPasscodePopup replaces it with an empty list on every opening.
  public ArrayList<String> enteredDigits;
  // PIN stage the popup serves: 0 until the pin button is used, 1 create a first PIN, 2 check the
  // stored PIN, 3 enter the replacement. initPasscodeViews reads it for the prompt, handleKeyInput
  // for what a submit does.
  public int passStep = 0;


  //#####New Popup screen views#######//
  public ImageView btnOne;
  public ImageView btnTwo;
  public ImageView btnThree;
  public ImageView btnFive;
  public ImageView btnSix;
  public ImageView btnSeven;
  public ImageView btnEight;
  public ImageView btnNine;
  public ImageView btnZero;
  public ImageView btnCross;
  public ImageView btnTick;
  public Button pinButton;


  // Prompt line of the current popup; handleKeyInput also writes match results here and plays the
  // edit_txt animation on it.
  public TextView statusText;

  // Four slots echoing enteredDigits; handleKeyInput rewrites all four after each key, so slots
  // past the list size show blank.
  public TextView digit1Text;
  public TextView digit2Text;
  public TextView digit3Text;
  public TextView digit4Text;
  public ImageView passBackButton;


  //######Settings Screen views########//
  public Button modeButton;
  public ImageView backButton;
  public ImageView helpButton;
  public ImageView playButton;
  public Spinner toneSpinner;
  public Button introButton;
  // Replaced by a new PopupWindow on each showPasscodePopup call, so it always refers to the
  // latest popup.
  public PopupWindow passcodePopup;

  public Switch passSwitch;


  // Tone preview player; non-null only between a play tap and the matching stop tap or onDestroy.
  public MediaPlayer mediaPlayer;
  // Flipped by every playButton tap, even when MediaPlayer.create returned null, so the next tap
  // always takes the stop branch.
  public boolean isPlaying = false;

  public ImageView btnFour;

  // Indexed by the spinner position stored under "tone"; its eight entries line up with the eight
  // labels in userList, so positions 0 to 7 are valid.
  public int[] toneResIds = {R.raw.t1, R.raw.t2, R.raw.t3, R.raw.t4, R.raw.t5, R.raw.t6, R.raw.t7, R.raw.t8};


  public AdView adView;

  public AdManager adManager;

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.settings_layout);


    adManager = new AdManager(getApplication());
    adManager.initialize();


    adView = findViewById(R.id.adView);
    adManager.loadBanner(adView);


    prefsManager = AppPreferences.getInstance(SettingsActivity.this);


    pinButton = findViewById(R.id.pin_btn);
    passSwitch = findViewById(R.id.sw_btn);
    toneSpinner = findViewById(R.id.spinner1);
    playButton = findViewById(R.id.play_btn);
    introButton = findViewById(R.id.intro_btn);
    backButton = findViewById(R.id.bk_btn);
    modeButton = findViewById(R.id.mode_btn);
    helpButton = findViewById(R.id.help_btn);

    modeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Missing preferences count as surface mode (false).
        boolean mode = prefsManager.prefs != null && prefsManager.prefs.getBoolean("mode", false);
        PackageManager pm = getPackageManager();
        // Pocket mode needs a proximity sensor, so without one the toggle is refused and the
        // stored mode stays as it was.
        boolean hasProximitySensor = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);

        boolean proxSensor = hasProximitySensor;

        Log.d("asdasdwesc", String.valueOf(proxSensor));


        if (!proxSensor) {
          Toast.makeText(SettingsActivity.this, "Sorry your phone does not have Proximity sensor to support this feature", Toast.LENGTH_SHORT).show();
        } else {
          // Flips the stored mode and the label together; for example, a stored false becomes true
          // with the label POCKET MODE.
          if (!mode) {
            modeButton.setText("POCKET MODE");

            SharedPreferences.Editor editor = prefsManager.prefs.edit();
            editor.putBoolean("mode", true);
            // commit writes synchronously and returns a result, unlike apply, so the new mode is
            // persisted before the toast shows.
            editor.commit();

            Toast.makeText(SettingsActivity.this, "Pocket Mode Selected", Toast.LENGTH_SHORT).show();
          } else {
            modeButton.setText("SURFACE MODE");

            SharedPreferences.Editor editor = prefsManager.prefs.edit();
            editor.putBoolean("mode", false);
            editor.commit();

            Toast.makeText(SettingsActivity.this, "Surface Mode Selected", Toast.LENGTH_SHORT).show();
          }
        }

      }
    });

    helpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The help screen follows the stored mode: InstructionActivity2 for surface (false or no
        // prefs), Instruction_Pocket_Activity for pocket.
        boolean mode = prefsManager.prefs != null && prefsManager.prefs.getBoolean("mode", false);

        Intent i = !mode ? new Intent(SettingsActivity.this, InstructionActivity2.class)
            :
            new Intent(SettingsActivity.this, Instruction_Pocket_Activity.class);

        startActivity(i);

      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });


    introButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("frm_set", "hello_st");

      }
    });


    // One label per entry in toneResIds; list position i plays toneResIds[i].
    final List<String> userList = new ArrayList<String>();
    userList.add("Tone 1");
    userList.add("Tone 2");
    userList.add("Tone 3");
    userList.add("Tone 4");
    userList.add("Tone 5");
    userList.add("Tone 6");
    userList.add("Tone 7");
    userList.add("Tone 8");


    ArrayAdapter<String> adp1 = new ArrayAdapter<String>(SettingsActivity.this, R.layout.spinner_txt, userList);
    adp1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
    toneSpinner.setAdapter(adp1);


    // Restores the saved tone, defaulting to position 0 when prefs is null.
    toneSpinner.setSelection(prefsManager.prefs != null ? prefsManager.prefs.getInt("tone", 0) : 0);
    toneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("asdada", String.valueOf(position));
        // Stores the position, not a resource id, so toneResIds and userList must keep the same
        // order.
        SharedPreferences.Editor editor = prefsManager.prefs.edit();
        editor.putInt("tone", position);
        editor.commit();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }

    });

    // Button click listeners
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // First tap creates a looping player for the stored tone; the next tap stops and releases
        // it. A fresh player is made on each play.
        if (!isPlaying) {
          playButton.setImageResource(R.drawable.stop_icon);
          int selectedTone = prefsManager.prefs != null ? prefsManager.prefs.getInt("tone", 0) : 0;
          isPlaying = true;

          // create returns null on failure, hence the check; the icon and isPlaying have already
          // switched to the playing state either way.
          mediaPlayer = MediaPlayer.create(SettingsActivity.this, toneResIds[selectedTone]);
          if (mediaPlayer != null) {

            mediaPlayer.start();
            mediaPlayer.setLooping(true);
          }
        } else {
          playButton.setImageResource(R.drawable.play_icon);
          isPlaying = false;
          if (mediaPlayer != null) {
            // release frees the player's native resources; nulling the field lets onDestroy skip
            // it.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
          }
        }
      }

    });


    // Label mirrors the stored mode at startup; false or no prefs gives SURFACE MODE.
    modeButton.setText(!(prefsManager.prefs != null && prefsManager.prefs.getBoolean("mode", false)) ? "SURFACE MODE" : "POCKET MODE");


    // With no stored PIN the switch is disabled and off, so the lock can only be turned on by
    // setting a PIN first; otherwise it reflects "sw".
    if ((prefsManager.prefs != null ? prefsManager.prefs.getString("pass", "") : "").equals("")) {
      passSwitch.setEnabled(false);
      passSwitch.setChecked(false);
    } else {
      passSwitch.setEnabled(true);

      if (prefsManager.prefs != null && prefsManager.prefs.getBoolean("sw", false)) {
        passSwitch.setChecked(true);

      } else {
        passSwitch.setChecked(false);
      }
    }


    // Attached after the initial setChecked calls above, so restoring state writes nothing; the
    // later setChecked in handleKeyInput does fire it.
    passSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        SharedPreferences.Editor editor = prefsManager.prefs.edit();
        editor.putBoolean("sw", isChecked);
        editor.commit();


      }
    });


    pinButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // An empty or missing PIN picks step 1, any stored PIN picks step 2. passStep must be set
        // before showPasscodePopup, since initPasscodeViews chooses the prompt from it.
        if ((prefsManager.prefs != null ? prefsManager.prefs.getString("pass", "") : "").equals("")) {
          passStep = 1;
        } else {
          passStep = 2;
        }

        showPasscodePopup();

      }
    });


  }


  public void showPasscodePopup() {

    // The popup is sized to the full display in pixels.
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

    int screenWidth = displaymetrics.widthPixels;
    int screenHeight = displaymetrics.heightPixels;

    LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
        .getSystemService(LAYOUT_INFLATER_SERVICE);


    // Inflated with no parent because it becomes the PopupWindow's content view.
    View customView = layoutInflater.inflate(R.layout.settins_passcode_layout, null);

    // Must run before the listener setup below, which uses the button fields this assigns.
    initPasscodeViews(customView);


    btnOne.setOnClickListener(new DigitOneListener(SettingsActivity.this));
    btnTwo.setOnClickListener(new DigitTwoListener(SettingsActivity.this));
    btnThree.setOnClickListener(new DigitThreeListener(SettingsActivity.this));
    btnFour.setOnClickListener(new DigitFourListener(SettingsActivity.this));
    btnFive.setOnClickListener(new DigitFiveListener(SettingsActivity.this));
    btnSix.setOnClickListener(new DigitSixListener(SettingsActivity.this));
    btnSeven.setOnClickListener(new DigitSevenListener(SettingsActivity.this));
    btnEight.setOnClickListener(new DigitEightListener(SettingsActivity.this));
    btnNine.setOnClickListener(new DigitNineListener(SettingsActivity.this));
    btnNine.setOnClickListener(new DigitNineSecondListener(SettingsActivity.this));
    btnZero.setOnClickListener(new DigitZeroListener(SettingsActivity.this));
    btnCross.setOnClickListener(new CrossListener(SettingsActivity.this));
    btnTick.setOnClickListener(new TickListener(SettingsActivity.this));


    // Reset on every opening, so digits from an earlier popup do not carry over, including the
    // step-2 popup that reopens at step 3.
    enteredDigits = new ArrayList<>();

    passcodePopup = new PopupWindow(customView, screenWidth, screenHeight);
    // Focusable lets the popup take touch and key input, and it is not dismissed by touches
    // outside it.
    passcodePopup.setBackgroundDrawable(new ColorDrawable());
    passcodePopup.setOutsideTouchable(false);
    passcodePopup.setFocusable(true);

    Animation anim;
    anim = AnimationUtils.loadAnimation(SettingsActivity.this, R.anim.tone_anim);
    anim.reset();
    customView.clearAnimation();
    customView.startAnimation(anim);


    passcodePopup.showAtLocation(customView, Gravity.CENTER, 0, 0);

    passcodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {

      }
    });

    // The popup's own back control only dismisses it; any typed digits are dropped when the next
    // opening resets the list.
    passBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        passcodePopup.dismiss();
      }
    });


  }


  // Binds the popup fields to the freshly inflated views and sets the prompt from passStep; any
  // value other than 1, 2 or 3 keeps the layout's default text.
  public void initPasscodeViews(View inflatedView) {

    btnOne = inflatedView.findViewById(R.id.one);
    btnTwo = inflatedView.findViewById(R.id.two);
    btnThree = inflatedView.findViewById(R.id.three);

    btnFour = inflatedView.findViewById(R.id.four);
    btnFive = inflatedView.findViewById(R.id.five);
    btnSix = inflatedView.findViewById(R.id.six);

    btnSeven = inflatedView.findViewById(R.id.seven);
    btnEight = inflatedView.findViewById(R.id.eight);
    btnNine = inflatedView.findViewById(R.id.nine);

    btnZero = inflatedView.findViewById(R.id.zero);

    btnTick = inflatedView.findViewById(R.id.tick);
    btnCross = inflatedView.findViewById(R.id.cross);


    ImageView dot_one = inflatedView.findViewById(R.id.dot_one);
    ImageView dot_two = inflatedView.findViewById(R.id.dot_two);
    ImageView dot_three = inflatedView.findViewById(R.id.dot_three);
    ImageView dot_four = inflatedView.findViewById(R.id.dot_four);


    passBackButton = inflatedView.findViewById(R.id.pass_bk);
    statusText = inflatedView.findViewById(R.id.tv);

    if (passStep == 1) {
      statusText.setText("Enter 4 Digit PIN");
    }

    if (passStep == 2) {
      statusText.setText("Enter Previous PIN");
    }

    if (passStep == 3) {
      statusText.setText("Enter New PIN");
    }


    digit1Text = inflatedView.findViewById(R.id.d1);
    digit2Text = inflatedView.findViewById(R.id.d2);
    digit3Text = inflatedView.findViewById(R.id.d3);
    digit4Text = inflatedView.findViewById(R.id.d4);

  }


  // Stops a preview that is still playing when the screen closes, in the same stop, release, null
  // order as the play button.
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }


  // Applies one key: "cross" removes the last digit, "tick" submits, and any other string is
  // appended as a digit while fewer than four are held. It then redraws the four slots.
  // showPasscodePopup must have run first, because this uses enteredDigits, the digit views and
  // passcodePopup.
  public final void handleKeyInput(String key) {

    String pass = "", msg;

    if (key.equals("cross")) {
      // Cross on an empty list removes nothing but still triggers the redraw below.
      if (enteredDigits.size() > 0)
        enteredDigits.remove((enteredDigits.size() - 1));

      msg = "Size 1 : " + String.valueOf(enteredDigits.size());
      Log.d("fffff", msg);

    } else if (key.equals("tick")) {
      // Submitting fewer than four digits only animates the prompt; the digits stay for further
      // entry.
      if (enteredDigits.size() < 4) {
        Animation anim;
        anim = AnimationUtils.loadAnimation(SettingsActivity.this, R.anim.edit_txt);
        anim.reset();
        statusText.clearAnimation();
        statusText.startAnimation(anim);
      } else {
        // Joins the digits in entry order; for example, keys 1, 9, 0, 4 give "1904".
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < enteredDigits.size(); i++) {
          builder.append(enteredDigits.get(i));
        }

        pass = builder.toString();


        // Step 1 stores the first PIN and turns the lock on; setChecked fires passSwitch's
        // listener, which also writes "sw" as true.
        if (passStep == 1) {
          SharedPreferences.Editor editor = prefsManager.prefs.edit();
          editor.putString("pass", pass);
          editor.commit();

          passSwitch.setEnabled(true);
          passSwitch.setChecked(true);
          passcodePopup.dismiss();
        } else if (passStep == 2) {
          // Step 2 compares against the stored PIN as strings.
          String oldpass = prefsManager.prefs != null ? prefsManager.prefs.getString("pass", "") : "";

          if (oldpass.equals(pass)) {
            Log.d("bbbb", "matched");

            statusText.setText("Password Matched");
            statusText.setTextColor(Color.GREEN);

            // On a match the popup is rebuilt at step 3, which empties enteredDigits and shows
            // Enter New PIN. The green text is set on the old popup's view, which the rebuild
            // replaces.
            passStep = 3;
            passcodePopup.dismiss();
            showPasscodePopup();

          } else {
            // On a mismatch the four digits are kept, and no digit can be added to a full list, so
            // cross must clear them before retrying.
            Log.d("bbbb", "not matched");
            statusText.setText("Password Not Matched");
            statusText.setTextColor(Color.RED);

            Animation anim;
            anim = AnimationUtils.loadAnimation(SettingsActivity.this, R.anim.edit_txt);
            anim.reset();
            statusText.clearAnimation();
            statusText.startAnimation(anim);
          }


        } else if (passStep == 3) {
          // Step 3 overwrites the PIN and sets passStep back to 2, the same value the pin button
          // picks now that a PIN exists.
          SharedPreferences.Editor editor = prefsManager.prefs.edit();
          editor.putString("pass", pass);
          editor.commit();
          passStep = 2;
          passcodePopup.dismiss();
          Toast.makeText(SettingsActivity.this, "New Password Added", Toast.LENGTH_SHORT).show();
          Log.d("bbbb", "3");
        }

        msg = "Final Code : " + pass.length() + " digits";
        Log.d("fffff", msg);

      }

    } else {
      if (enteredDigits.size() < 4) {
        enteredDigits.add(key);
      }
    }


    // The redraw runs after every key, even after a dismiss or a rebuild, and writes to the views
    // of whichever popup was built last.
    if (enteredDigits.size() == 0) {
      digit1Text.setText("");
      digit2Text.setText("");
      digit3Text.setText("");
      digit4Text.setText("");
    }

    // Only one of these branches applies, since the list holds at most four digits; for example,
    // with two digits slots 1 and 2 show them and slots 3 and 4 are cleared.
    if (enteredDigits.size() == 1) {
      digit1Text.setText(enteredDigits.get(0));
      digit2Text.setText("");
      digit3Text.setText("");
      digit4Text.setText("");
    } else if (enteredDigits.size() == 2) {

      digit1Text.setText(enteredDigits.get(0));
      digit2Text.setText(enteredDigits.get(1));


      digit3Text.setText("");
      digit4Text.setText("");
    } else if (enteredDigits.size() == 3) {


      digit1Text.setText(enteredDigits.get(0));
      digit2Text.setText(enteredDigits.get(1));
      digit3Text.setText(enteredDigits.get(2));

      digit4Text.setText("");
    } else if (enteredDigits.size() == 4) {

      digit1Text.setText(enteredDigits.get(0));
      digit2Text.setText(enteredDigits.get(1));
      digit3Text.setText(enteredDigits.get(2));
      digit4Text.setText(enteredDigits.get(3));
    }


    msg = "Size 2 : " + String.valueOf(enteredDigits.size());
    Log.d("fffff", msg);
  }
}
