package a.b.g.a;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

/** Stand-in for the support library's notification action helper for old API levels (shrunk name). */
public class f0 {

    /** Adds the action to the builder and returns the action's extras. */
    public static Bundle a(Notification.Builder builder, d0 action) {
        builder.addAction(action.g, action.h, action.i);
        return action.a;
    }

    /** A Bundle holding the action's icon, title, intent and extras. */
    public static Bundle a(d0 action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.g);
        bundle.putCharSequence("title", action.h);
        bundle.putParcelable("actionIntent", action.i);
        bundle.putBundle("extras", action.a);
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
