/*
 * Shares one piece of state with the service, the static MyServices.serviceRunning flag, which
 * this screen sets itself right after sending each intent instead of hearing back from the
 * service. A click on the one button starts the service while the flag is false, and otherwise
 * stops it, at once or after a PIN dialog. PIN and switch are read from the prefs on each click,
 * so settings changes apply without recreating this screen.
 */
package com.dalsatro.touch.my.phone;

import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.common.base.ui.helpers.AppPreferences;

/**
 * Start screen: turns protection (MyServices) on and off, asking for the stored PIN before turning
 * it off when the PIN switch is on, and opens the settings.
 */
public class MainActivity extends AppCompatActivity {

  public AppPreferences prefsManager;
  public Button activateButton;
  public Button settingsButton;

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_main);

    prefsManager = AppPreferences.getInstance(MainActivity.this);

    activateButton = findViewById(R.id.activate_btn);
    settingsButton = findViewById(R.id.settings_btn);

    activateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!MyServices.serviceRunning) {
          Intent intent = new Intent(MainActivity.this, MyServices.class);
          intent.setAction("com.exampledev.foregroundservice.action.startforeground");
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
          } else {
            startService(intent);
          }
          MyServices.serviceRunning = true;
          updateLabel();
          return;
        }

        final String pass = prefsManager.prefs.getString("pass", "");
        // The PIN is asked only when the switch is on and a PIN is stored: with sw true but pass
        // "", protection stops at once.
        if (!prefsManager.prefs.getBoolean("sw", false) || pass.equals("")) {
          stopProtection();
          return;
        }

        final EditText pinInput = new EditText(MainActivity.this);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(MainActivity.this)
            .setTitle("Enter PIN")
            .setView(pinInput)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Exact string match; on a mismatch the dialog still closes and the service keeps
                // running, so the user must click again.
                if (pinInput.getText().toString().equals(pass)) {
                  stopProtection();
                } else {
                  Toast.makeText(MainActivity.this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                }
              }
            })
            .show();
      }
    });

    settingsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is static and outlives this activity, so the label is refreshed whenever the screen
    // returns.
    updateLabel();
  }

  public void stopProtection() {
    Intent intent = new Intent(MainActivity.this, MyServices.class);
    intent.setAction("com.exampledev.foregroundservice.action.stopforeground");
    // The stop request goes through startService even on O and later, since it only delivers the
    // stop action to the running service.
    startService(intent);
    MyServices.serviceRunning = false;
    updateLabel();
  }

  public void updateLabel() {
    activateButton.setText(MyServices.serviceRunning ? "DEACTIVATE" : "ACTIVATE");
  }
}
