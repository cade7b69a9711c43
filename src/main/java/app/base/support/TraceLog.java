package app.base.support;

import com.tf.base.DebugLog;

/**
 * Timing traces of the viewers, written to the debug log when tracing is on.
 */
public final class TraceLog {

    private TraceLog() {
    }

    /** Writes "[tag] Class.point" with the text that message already holds. */
    public static void trace(Class<?> type, StringBuilder message, String point, String tag) {
        if (DebugLog.traceEnabled) {
            DebugLog.trace(message.insert(0, "[" + tag + "] " + type.getSimpleName() + point).toString());
        }
    }
}
