package testsupport;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.data.PointRepository;
import di.AppComponent;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import server.StubServer;

/** Starts the backend stand-in and points the app's API setting at it, as the next start would read it. */
public final class Backend {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = StubServer.start(port);
        EMTGApplication app = (EMTGApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("EmtgPreferences", 0).edit()
                .putString("NPF_DOMAIN", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        app.component = new AppComponent(app);
        app.tracker = new PointRepository(app.component.pointApi);
        app.service = null;
        return server;
    }
}
