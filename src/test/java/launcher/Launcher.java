/*
 * Runs the app inside Robolectric against a local HTTP server for a fixed stretch of real time.
 * Backend.start must come first, because it writes the server address into the preferences and
 * replaces the application's component before MainActivity is built. The finally block stops the
 * server even if launching fails.
 */
package launcher;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import testsupport.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as its host would (tools/run.sh): the backend stand-in, then EMTGApplication
 * and MainActivity pointed at it; runs the main looper for -Dlaunch.seconds, prints the app's log
 * and saves the window as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        // Sends android.util.Log output to standard output, where the app's log then appears.
        ShadowLog.stream = System.out;
        // The port comes from -Dstub.port, or 8080 if that is unset.
        HttpServer server = Backend.start(Integer.getInteger("stub.port", 8080));
        // the user allows what the splash asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS);
        try {
            // setup() takes the activity through create, start and resume, and makes it visible.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // This is a wall-clock deadline: with the default of 10 seconds, the loop ends about
            // 10 000 ms from now.
            long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 10);
            while (System.currentTimeMillis() < end) {
                // The main looper is paused, so each turn advances its clock by 100 ms and runs
                // the tasks now due. The sleep gives real threads, such as calls to the server,
                // the same 100 ms of wall time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            View window = controller.get().getWindow().getDecorView();
            // createBitmap rejects a width or height of 0, so the decor view must already be laid
            // out.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and target must already exist or the
            // stream fails to open.
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window saved to " + png.getAbsolutePath());
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
