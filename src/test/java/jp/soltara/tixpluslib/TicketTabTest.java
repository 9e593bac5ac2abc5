/*
 * Drives the ticket tab inside a bare AppCompatActivity against a local HTTP server started by
 * StubServer, mixing Robolectric's main looper with real threads. waitFor is the shared clock:
 * each round advances the looper 100 ms and sleeps 20 ms of real time until its condition holds.
 * open() attaches the tab through SoltaraHelper and points the SDK host preference at the server.
 * logIn posts the login form and replays the page's script calls into the fragment's bridge. Tests
 * then act on the shown fragment, the list view model and tagged dialogs and sheets, and check
 * results in the views and on the server.
 */
package jp.soltara.tixpluslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.soltara.tixpluslib.helper.SoltaraHelper;
import jp.soltara.tixpluslib.ticket.BaseBottomSheet;
import jp.soltara.tixpluslib.ticket.Dialog;
import jp.soltara.tixpluslib.ticket.list.TicketListFragment;
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketFragment;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageFragment;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockFragment;
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment;
import jp.soltara.tixpluslib.ticket.web.DistributionWebViewBottomSheet;
import jp.soltara.tixpluslib.ticket.web.InputKanaNameWebViewBottomSheet;
import jp.soltara.tixpluslib.ticket.web.ReceiveTicketWebViewBottomSheet;
import jp.soltara.tixpluslib.ticket.web.TixWebView;
import kotlin.Unit;
import server.StubServer;

