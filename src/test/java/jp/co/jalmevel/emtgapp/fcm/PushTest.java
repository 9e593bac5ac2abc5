/*
 * Checks how pushes and links reach screens. An FCM message handled by MyFcmListenerService posts
 * a notification whose tap runs PushActivity, which then starts ShowPushNotificationActivity for
 * the message's URL. Custom-scheme links and NotificationReceiver URLs are resolved into a started
 * intent that open() captures, and MainActivity.handleIntent turns that intent into a screen.
 * Before each test, the shadowed ActivityManager lists one task with MainActivity at its base and
 * top.
 */
package jp.co.jalmevel.emtgapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

import app.config.TicketNavigator;
import app.data.AppPreferences;
import di.AppComponent;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.DevEnvListActivity;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;
import jp.co.jalmevel.emtgapp.activities.ShowPushNotificationActivity;
import jp.co.jalmevel.emtgapp.fcm.receiver.NotificationReceiver;
import jp.soltara.tixpluslib.helper.ReplaceTicketBaseFragment;
import server.StubServer;
import x9.Screen;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app is running: its task's root and top are MainActivity. */
    @Before
    public void appRunning() {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = info.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(task).setTaskInfo(info);
        // One task is set on the shadow of the ActivityManager system service, so getAppTasks
        // returns exactly this list.
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));
    }

    @Test
    public void messagePostsNotificationWhoseTapOpensThePage() {
        // Shaped as the intent Firebase Messaging hands its service: the messaging action, the
        // gcm.notification title and body extras, and a "url" data key.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "News")
                .putExtra("gcm.notification.body", "A new page").putExtra("url", "https://sp.artist.example/news/1");
        Robolectric.buildService(MyFcmListenerService.class, message).create().startCommand(0, 1);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        // The counter reads 0 when absent, so 1 after a single message shows it was advanced once.
        assertEquals(1, app.getSharedPreferences("push_info", 0).getInt("notification_id", 0));
        // The notification's PendingIntent is unwrapped to the intent it holds and replayed into
        // PushActivity with only create() run. The page it starts is then taken from the
        // started-activity queue.
        Robolectric.buildActivity(PushActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
        Intent page = shadowOf(app).getNextStartedActivity();
        ShowPushNotificationActivity shown = Robolectric.buildActivity(ShowPushNotificationActivity.class, page).setup().get();
        assertEquals("https://sp.artist.example/news/1", shown.url);
        assertNotNull(shown.getSupportFragmentManager().findFragmentById(R.id.base_layout));
    }

    /** The screen the link opens: its activity, plus the ticket extra, the page URL or the home section. */
    private Intent open(Intent link) {
        // Clears earlier starts so the intent returned is the first one this link caused.
        shadowOf(app).clearNextStartedActivities();
        // Scheme links run through CustomSchemeActivity's onCreate. Anything else, here
        // NotificationReceiver intents, is sent as a broadcast to the component it names.
        if (link.getComponent().getClassName().equals(CustomSchemeActivity.class.getName())) {
            Robolectric.buildActivity(CustomSchemeActivity.class, link).create();
        } else {
            app.sendBroadcast(link);
        }
        // Delivers the broadcast and any work it posted. The result is null if nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent scheme(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url), app, CustomSchemeActivity.class);
    }

    /** The link the ticket screen's library page was opened with. */
    private static String ticketLink(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the "url" argument of the first ReplaceTicketBaseFragment among the top-level
        // fragments, after the looper has run pending transactions, or null if none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReplaceTicketBaseFragment) return fragment.requireArguments().getString("url");
        }
        return null;
    }

    @Test
    public void customSchemeLinksOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dismissSplash();
        Intent ticket = open(scheme("superbeaver://ticket/live/1"));
        // The ticket link comes back unchanged, in an extra whose key is the ticket SDK entry
        // link.
        assertEquals("superbeaver://ticket/live/1", ticket.getStringExtra("myapp:///ticketsdk/myticket/superbeaver"));
        // Hands the resolved intent to the running activity as a new intent would, which switches
        // it to TICKET and opens the library with that link.
        main.handleIntent(ticket);
        assertEquals(Screen.Type.TICKET, main.currentScreen);
        assertEquals("superbeaver://ticket/live/1", ticketLink(main));
        // a receive link while the ticket screen is up opens there too
        main.handleIntent(open(scheme("superbeaver://ticket/?s=DIST2001")));
        assertEquals("superbeaver://ticket/?s=DIST2001", ticketLink(main));
        // For a web link, everything after the "web/" path is the page URL, which is put in
        // intent_extra_url.
        assertEquals("https://sp.artist.example/a", open(scheme("superbeaver://web/https://sp.artist.example/a")).getStringExtra("intent_extra_url"));
        assertEquals("https://members.example/regist/mailset.php?type=0&na=1&artist_app_scheme=com.example.app",
                open(scheme("superbeaver://mailset")).getStringExtra("intent_extra_url"));
        // With nothing after "web/" there is no page, and the link resolves to MainActivity, which
        // handleIntent keeps on HOME.
        Intent home = open(scheme("superbeaver://web/"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        main.handleIntent(home);
        assertEquals(Screen.Type.HOME, main.currentScreen);
        // a push carrying only a scheme opens it too
        Intent login = open(new Intent("com.superbeaver.sp.CUSTOM_SCHEME", null, app, CustomSchemeActivity.class)
                .putExtra("com.superbeaver.sp.custom_scheme.launch", "superbeaver://login"));
        assertEquals(true, login.getBooleanExtra("beaver_show_login", false));
        // a plain notification URL naming a home section, and one whose query only holds "name="
        Intent section = open(new Intent(app, NotificationReceiver.class).putExtra("niotif_url", "https://sp.artist.example/?name=NEWS"));
        // The value of the "name" query parameter, here "NEWS", picks the home section passed in
        // KEY_HOME_SCREEN.
        assertEquals("NEWS", section.getStringExtra("KEY_HOME_SCREEN"));
        main.handleIntent(section);
        assertEquals(Screen.Type.HOME, main.currentScreen);
        // In "username=a" the text "name=" sits inside another parameter, so no section is taken
        // and the URL opens as a page in ShowPushNotificationActivity.
        assertEquals(ShowPushNotificationActivity.class.getName(), open(new Intent(app, NotificationReceiver.class)
                .putExtra("niotif_url", "https://sp.artist.example/q?username=a")).getComponent().getClassName());
    }

    @Test
    public void aTicketLinkThatStartsTheAppOpensOnTheTicketScreen() {
        // buildIntent runs with mode 0 and the activity starts with mode 3. The built intent is
        // MainActivity's launch intent, so the ticket screen here comes from startup, not from
        // handleIntent.
        TicketNavigator.mode = 0;
        Intent start = TicketNavigator.buildIntent(app, "superbeaver://ticket/?ss=SHARE2002");
        TicketNavigator.mode = 3;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.dismissSplash();
        assertEquals(Screen.Type.TICKET, main.currentScreen);
        assertEquals("superbeaver://ticket/?ss=SHARE2002", ticketLink(main));
    }

    @Test
    public void anEmptyDomainSavedInDeveloperScreenStartsOnTheDefault() {
        DevEnvListActivity dev = Robolectric.buildActivity(DevEnvListActivity.class).setup().get();
        ((TextView) dev.findViewById(R.id.npfDomain2)).setText("");
        dev.findViewById(R.id.btnSave).performClick();
        assertEquals("", app.getSharedPreferences("EmtgPreferences", 0).getString("NPF_DOMAIN", null));
        // the next start
        ((EMTGApplication) app).onCreate();
        assertNotNull(((EMTGApplication) app).component.api);
    }

    @Test
    public void domainSavedInDeveloperScreenIsUsedOnNextStart() throws Exception {
        // Port 0 lets the server take a free port, which is read back from its address for the
        // domain field.
        HttpServer server = StubServer.start(0);
        try {
            DevEnvListActivity dev = Robolectric.buildActivity(DevEnvListActivity.class).setup().get();
            TextView domain = dev.findViewById(R.id.npfDomain2);
            assertEquals(app.getString(R.string.api_domain), domain.getText().toString());
            domain.setText("http://127.0.0.1:" + server.getAddress().getPort());
            dev.findViewById(R.id.btnSave).performClick();

            EMTGApplication application = (EMTGApplication) app;
            // Rebuilds the component and clears the service, as a new start of the application
            // would, before the token arrives.
            application.component = new AppComponent(app);
            application.service = null;
            Robolectric.buildService(MyFcmListenerService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN")
                    .putExtra("token", "t-1")).create().startCommand(0, 1);
            AppPreferences prefs = new AppPreferences(app);
            // Polls with real sleeps for the saved token, at most 100 rounds of 50 ms (about 5 s),
            // since it may be stored after startCommand returns.
            for (int i = 0; i < 100 && prefs.prefs.getString("fcm_token", null) == null; i++) {
                Thread.sleep(50);
            }
            assertNotNull(prefs.prefs.getString("fcm_token", null));
        } finally {
            server.stop(0);
        }
    }
}
