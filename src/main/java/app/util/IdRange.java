package app.util;

/**
 * Helpers for the int-valued enum constants, whose values run from 1 to n.
 */
public final class IdRange {
    /** The values 1 to n. */
    public static int[] range(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The 0-based position of a value. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static boolean matches(int a, int b) {
        return a == b;
    }
}
