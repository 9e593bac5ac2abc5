// Stand-in for the ticket site and its API (the ticket library's SDK host): login, ticket lists, seats, receive codes, kana, unopened/open, stamp logs, check_enttime, from data/tickets.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Concert dates in the data are days from today ("day", "time"), so the lists stay current; a
 * concert before today is in the past list (type 1). A user ticket belongs to user_id; a receive
 * code hands its tickets to the user who enters it, once. Sessions live in memory.
 */
public final class TicketServer {

    static Map<String, Object> data;
    /** login session id -> user id */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    static final List<String> stampLogs = new ArrayList<>();

    static void register(HttpServer server) {
        // a started server answers from the data as it is on file
        data = null;
        sessions.clear();
        stampLogs.clear();
        server.createContext("/api/", ex -> handle(ex, true));
        server.createContext("/web/", ex -> handle(ex, false));
    }

    static synchronized Map<String, Object> data() throws IOException {
        if (data == null) data = StubServer.map(StubServer.read("tickets.json"));
        return data;
    }

    static synchronized void handle(HttpExchange ex, boolean api) throws IOException {
        try {
            Map<String, String> q = StubServer.params(ex.getRequestURI().getRawQuery());
            q.putAll(StubServer.params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (api) {
                String session = ex.getRequestHeaders().getFirst("loginsessionid");
                Object answer = api(path, q, session == null || session.isEmpty() ? q.get("login_session_id") : session, base);
                StubServer.send(ex, answer == null ? 404 : 200, "application/json",
                        StubServer.JSON.toJson(answer == null ? StubServer.one("status", "not_found") : answer).getBytes(StandardCharsets.UTF_8));
            } else {
                String page = web(path, q, ex.getRequestMethod().equals("POST"));
                StubServer.send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "<p>not found</p>" : page).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            StubServer.send(ex, 500, "application/json", StubServer.JSON.toJson(StubServer.one("status", e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> status(String status) {
        return StubServer.one("status", status);
    }

    static Map<String, Object> error(String title, String message) {
        Map<String, Object> answer = status("error");
        answer.put("title", title);
        answer.put("message", message);
        return answer;
    }

    static Object api(String path, Map<String, String> q, String session, String base) throws IOException {
        String project = q.getOrDefault("project", "");
        if (path.equals("/api/check_enttime")) return StubServer.one("result", !locked(project, Long.parseLong(q.get("timestamp"))));
        String user = session == null ? null : sessions.get(session);
        if (user == null || !user.equals(q.get("user_id"))) {
            Map<String, Object> logout = status("logout");
            logout.put("err_code", 401);
            logout.put("transfer_url", base + "/web/login/" + project);
            return logout;
        }
        switch (path) {
            case "/api/tickets/list": {
                boolean past = "1".equals(q.get("type"));
                List<Object> tickets = new ArrayList<>(), userTickets = new ArrayList<>();
                for (Map<String, Object> t : userTickets(user, null)) {
                    Map<String, Object> ticket = ticket(t.get("cid"));
                    if (!project.equals(ticket.get("project")) || !Boolean.TRUE.equals(t.get("opened"))
                            || (day(ticket) < 0) != past) continue;
                    if (!tickets.contains(ticket)) tickets.add(ticket);
                    Map<String, Object> copy = new LinkedHashMap<>(t);
                    copy.put("precede_id", ticket.get("precede_id"));
                    userTickets.add(copy);
                }
                Map<String, Object> answer = status("success");
                Map<String, Object> settings = StubServer.map(StubServer.map(data().get("projects")).get(project));
                answer.put("colors", settings == null ? null : settings.get("colors"));
                answer.put("collection_list_flg", settings != null && Boolean.TRUE.equals(settings.get("collection_list_flg")));
                List<Object> dated = new ArrayList<>();
                for (Object t : tickets) dated.add(dated(StubServer.map(t), base));
                answer.put("tickets", dated);
                answer.put("user_tickets", userTickets);
                return answer;
            }
            case "/api/tickets/seats": {
                List<String> cids = Arrays.asList(q.getOrDefault("cids", "").split(","));
                List<Object> seats = new ArrayList<>();
                for (Map<String, Object> t : userTickets(user, null)) {
                    if (!cids.contains(String.valueOf(((Number) t.get("cid")).intValue()))) continue;
                    if (t.get("seat") != null) t.put("seat_name", t.get("seat"));
                    Map<String, Object> seat = StubServer.one("user_ticket_id", t.get("user_ticket_id"));
                    seat.put("seat_name", t.get("seat_name"));
                    seat.put("seat_type_detail", "Reserved");
                    seats.add(seat);
                }
                Map<String, Object> answer = status("success");
                answer.put("seats", seats);
                return answer;
            }
            case "/api/user/kana": {
                Object kana = user(user).get("name_kana");
                return status(kana == null || kana.toString().isEmpty() ? "unregistered" : "registered");
            }
            case "/api/tickets/unopened": {
                List<Object> ids = new ArrayList<>();
                for (Map<String, Object> t : userTickets(user, false)) ids.add(String.valueOf(((Number) t.get("user_ticket_id")).intValue()));
                if (ids.isEmpty()) return status("none");
                Map<String, Object> answer = status("success");
                answer.put("values", ids);
                return answer;
            }
            case "/api/tickets/open": {
                List<String> ids = Arrays.asList(q.getOrDefault("tkids", "").split(","));
                for (Map<String, Object> t : userTickets(user, false)) {
                    if (ids.contains(String.valueOf(((Number) t.get("user_ticket_id")).intValue()))) t.put("opened", true);
                }
                return status("success");
            }
            case "/api/tickets/receive":
                return receive(user, q.get("kind"), q.get("code"));
            case "/api/tickets/stamp_logs":
                stampLogs.add(q.get("logs"));
                return status("success");
            case "/api/user/logout":
                sessions.remove(session);
                return status("success");
            default:
                return null;
        }
    }

    /** Hands the code's tickets to user; an unknown or used code is an error. */
    static Map<String, Object> receive(String user, String kind, String code) throws IOException {
        for (Object c : StubServer.list(data().get("codes"))) {
            Map<String, Object> entry = StubServer.map(c);
            if (!entry.get("code").equals(code) || !entry.get("kind").equals(kind)) continue;
            if (Boolean.TRUE.equals(entry.get("used"))) break;
            for (Map<String, Object> t : userTickets(null, null)) {
                if (StubServer.list(entry.get("user_ticket_ids")).contains(t.get("user_ticket_id"))) t.put("user_id", user);
            }
            entry.put("used", true);
            return status("success");
        }
        return error("Receive tickets", "The code \"" + code + "\" is not valid.");
    }

    /** The user's tickets (all users' when user is null), only opened or unopened ones when given. */
    static List<Map<String, Object>> userTickets(String user, Boolean opened) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object o : StubServer.list(data().get("user_tickets"))) {
            Map<String, Object> t = StubServer.map(o);
            if ((user == null || user.equals(t.get("user_id"))) && (opened == null || opened.equals(t.get("opened")))) found.add(t);
        }
        return found;
    }

    static Map<String, Object> ticket(Object cid) throws IOException {
        for (Object o : StubServer.list(data().get("tickets"))) {
            if (StubServer.map(o).get("cid").equals(cid)) return StubServer.map(o);
        }
        return new LinkedHashMap<>();
    }

    static Map<String, Object> user(String userId) throws IOException {
        for (Object o : StubServer.list(data().get("users"))) {
            if (StubServer.map(o).get("user_id").equals(userId)) return StubServer.map(o);
        }
        return new LinkedHashMap<>();
    }

    static int day(Map<String, Object> ticket) {
        return ((Number) ticket.get("day")).intValue();
    }

    /** The ticket with concert_date (epoch millis, this machine's zone) and an absolute thumbnail URL. */
    static Map<String, Object> dated(Map<String, Object> ticket, String base) {
        Map<String, Object> copy = new LinkedHashMap<>(ticket);
        LocalDateTime at = LocalDate.now().plusDays(day(ticket)).atTime(LocalTime.parse((String) ticket.get("time")));
        copy.put("concert_date", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        Object thumbnail = ticket.get("list_thumbnail");
        if (thumbnail != null) copy.put("list_thumbnail", base + "/" + thumbnail);
        return copy;
    }

    /** check_enttime is false while the project's entry lock (from-to, local time) covers timestamp. */
    static boolean locked(String project, long timestamp) throws IOException {
        Map<String, Object> settings = StubServer.map(StubServer.map(data().get("projects")).get(project));
        if (settings == null) return false;
        Map<String, Object> lock = StubServer.map(settings.get("enttime_lock"));
        String from = (String) lock.get("from"), to = (String) lock.get("to");
        if (from.isEmpty() || to.isEmpty()) return false;
        LocalTime now = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(timestamp), ZoneId.systemDefault()).toLocalTime();
        return !now.isBefore(LocalTime.parse(from)) && now.isBefore(LocalTime.parse(to));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The pages the library's web views load: login, receive by code, the open-tickets check. */
    static String web(String path, Map<String, String> q, boolean post) throws IOException {
        String[] parts = path.split("/");
        String project = parts.length > 3 ? parts[3] : "";
        String page = parts.length > 2 ? parts[2] : "";
        switch (page) {
            case "login": {
                String message = "";
                if (post) {
                    Map<String, Object> user = user(q.get("user_id"));
                    if (!user.isEmpty() && user.get("password").equals(q.get("password"))) {
                        String session = UUID.randomUUID().toString();
                        sessions.put(session, (String) user.get("user_id"));
                        String keys = StubServer.JSON.toJson(Arrays.asList(user.get("user_id"), project,
                                q.getOrDefault("lang_code", "ja"), session, "android"));
                        return html("Logged in", "<script>var id=0;function call(a,p){androidCallbackHandler.postJsMessage("
                                + "JSON.stringify({callbackId:++id,callable:{service:'app',action:a,params:p}}));}"
                                + "function receiveResultFromCallbackHandlerPostMessage(id,json){}"
                                + "call('setAppKeys'," + keys + ");call('setOemUserId',['" + user.get("oem_user_id") + "']);"
                                + "call('smsFinish',['true']);call('showTicketList',[]);</script>");
                    }
                    message = "<p>The user ID or password is wrong.</p>";
                }
                return html("Log in", message + "<form method=\"post\"><input type=\"hidden\" name=\"lang_code\" value=\""
                        + escape(q.get("lang_code")) + "\"><p><input name=\"user_id\" placeholder=\"User ID\"></p>"
                        + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p><button>Log in</button></form>");
            }
            case "recieve.recieve_top": {
                String message = "";
                if (post) {
                    String user = sessions.get(q.get("uuid"));
                    Map<String, Object> result = user == null || !user.equals(q.get("user_id"))
                            ? error("Receive tickets", "Please log in again.") : receive(user, q.get("kind"), q.get("code"));
                    if ("success".equals(result.get("status"))) {
                        return html("Received", "<script>location.href='tixsdkschme://ticketListLoad';</script>");
                    }
                    message = "<p>" + escape((String) result.get("message")) + "</p>";
                }
                StringBuilder hidden = new StringBuilder();
                for (String key : new String[]{"user_id", "uuid", "lang_code"}) {
                    hidden.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(escape(q.get(key))).append("\">");
                }
                return html("Receive tickets", message + "<form method=\"post\">" + hidden
                        + "<p><select name=\"kind\"><option value=\"distribution\">Sent to me</option><option value=\"share\">Shared with me</option></select></p>"
                        + "<p><input name=\"code\" placeholder=\"Receive code\"></p><button>Receive</button></form>");
            }
            case "sms.open": {
                String flow = "agree".equals(q.get("status")) ? "agree" : "reject";
                return html("Open tickets", "<p><a href=\"emtgticketapp://easy_download/" + flow + "/\">"
                        + ("agree".equals(flow) ? "Receive the tickets" : "Not now") + "</a></p>");
            }
            default:
                return null;
        }
    }
}