/** The ticket tab against the local ticket server (stubs/server, data/tickets.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketTabTest {
    private HttpServer server;
    private String host;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private LinearLayout container;
    /**
     * LiveData.postValue calls not run yet. A test's end clears the main looper, and a post dropped
     * there would hold back every later post of the list's shared load status (TicketListViewModel.mStatus).
     */
    private static final Set<Runnable> posts = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() throws Exception {
        // Every LiveData post to the main thread is recorded in posts and queued as a wrapper that
        // runs it only if it can still be removed. As a result, each post runs at most once,
        // whether the looper or the drain below reaches it first.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void postToMainThread(Runnable post) {
                posts.add(post);
                super.postToMainThread(() -> { if (posts.remove(post)) post.run(); });
            }
        });
        // Runs posts that an earlier test left queued when its looper was cleared. Removing before
        // running stops a post that the looper also holds from running twice, and the concurrent
        // set allows removal during this loop.
        for (Runnable post : posts) if (posts.remove(post)) post.run();
        server = StubServer.start(0);
        host = "http://localhost:" + server.getAddress().getPort();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // the list's load status is shared by all list fragments: end this test's ones
        controller.destroy();
        server.stop(0);
    }

    private void open() {
        new SoltaraHelper(activity.getSupportFragmentManager(), activity).openWebView(container, null,
                "myapp:///ticketsdk/myticket/sampleartist", 1.0f, new Point(0, 0), "https://ticket-portal.example", "ja", "1.3.0", "sampleartist");
        // The host is written with commit, which stores it before returning, so it is in place
        // before waitFor runs any of the tab's looper work.
        prefs().edit().putString("emtg_KEY_SDK_HOST", host).commit();
        // Done once any fragment fills ticket_replace_base_fragment: the login page, or the list
        // when a session is already saved.
        waitFor(() -> shown() != null);
    }

    /** Opens the ticket tab and logs in, up to the ticket list. */
    private void openLoggedIn() throws Exception {
        open();
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
    }

    private android.content.SharedPreferences prefs() {
        return activity.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ticket_replace_base_fragment);
    }

    private static void waitFor(BooleanSupplier done) {
        // Each round sleeps at least 20 ms, so within the 10 s deadline there are at most 500
        // rounds and at most 50 s of looper time. The condition is checked after each advance, and
        // if it never holds the AssertionError fails the test.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            // the pages open their entry sheets a second later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        throw new AssertionError("timed out");
    }

    /** Posts a form as the site's page does and returns the page. */
    private String post(String path, String form) throws Exception {
        // With output enabled, HttpURLConnection sends a POST. The form goes as raw UTF-8 bytes
        // with no encoding, so callers pass values that need none.
        HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        // The "\A" delimiter makes the whole body one token, and an empty body makes next() throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private void logIn(LoginWebViewFragment login) throws Exception {
        logIn(login, "fan001");
    }

    /** Logs in on the login page and hands its script's calls to the page's bridge. */
    private void logIn(LoginWebViewFragment login, String user) throws Exception {
        // The password is "pass" plus the user id from its fourth character: fan001 logs in with
        // pass001, and fan002 with pass002.
        String page = post("/web/login/sampleartist", "user_id=" + user + "&password=pass" + user.substring(3) + "&lang_code=ja");
        // Matches call('x',[...]) in the page. Group 1 is the action and group 2 the bracketed
        // parameters up to the first ']'.
        Matcher call = Pattern.compile("call\\('(\\w+)',(\\[[^\\]]*\\])\\)").matcher(page);
        // Calls get callback ids 1, 2, ... in page order. Single quotes become double quotes, so
        // call('save',['a']) is posted with params ["a"], in the same message shape as call().
        for (int id = 1; call.find(); id++) {
            login.postJsMessage("{\"callbackId\":" + id + ",\"callable\":{\"service\":\"app\",\"action\":\""
                    + call.group(1) + "\",\"params\":" + call.group(2).replace('\'', '"') + "}}");
        }
    }

    /** A call of the page's script, as the bridge gets it. */
    private static String call(int id, String action, String params) {
        // For example, call(1, "getAppKeys", "[]") gives
        // {"callbackId":1,"callable":{"service":"app","action":"getAppKeys","params":[]}}. The
        // params must already be JSON.
        return "{\"callbackId\":" + id + ",\"callable\":{\"service\":\"app\",\"action\":\"" + action + "\",\"params\":" + params + "}}";
    }

    private TicketListViewModel listViewModel() {
        FragmentManager children = shown().getChildFragmentManager();
        // The list fragment may not be added yet, so this waits for a child before taking the
        // first one.
        waitFor(() -> !children.getFragments().isEmpty());
        // With the list fragment as owner, ViewModelProvider returns the same TicketListViewModel
        // that fragment uses rather than a new one.
        return new ViewModelProvider((TicketListFragment) children.getFragments().get(0)).get(TicketListViewModel.class);
    }

    private static boolean hasOrder(List<TicketListViewItem> items, String orderNo) {
        return row(items, orderNo) != null;
    }

    @Test
    public void entryShowsLoginThenTheListOnceLoggedIn() throws Exception {
        open();
        assertTrue(shown() instanceof LoginWebViewFragment);
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
        // Logging in stores showTicketList as the string "true", and the next open goes straight
        // to the list.
        assertEquals("true", prefs().getString("showTicketList", ""));
        open();
        assertTrue(shown() instanceof TicketListParentFragment);
    }

    @Test
    public void listLoadsTodayFutureAndPastTicketsFromTheServer() throws Exception {
        openLoggedIn();
        TicketListViewModel model = listViewModel();
        // the list is set again after each cell it gets: wait for all three
        waitFor(() -> hasOrder(model.getFutureList().getValue(), "A-1002")
                && hasOrder(model.getFutureList().getValue(), "A-1003") && hasOrder(model.getFutureList().getValue(), "A-1001"));
        List<TicketListViewItem> future = model.getFutureList().getValue();
        assertEquals(1, ((TicketListViewItem.TicketCell) future.get(0)).getTodayNumber());
        // Keeps the past list observed. Its values are read through getValue, so the observer
        // ignores them.
        model.getPastList().observeForever(items -> { });
        // the first load refreshes the past tickets after the future ones
        waitFor(() -> {
            // Asks for the past tickets again each round until A-0901 is in the list.
            model.displayTicketList(TicketListViewModel.LoadType.PAST);
            return hasOrder(model.getPastList().getValue(), "A-0901");
        });
    }

    @Test
    public void unopenedDialogOpensTicketsAndReceiveByCodeRefreshesTheList() throws Exception {
        openLoggedIn();
        TicketListViewModel model = listViewModel();
        FragmentManager manager = shown().getChildFragmentManager();
        // The list shows a dialog tagged receiveTickets in its child manager. Its positive button
        // accepts the waiting tickets, after which A-1004 is listed.
        waitFor(() -> manager.findFragmentByTag("receiveTickets") != null);
        Dialog dialog = (Dialog) manager.findFragmentByTag("receiveTickets");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> hasOrder(model.getFutureList().getValue(), "A-1004"));

        shown().requireView().findViewById(R.id.receive_ticket_button).performClick();
        // The receive button puts its sheet on the activity's manager, tagged ModalBottomSheet,
        // not on the list's child manager.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet") != null);
        ReceiveTicketWebViewBottomSheet sheet = (ReceiveTicketWebViewBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        // Submits the receive form with the saved session id and code DIST2001, as the sheet's
        // page would. The answer leads to the ticketListLoad scheme URL.
        String page = post("/web/recieve.recieve_top/sampleartist", "user_id=fan001&uuid="
                + prefs().getString("emtg_login_session_id", "") + "&kind=distribution&code=DIST2001");
        assertTrue(page.contains("tixsdkschme://ticketListLoad"));
        // Handing that URL to the sheet, as its WebView would, makes the list reload, which brings
        // in D-2001.
        sheet.handleOverrideUrlLoading("tixsdkschme://ticketListLoad");
        waitFor(() -> hasOrder(model.getFutureList().getValue(), "D-2001"));
    }

    @Test
    public void kanaSheetRegistersTheNameAndRefreshesTheList() throws Exception {
        open();
        logIn((LoginWebViewFragment) shown(), "fan002");
        waitFor(() -> shown() instanceof TicketListParentFragment);
        FragmentManager manager = shown().getChildFragmentManager();
        waitFor(() -> manager.findFragmentByTag("ModalBottomSheet") instanceof InputKanaNameWebViewBottomSheet);
        List<Boolean> loading = new ArrayList<>();
        // Records every progress flag value, so a reload shows up as a true followed by a false.
        listViewModel().getProgressFlg().observeForever(loading::add);
        String page = post("/web/profile.name_kana/sampleartist", "user_id=fan002&uuid="
                + prefs().getString("emtg_login_session_id", "") + "&name_kana=Fan");
        // The page answers with a redirect script, and its first location.href target is the URL
        // the sheet would load next.
        Matcher next = Pattern.compile("location.href='([^']*)'").matcher(page);
        assertTrue(next.find());
        // Drops the values seen so far, so only those caused by the hand-over below count. For
        // [true, false], lastIndexOf(false) is 1 and indexOf(true) is 0, which ends the wait.
        loading.clear();
        ((InputKanaNameWebViewBottomSheet) manager.findFragmentByTag("ModalBottomSheet")).handleOverrideUrlLoading(next.group(1));
        // the sheet closes and the list reloads
        waitFor(() -> manager.findFragmentByTag("ModalBottomSheet") == null && loading.lastIndexOf(false) > loading.indexOf(true));
    }

    @Test
    public void sendSheetAnswersThePageAndReturnsTheSentTicketAndTheWay() throws Exception {
        openLoggedIn();
        DistributionWebViewBottomSheet sheet = new DistributionWebViewBottomSheet();
        sheet.setArguments(sheet.getDefaultArguments(activity, "A-1001"));
        sheet.show(activity.getSupportFragmentManager());
        // A one-element array lets the listener lambda store the bundle. The lambda returns
        // Unit.INSTANCE, as the Kotlin function type needs.
        Bundle[] result = new Bundle[1];
        sheet.setResultListener((key, bundle) -> { result[0] = bundle; return Unit.INSTANCE; });
        waitFor(() -> sheet.getView() != null);
        // The shadow records each URL loaded into the sheet's WebView, which is how the bridge's
        // answers are read.
        ShadowWebView web = shadowOf((WebView) sheet.requireView().findViewById(R.id.web_view));
        sheet.postJsMessage(call(1, "getAppKeys", "[]"));
        // Answers are loaded as javascript: URLs calling
        // receiveResultFromCallbackHandlerPostMessage with the callback id and a JSON result. For
        // getAppKeys, the data joins the user id, artist, language and platform with commas.
        waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:receiveResultFromCallbackHandlerPostMessage('1','{\"result\":true,\"data\":\"fan001,sampleartist,ja,android\"}');",
                web.getLastLoadedUrl());
        // A message that is not a call comes first, and the next call must still be answered.
        sheet.postJsMessage("not a call");
        sheet.postJsMessage(call(2, "setAppKeys", "[\"fan009\"]"));
        waitFor(() -> web.getLastLoadedUrl().contains("('2','{\"result\":false"));
        // a page of another site gets none of the user's keys
        web.getWebViewClient().onPageStarted(sheet.requireView().findViewById(R.id.web_view), "https://other.example/", null);
        // Id 4 is sent before id 3. The answer check looks for the id, so the order does not
        // matter here.
        sheet.postJsMessage(call(4, "getAppKeys", "[]"));
        waitFor(() -> web.getLastLoadedUrl().contains("('4','{\"result\":false"));

        // Sends order A-1001 with via=line. The page's script reports the sent tickets through a
        // distributed call and then navigates.
        String page = post("/web/ticket.distribution/sampleartist", "user_id=fan001&uuid=" + prefs().getString("emtg_login_session_id", "")
                + "&order_no=A-1001&tkid=1001&kind=distribution&via=line");
        // Group 1 is the distributed call's parameters, and group 2 is the URL the page then
        // loads.
        Matcher sent = Pattern.compile("call\\('distributed',(.*)\\);location.href='([^']*)'").matcher(page);
        assertTrue(sent.find());
        // The call comes before the navigation, as on the page. The result bundle then holds the
        // chosen way in "selected" and the sent tickets in "distributed".
        sheet.postJsMessage(call(3, "distributed", sent.group(1)));
        sheet.handleOverrideUrlLoading(sent.group(2));
        waitFor(() -> result[0] != null);
        assertEquals("line", result[0].getString("selected"));
        assertTrue(result[0].getString("distributed").contains("{\"user_ticket_id\":1001,\"tguard_id\":\"D"));
        assertTrue(web.getLastLoadedUrl().contains("('3','{\"result\":true"));
    }

    private String get(String url) throws Exception {
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static TicketListViewItem.TicketSubCell row(List<TicketListViewItem> items, String orderNo) {
        // Returns the first TicketSubCell with the order number, skipping other item types, or
        // null. The items list must not be null.
        for (TicketListViewItem item : items) {
            if (item instanceof TicketListViewItem.TicketSubCell && ((TicketListViewItem.TicketSubCell) item).getOrderNo().equals(orderNo)) {
                return (TicketListViewItem.TicketSubCell) item;
            }
        }
        return null;
    }

    private void loggedOutToTheLoginPage() {
        // After a logout, the session id is empty and showTicketList is the string "false".
        waitFor(() -> shown() instanceof LoginWebViewFragment);
        assertEquals("", prefs().getString("emtg_login_session_id", ""));
        assertEquals("false", prefs().getString("showTicketList", ""));
    }

    @Test
    public void okOnTheLogoutDialogLogsOutToTheLoginPageAndBackIn() throws Exception {
        openLoggedIn();
        listViewModel();
        // the server ends the session; the next load is answered with a logout
        post("/api/user/logout", "user_id=fan001&login_session_id=" + prefs().getString("emtg_login_session_id", ""));
        ((TicketListFragment) shown().getChildFragmentManager().getFragments().get(0)).reloadList();
        ok("logout");
        loggedOutToTheLoginPage();
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
    }

    @Test
    public void aSheetReachingEvictWebLogsOut() throws Exception {
        openLoggedIn();
        listViewModel();
        shown().requireView().findViewById(R.id.receive_ticket_button).performClick();
        waitFor(() -> fragment("ModalBottomSheet") != null);
        ((ReceiveTicketWebViewBottomSheet) fragment("ModalBottomSheet")).handleOverrideUrlLoading("tixsdkschme://evictWeb/");
        // Loading the evictWeb scheme URL in a sheet logs out in the same way as the dialog.
        loggedOutToTheLoginPage();
    }

    @Test
    public void collectionButtonShowsAfterTheFirstLoginAndOpensTheUsersCollection() throws Exception {
        openLoggedIn();
        View button = shown().requireView().findViewById(R.id.collection_list_button);
        // The button becomes visible some time after login, so this waits for it.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        waitFor(() -> fragment("ModalBottomSheet") != null);
        String url = fragment("ModalBottomSheet").requireArguments().getString("url");
        assertEquals(host + "/memocolle/sampleartist?type=lc", url);
        String page = get(url);
        assertTrue(page.contains("Spring Tour - Tokyo · Arena A 12") && !page.contains("Arena B 3"));
    }

    @Test
    public void listTimesFollowJavasZoneAsThePagesDo() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone that is not this machine's, as the app sets +9 on any machine
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        try {
            open();
            logIn((LoginWebViewFragment) shown());
            waitFor(() -> shown() instanceof TicketListParentFragment);
            TicketListViewModel model = listViewModel();
            waitFor(() -> hasOrder(model.getFutureList().getValue(), "A-1003"));
            // data/tickets.json: cid 103 is at 19:00
            assertEquals("19:00", row(model.getFutureList().getValue(), "A-1003").getTime());
        } finally {
            // Restores the zone even on failure, since the default zone is shared by every later
            // test in this JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aReceiveLinkOpenedOnTheTicketScreenReceivesItsTicket() throws Exception {
        openLoggedIn();
        Fragment list = shown();
        // the ticket screen opens the stored link (app.webview.BaseTicketFragment.loadWebView)
        new SoltaraHelper(activity.getSupportFragmentManager(), activity).openWebView(container, null,
                "superbeaver://ticket/?s=DIST2001", 1.0f, new Point(0, 0), "https://ticket-portal.example", "ja", "1.3.0", "sampleartist");
        prefs().edit().putString("emtg_KEY_SDK_HOST", host).commit();
        // Waits for a new list fragment, not the one already shown, because opening the link
        // replaces the page.
        waitFor(() -> shown() instanceof TicketListParentFragment && shown() != list);
        TicketListViewModel model = listViewModel();
        waitFor(() -> hasOrder(model.getFutureList().getValue(), "D-2001"));
    }

    @Test
    public void faceTicketShowsTheServersNotice() throws Exception {
        assertTrue(openOrder("A-1001") instanceof TicketPageFragment);
        // The face dialog is tagged facePicRegister on the activity's manager, and its message is
        // the server's notice.
        waitFor(() -> fragment("facePicRegister") != null);
        assertEquals("Please register your face photo before the concert.",
                ((TextView) ((Dialog) fragment("facePicRegister")).getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backSideSheetShowsTheServersPage() throws Exception {
        View page = openOrder("A-1002").requireView();
        waitFor(() -> texts(page).contains("|Back side|"));
        page.findViewById(R.id.footer_back_info).performClick();
        waitFor(() -> fragment("ModalBottomSheet") != null);
        // The sheet's url argument is fetched directly to check that it is the server's back-side
        // page.
        assertTrue(get(fragment("ModalBottomSheet").requireArguments().getString("url")).contains("Resale is not allowed."));
    }

    /** Logs in and opens the order from the list as a tap on its row does. */
    private Fragment openOrder(String orderNo) throws Exception {
        openLoggedIn();
        TicketListViewModel model = listViewModel();
        waitFor(() -> hasOrder(model.getFutureList().getValue(), orderNo));
        for (TicketListViewItem item : model.getFutureList().getValue()) {
            if (item instanceof TicketListViewItem.TicketSubCell && ((TicketListViewItem.TicketSubCell) item).getOrderNo().equals(orderNo)) {
                // Tapping a row is onSubCellClick on its cell, and every cell with the order
                // number is clicked.
                model.onSubCellClick((TicketListViewItem.TicketSubCell) item);
            }
        }
        waitFor(() -> !(shown() instanceof TicketListParentFragment));
        return shown();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void ok(String dialogTag) {
        // Waits for the tagged Dialog, then presses its AlertDialog's positive button.
        waitFor(() -> fragment(dialogTag) != null);
        ((AlertDialog) ((Dialog) fragment(dialogTag)).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The order's stamps as the server has them. */
    private String stamps(String orderNo) throws Exception {
        // Reads the stamps from the server, not the app's database, so the check covers what was
        // sent.
        return post("/api/tickets/stamps", "user_id=fan001&order_no=" + orderNo + "&login_session_id="
                + prefs().getString("emtg_login_session_id", ""));
    }

    /** The texts the view shows, laid out on a phone's screen. */
    private static String texts(View view) {
        // Measures and lays out at 1080 x 1920 so that views which fill their children during
        // layout, such as a RecyclerView, have them before the walk.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return shownTexts(view);
    }

    private static String shownTexts(View view) {
        // Skips a view that is not VISIBLE, together with all its children. Each TextView adds its
        // text and "|" in depth-first order, so an empty TextView after "No. 1" reads "No. 1||".
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends only an ACTION_DOWN at (10, 10) with the current uptime, with no matching
        // ACTION_UP.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void smartTicketOpensAndItsGatePassStampsTheOrder() throws Exception {
        assertTrue(openOrder("A-1006") instanceof SmartTicketFragment);
        // Before the gate pass, the text after "No. 1" is empty; after it, that text reads USED.
        assertTrue(texts(shown().requireView()).contains("Order A-1006 · 2 tickets|No. 1||"));
        // the order is in its entry term: the gate pass opens by itself
        waitFor(() -> fragment(BaseBottomSheet.TAG) != null);
        fragment(BaseBottomSheet.TAG).requireView().findViewById(R.id.gate_pass_enter_button).performClick();
        waitFor(() -> texts(shown().requireView()).contains("Order A-1006 · 2 tickets|No. 1|USED|"));
        // The server's JSON may print the id as 1008 or 1008.0, so the pattern accepts both,
        // followed by stamp_status 1.
        assertTrue(stamps("A-1006").matches(".*1008(\\.0)?,\"stamp_status\":1}.*"));
    }

    @Test
    public void ticketPageStampCheckStampsTheTicketAndBackReturnsToTheList() throws Exception {
        assertTrue(openOrder("A-1005") instanceof TicketPageFragment);
        waitFor(() -> fragment(BaseBottomSheet.TAG) != null);
        // Touching the stamp view in the entry sheet performs the stamp check.
        press(fragment(BaseBottomSheet.TAG).requireView().findViewById(R.id.stamp_view));
        waitFor(() -> texts(shown().requireView()).contains("|Order A-1005 · No. 1|USED|"));
        assertTrue(stamps("A-1005").contains("\"stamp_status\":1"));
        shown().requireView().findViewById(R.id.back_button).performClick();
        waitFor(() -> shown() instanceof TicketListParentFragment);
    }

    @Test
    public void aWrongPasscodeShowsItsDialog() throws Exception {
        View page = openOrder("A-1005").requireView();
        waitFor(() -> texts(page).contains("|Use|"));
        // Using the ticket asks for confirmation in a dialog tagged consumed. After OK the server
        // rejects the passcode, and the order stays unstamped.
        page.findViewById(R.id.footer_consume).performClick();
        ok("consumed");
        waitFor(() -> fragment("passCodeError") != null);
        assertTrue(stamps("A-1005").contains("\"stamp_status\":0"));
    }

    @Test
    public void leavingTheSmartTicketBeforeItsGatePassOpensIsNoCrash() throws Exception {
        openOrder("A-1006").requireView().findViewById(R.id.back_button).performClick();
        waitFor(() -> shown() instanceof TicketListParentFragment);
        // Runs two seconds of looper time with the page gone, past the one-second delay before the
        // sheet opens. The test passes when nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void leavingTheTicketPageBeforeItsEntrySheetOpensIsNoCrash() throws Exception {
        openOrder("A-1005").requireView().findViewById(R.id.back_button).performClick();
        waitFor(() -> shown() instanceof TicketListParentFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aBackPressGoesBackOnePage() {
        TixWebView web = new TixWebView(activity);
        // With canGoBack true, a back key down and up must call goBack once.
        shadowOf(web).setCanGoBack(true);
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void vaccineUnlockStampsTheTicketsCheck() throws Exception {
        View page = openOrder("A-1002").requireView();
        waitFor(() -> texts(page).contains("|Vaccination|"));
        page.findViewById(R.id.footer_vaccine).performClick();
        waitFor(() -> shown() instanceof VaccineUnlockFragment);
        RecyclerView rows = shown().requireView().findViewById(R.id.vaccine_unlock_recycler_view);
        waitFor(() -> !texts(rows).isEmpty());
        press(rows.getChildAt(0).findViewById(R.id.stamp_view));
        shown().requireView().findViewById(R.id.unlock_button).performClick();
        waitFor(() -> shown() instanceof SmartTicketFragment);
        // Application here is this package's own class, not android.app.Application, which @Config
        // names in full. Its database must hold vaccine_check 1 for the order's first ticket.
        assertEquals(1, Application.Companion.getDatabase().ticketListDao().getUserTicketsByOrderNo("A-1002").get(0).vaccine_check);
    }

    @Test
    public void aSendUnderWayIsCancelled() throws Exception {
        openOrder("A-1006");
        // Dismissing the gate pass sheet shows the page's blur with the send under way.
        waitFor(() -> fragment(BaseBottomSheet.TAG) != null);
        ((BaseBottomSheet) fragment(BaseBottomSheet.TAG)).dismiss();
        waitFor(() -> texts(shown().requireView()).contains("This ticket is being sent."));
        shown().requireView().findViewById(R.id.blur_cancel_button).performClick();
        // The two dialogs are tagged with their string resources: first the cancel confirmation,
        // then the cancelled notice.
        ok(activity.getString(R.string.blur_button_distribution_cancel));
        ok(activity.getString(R.string.blur_distribution_canceled));
        waitFor(() -> shown() instanceof TicketListParentFragment);
        // The vp_status of the order's second ticket goes back to 0.
        assertEquals(0, Application.Companion.getDatabase().ticketListDao().getUserTicketsByOrderNo("A-1006").get(1).vp_status);
    }
}
