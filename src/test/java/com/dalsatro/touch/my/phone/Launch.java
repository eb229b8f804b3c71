/*
 * Resolves the activity a launcher tap would open, drives it through setup() to a resumed, visible
 * state, then walks its view tree depth-first. Nothing is asserted: the test fails only if a step
 * throws.
 */
package com.dalsatro.touch.my.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the launcher activity under Robolectric, as a phone would, and prints its views' text. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage gives null when no activity is marked as launcher, and the next
    // line then throws.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    // isShown is false if this view or any ancestor is not visible, so hidden text is skipped.
    if (view instanceof TextView && view.isShown()) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
