package jp.soltara.tixpluslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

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
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.soltara.tixpluslib.helper.SoltaraHelper;
import jp.soltara.tixpluslib.ticket.Dialog;
import jp.soltara.tixpluslib.ticket.list.TicketListFragment;
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment;
import jp.soltara.tixpluslib.ticket.web.DistributionWebViewBottomSheet;
import jp.soltara.tixpluslib.ticket.web.InputKanaNameWebViewBottomSheet;
import jp.soltara.tixpluslib.ticket.web.ReceiveTicketWebViewBottomSheet;
import kotlin.Unit;
import server.StubServer;

/** The ticket tab against the stand-in ticket server (stubs/server, data/tickets.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketTabTest {
    private HttpServer server;
    private String host;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private LinearLayout container;

    @Before
    public void setUp() throws Exception {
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
        prefs().edit().putString("emtg_KEY_SDK_HOST", host).commit();
        waitFor(() -> shown() != null);
    }

    private android.content.SharedPreferences prefs() {
        return activity.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ticket_replace_base_fragment);
    }

    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        throw new AssertionError("timed out");
    }

    /** Posts a form as the site's page does and returns the page. */
    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private void logIn(LoginWebViewFragment login) throws Exception {
        logIn(login, "fan001");
    }

    /** Logs in on the login page and hands its script's calls to the page's bridge. */
    private void logIn(LoginWebViewFragment login, String user) throws Exception {
        String page = post("/web/login/sampleartist", "user_id=" + user + "&password=pass" + user.substring(3) + "&lang_code=ja");
        Matcher call = Pattern.compile("call\\('(\\w+)',(\\[[^\\]]*\\])\\)").matcher(page);
        for (int id = 1; call.find(); id++) {
            login.postJsMessage("{\"callbackId\":" + id + ",\"callable\":{\"service\":\"app\",\"action\":\""
                    + call.group(1) + "\",\"params\":" + call.group(2).replace('\'', '"') + "}}");
        }
    }

    /** A call of the page's script, as the bridge gets it. */
    private static String call(int id, String action, String params) {
        return "{\"callbackId\":" + id + ",\"callable\":{\"service\":\"app\",\"action\":\"" + action + "\",\"params\":" + params + "}}";
    }

    private TicketListViewModel listViewModel() {
        FragmentManager children = shown().getChildFragmentManager();
        waitFor(() -> !children.getFragments().isEmpty());
        return new ViewModelProvider((TicketListFragment) children.getFragments().get(0)).get(TicketListViewModel.class);
    }

    private static boolean hasOrder(List<TicketListViewItem> items, String orderNo) {
        for (TicketListViewItem item : items) {
            if (item instanceof TicketListViewItem.TicketSubCell && ((TicketListViewItem.TicketSubCell) item).getOrderNo().equals(orderNo)) return true;
        }
        return false;
    }

    @Test
    public void entryShowsLoginThenTheListOnceLoggedIn() throws Exception {
        open();
        assertTrue(shown() instanceof LoginWebViewFragment);
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
        assertEquals("true", prefs().getString("showTicketList", ""));
        open();
        assertTrue(shown() instanceof TicketListParentFragment);
    }

    @Test
    public void listLoadsTodayFutureAndPastTicketsFromTheServer() throws Exception {
        open();
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
        TicketListViewModel model = listViewModel();
        waitFor(() -> hasOrder(model.getFutureList().getValue(), "A-1002"));
        List<TicketListViewItem> future = model.getFutureList().getValue();
        assertEquals(1, ((TicketListViewItem.TicketCell) future.get(0)).getTodayNumber());
        assertTrue(hasOrder(future, "A-1003") && hasOrder(future, "A-1001"));
        model.getPastList().observeForever(items -> { });
        model.displayTicketList(TicketListViewModel.LoadType.PAST);
        assertTrue(hasOrder(model.getPastList().getValue(), "A-0901"));
    }

    @Test
    public void unopenedDialogOpensTicketsAndReceiveByCodeRefreshesTheList() throws Exception {
        open();
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
        TicketListViewModel model = listViewModel();
        FragmentManager manager = shown().getChildFragmentManager();
        waitFor(() -> manager.findFragmentByTag("receiveTickets") != null);
        Dialog dialog = (Dialog) manager.findFragmentByTag("receiveTickets");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> hasOrder(model.getFutureList().getValue(), "A-1004"));

        shown().requireView().findViewById(R.id.receive_ticket_button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet") != null);
        ReceiveTicketWebViewBottomSheet sheet = (ReceiveTicketWebViewBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        String page = post("/web/recieve.recieve_top/sampleartist", "user_id=fan001&uuid="
                + prefs().getString("emtg_login_session_id", "") + "&kind=distribution&code=DIST2001");
        assertTrue(page.contains("tixsdkschme://ticketListLoad"));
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
        listViewModel().getProgressFlg().observeForever(loading::add);
        String page = post("/web/profile.name_kana/sampleartist", "user_id=fan002&uuid="
                + prefs().getString("emtg_login_session_id", "") + "&name_kana=Fan");
        Matcher next = Pattern.compile("location.href='([^']*)'").matcher(page);
        assertTrue(next.find());
        loading.clear();
        ((InputKanaNameWebViewBottomSheet) manager.findFragmentByTag("ModalBottomSheet")).handleOverrideUrlLoading(next.group(1));
        // the sheet closes and the list reloads
        waitFor(() -> manager.findFragmentByTag("ModalBottomSheet") == null && loading.lastIndexOf(false) > loading.indexOf(true));
    }

    @Test
    public void sendSheetAnswersThePageAndReturnsTheSentTicketAndTheWay() throws Exception {
        open();
        logIn((LoginWebViewFragment) shown());
        waitFor(() -> shown() instanceof TicketListParentFragment);
        DistributionWebViewBottomSheet sheet = new DistributionWebViewBottomSheet();
        sheet.setArguments(sheet.getDefaultArguments(activity, "A-1001"));
        sheet.show(activity.getSupportFragmentManager());
        Bundle[] result = new Bundle[1];
        sheet.setResultListener((key, bundle) -> { result[0] = bundle; return Unit.INSTANCE; });
        waitFor(() -> sheet.getView() != null);
        ShadowWebView web = shadowOf((WebView) sheet.requireView().findViewById(R.id.web_view));
        sheet.postJsMessage(call(1, "getAppKeys", "[]"));
        waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:receiveResultFromCallbackHandlerPostMessage('1','{\"result\":true,\"data\":\"fan001,sampleartist,ja,android\"}');",
                web.getLastLoadedUrl());
        sheet.postJsMessage("not a call");
        sheet.postJsMessage(call(2, "setAppKeys", "[\"fan009\"]"));
        waitFor(() -> web.getLastLoadedUrl().contains("('2','{\"result\":false"));

        String page = post("/web/ticket.distribution/sampleartist", "user_id=fan001&uuid=" + prefs().getString("emtg_login_session_id", "")
                + "&order_no=A-1001&tkid=1001&kind=distribution&via=line");
        Matcher sent = Pattern.compile("call\\('distributed',(.*)\\);location.href='([^']*)'").matcher(page);
        assertTrue(sent.find());
        sheet.postJsMessage(call(3, "distributed", sent.group(1)));
        sheet.handleOverrideUrlLoading(sent.group(2));
        waitFor(() -> result[0] != null);
        assertEquals("line", result[0].getString("selected"));
        assertTrue(result[0].getString("distributed").contains("{\"user_ticket_id\":1001,\"tguard_id\":\"D"));
        assertTrue(web.getLastLoadedUrl().contains("('3','{\"result\":true"));
    }
}
