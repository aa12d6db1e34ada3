/*
 * Stand-in for an outside SDK's dispatcher (la.aikan.gamelive.Da), which is not served: it only
 * logs what the activities hand it.
 */
package la.aikan.gamelive;

import android.app.Activity;
import android.util.Log;

public class Da {

    public static void b(Activity activity, int code, String name) {
        Log.d("Da", activity.getClass().getSimpleName() + " " + code + " " + name);
    }
}
