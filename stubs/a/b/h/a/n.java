package a.b.h.a;

import android.app.Activity;

/** Stand-in for the support library's activity class (shrunk name), which no registry here serves. */
public class n extends Activity {
}
