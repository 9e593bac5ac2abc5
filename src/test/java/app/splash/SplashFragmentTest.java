/*
 * Robolectric tests of the splash start-up: the normal run to HOME, a restart in a new process
 * from saved state, the backend-down dialog with retry, a splash view made again, and the
 * forced-update dialog. Before each test a backend is started on a free port, any dialog recorded
 * by DialogHelper is dropped and the phone and notification permissions are granted; after it, the
 * server is stopped. idleUntil only waits and never asserts, so each test checks its own condition
 * after waiting.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.config.AppIdentity;
import app.config.DialogHelper;
import app.presenter.PointsVersionHandler;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;
import server.StubServer;
import testsupport.Backend;
import x9.Screen;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {
    /**
     * Replaced by a StubServer on the same port in the backend-down test, so stopBackend closes
     * whichever server is running.
     */
    private HttpServer server;

    @Before
    public void startBackend() throws Exception {
        server = Backend.start(0);
        DialogHelper.INSTANCE.current = null; // a dialog of an earlier test's activity
        // Granted before any activity is built, because setup() starts the splash straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /**
     * Runs the main looper's tasks due within 100 ms, then sleeps 50 ms of real time, until done
     * is true or 30 s have passed; it returns quietly on timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // by real time, with room for a loaded machine
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static String message(Dialog dialog) {
        // Reads the standard message TextView of an alert dialog; a dialog without that view
        // throws a NullPointerException here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startAgainstBackendEndsOnHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.currentScreen == Screen.Type.HOME);
        assertEquals(Screen.Type.HOME, activity.currentScreen);
        // The splash fragment must be removed from its layer once HOME is shown.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.splash_layer));
        // the local white list and the server's
        idleUntil(() -> AppIdentity.INSTANCE.whiteList.contains("shop.service.example"));
        assertTrue(AppIdentity.INSTANCE.whiteList.containsAll(Arrays.asList("sp.artist.example", "shop.service.example")));
    }

    @Test
    public void restoredInANewProcessStartsAgainWithTheServersSections() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> first.get().currentScreen == Screen.Type.HOME);
        Bundle saved = new Bundle();
        // The first activity is paused, its state saved into the bundle, then stopped and
        // destroyed, which is the order the system follows before a process is killed.
        first.pause().saveInstanceState(saved).stop().destroy();
        // a new process: the menu and the identity are gone
        AppIdentity.setMenuData(null, false);
        // The saved bundle is passed to onCreate, so the activity restores its fragments while the
        // menu data is gone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        idleUntil(() -> activity.currentScreen == Screen.Type.HOME);
        // The server's menu has 8 sections, and the pager's page list must match the section list.
        assertEquals(8, activity.getLoopPageFragment().sections.size());
        assertEquals(8, activity.getLoopPageFragment().fragments.size());
    }

    @Test
    public void backendDownShowsNetworkErrorAndRetryGoesOn() throws Exception {
        int port = server.getAddress().getPort();
        // The server is stopped before the activity is built, so the very first request fails.
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_network_error_msg), message(dialog));
        // The screen stays INVALID while the error dialog is shown.
        assertEquals(Screen.Type.INVALID, activity.currentScreen);

        // The new server listens on the old port so the retry reaches it at the address the app
        // already holds.
        server = StubServer.start(port);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.currentScreen == Screen.Type.HOME);
        assertEquals(Screen.Type.HOME, activity.currentScreen);
    }

    @Test
    public void splashViewMadeAgainPlaysTheClipInTheNewView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().findFragmentById(R.id.splash_layer);
        // Detaching and attaching with commitNow destroys and recreates the splash's view at once;
        // the player must then be set on the new PlayerView.
        activity.getSupportFragmentManager().beginTransaction().detach(splash).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(splash).commitNow();
        assertNotNull(splash.binding.playerView.getPlayer());
    }

    @Test
    public void forceUpdateAnswerShowsUpdateDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().findFragmentById(R.id.splash_layer);
        // the stub server's answer for a client version below versions.json's minimum_version
        new PointsVersionHandler(splash.configPresenter, 2).accept(new VersionResponse("2"));
        // Right after accept the dialog is expected with no idling, since the handler is called on
        // the test thread.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_force_update_msg), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must open the store address from the resources, followed by the
        // app's package name.
        assertEquals(activity.getString(R.string.play_store_url_base) + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
