package zip;

import androidx.core.util.Pair;

import io.reactivex.functions.BiFunction;

/** Zips two results into one Pair (first, second). */
public enum ZipFunction implements BiFunction<Object, Object, Pair<Object, Object>> {
    DEFAULT;

    public static final ZipFunction INSTANCE = DEFAULT;

    @Override
    public Pair<Object, Object> apply(Object first, Object second) {
        return new Pair<>(first, second);
    }
}
