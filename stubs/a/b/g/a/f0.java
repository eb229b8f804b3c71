package a.b.g.a;

import android.app.Notification;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import java.util.List;

/**
 * Stand-in for the support library's notification action helper for old API levels (shrunk name),
 * which the library keeps package-private.
 */
public class f0 {

    /** Adds the action to the builder and returns the action's extras. */
    public static Bundle a(Notification.Builder builder, NotificationCompat.Action action) {
        builder.addAction(action.icon, action.title, action.actionIntent);
        // The support library returns a copy of the extras with remote inputs added; this stub
        // returns the action's own extras unchanged.
        return action.getExtras();
    }

    /** A Bundle holding the action's icon, title, intent and extras. */
    public static Bundle a(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        bundle.putBundle("extras", action.getExtras());
        return bundle;
    }

    /** The list's non-null bundles by index, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> bundles) {
        SparseArray<Bundle> array = null;
        for (int index = 0; index < bundles.size(); index++) {
            Bundle bundle = bundles.get(index);
            if (bundle != null) {
                if (array == null) {
                    array = new SparseArray<>();
                }
                array.put(index, bundle);
            }
        }
        return array;
    }
}
