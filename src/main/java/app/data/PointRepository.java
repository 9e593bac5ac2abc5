/*
 * Asks the version API for this app's version status, passing the app id and fixed version
 * arguments.
 */
package app.data;

import app.config.AppIdentity;
import io.reactivex.Observable;
import jp.co.jalmevel.emtgapp.api.IVersionApi;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

/** Reads the client version status for this app version. */
public final class PointRepository {
    public final IVersionApi api;

    public PointRepository(IVersionApi api) {
        this.api = api;
    }

    /**
     * Returns the API's Observable unchanged; subscribing, threading and error handling are up to
     * the caller.
     */
    public Observable<VersionResponse> fetchVersionInfo() {
        return api.getVersion("1.3.0", AppIdentity.getAid(), "174", "1.3.0", "json");
    }
}
