package a.b.d.j;

import android.app.Notification;

/** Stand-in for the support library's notification extras helper (shrunk name). */
public class b_2 {

    public static android.os.Bundle a(Notification notification) {
        return notification.extras;
    }
}
