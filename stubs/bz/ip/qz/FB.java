package bz.ip.qz;

import android.content.Context;
import android.util.Log;

/** Stand-in of an unidentified ad SDK's event log: events go to the log only. */
public class FB {
    public static void logEvent(Context context, String event) {
        Log.d("FB", event);
    }
}
