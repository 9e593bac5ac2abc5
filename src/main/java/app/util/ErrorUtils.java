package app.util;

import java.util.Arrays;

/**
 * Messages and stack traces of the null checks.
 */
public final class ErrorUtils {
    public static String nullMessage(String name) {
        return "Parameter specified as non-null is null: " + name;
    }

    /** Drops the frames up to the last one of the given class, so the trace starts at its caller. */
    public static <T extends Throwable> T sanitizeStackTrace(T error, String className) {
        StackTraceElement[] trace = error.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        error.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return error;
    }
}
