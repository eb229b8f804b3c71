/*
 * Click handler that ignores which view was tapped and sends the digit "1" to the SettingsActivity
 * given at construction.
 */
package app.common.base.ui.helpers;

import android.view.View;

import com.dalsatro.touch.my.phone.SettingsActivity;

public class DigitOneListener implements View.OnClickListener {

  public SettingsActivity activity;

  public DigitOneListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleKeyInput("1");
  }
}
