package app.model;

import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

/** What the version status asks of the splash: nothing, an optional update or a forced one. */
public final class SplashConfig {
    public final boolean minorUpdate;
    public final boolean forceUpdate;

    public SplashConfig(boolean minorUpdate, boolean forceUpdate) {
        this.minorUpdate = minorUpdate;
        this.forceUpdate = forceUpdate;
    }

    /** Status "1": below the current version; "2": below the minimum one. */
    public static SplashConfig from(VersionResponse response) {
        return new SplashConfig("1".equals(response.getStatus()), "2".equals(response.getStatus()));
    }
}
