/*
 * Memoizes typefaces loaded from the "font/" asset folder, keyed by the path passed in.
 */
package app.config;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontCache {
    public static HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface loadFont(Context context, String fontAssetPath) {
        Typeface typeface = cache.get(fontAssetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontAssetPath);
            } catch (RuntimeException e) {
                // A failed load caches the default normal typeface, so later calls do not retry
                // that path.
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            }
            cache.put(fontAssetPath, typeface);
        }
        return typeface;
    }
}
