package android.pchdgoe;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: it only logs the calls the app makes.
 */
public class Neil {

    public static void init(Context context) {
        Log.i("Neil", "init " + context.getPackageName());
    }

    public static void f(Context context, Activity activity, int type) {
        Log.i("Neil", "f " + activity.getClass().getSimpleName() + " " + type);
    }
}
