/*
 * Maps any Throwable to the default VersionResponse, so a failed version request continues with a
 * value; FALLBACK and FALLBACK_ALT are shared instances with kinds 0 and 1.
 */
package app.presenter;

import io.reactivex.functions.Function;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

public final class VersionFallback implements Function<Throwable, VersionResponse> {
    public static final VersionFallback FALLBACK = new VersionFallback(0);
    public static final VersionFallback FALLBACK_ALT = new VersionFallback(1);

    public final int kind;

    public VersionFallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final VersionResponse apply(final Throwable value) {
        // Both branches return the same default, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                return VersionResponse.getDefaultVersionResponse();
            }
            default: {
                return VersionResponse.getDefaultVersionResponse();
            }
        }
    }
}
