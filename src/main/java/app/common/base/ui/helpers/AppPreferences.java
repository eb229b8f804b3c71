/*
 * Opens the private SharedPreferences file "app_prefs" for a Context and exposes it as a public
 * field, which callers read and write by key directly.
 */
package app.common.base.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store: "mode", "tone", "pass" and "sw".
 */
public class AppPreferences {

  public SharedPreferences prefs;

  public AppPreferences(Context context) {
    prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
  }

  // Not cached, so no instance outlives the store of the Context it was made with.
  public static AppPreferences getInstance(Context context) {
    return new AppPreferences(context);
  }
}
