package app.util;

/** String building helpers shared by the app's classes. */
public final class StringUtils {
    public static String concat(String first, Object second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    /** Appends the parts to the builder and returns the whole text. */
    public static String appendParts(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
