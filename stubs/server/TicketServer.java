// Stand-in for the ticket site and its API (the ticket library's SDK host): login, ticket lists, seats, receive codes, kana, unopened/open, stamps (gate scan, consume, stamp logs), mirror, return, send cancel, vaccine status, check_enttime, back side and collection pages, from data/tickets.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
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
    /**
     * The latest login's session: the site knows its member on the collection page by the login's
     * cookie; the stand-in, answering the one app on this machine, takes the latest login.
     */
    static volatile String lastSession;
    static final List<String> stampLogs = new ArrayList<>();
    /** "user_ticket_id:status:method" of every stamp and unstamp, in order */
    static final List<String> stamps = new ArrayList<>();

    static void register(HttpServer server) throws IOException {
        // a started server answers from the data as it is on file
        data = null;
        sessions.clear();
        lastSession = null;
        stampLogs.clear();
        stamps.clear();
        server.createContext("/api/", ex -> handle(ex, true));
        server.createContext("/web/", ex -> handle(ex, false));
        server.createContext("/memocolle/", ex -> handle(ex, false));
        MyPageServer.register(server);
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
                // the my page sends the session as a header
                String session = ex.getRequestHeaders().getFirst("loginsessionid");
                if (session != null) q.put("uuid", session);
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
        if (path.equals("/api/gate/scan")) {
            // the gate staff's scanner reads a ticket page's QR code: "<order_no>:<user_ticket_id>,..."
            String[] code = q.getOrDefault("code", "").split(":");
            List<Map<String, Object>> tickets = code.length < 2 ? null : owned(null, code[1]);
            if (tickets == null || !tickets.stream().allMatch(t -> code[0].equals(t.get("order_no")))) return error("Gate", "Unknown code.");
            stamp(tickets, 1, "qr");
            return status("success");
        }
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
                    if (t.get("vaccine_cert_url") != null) copy.put("vaccine_cert_url", base + "/" + t.get("vaccine_cert_url"));
                    userTickets.add(copy);
                }
                Map<String, Object> answer = status("success");
                Map<String, Object> settings = StubServer.map(StubServer.map(data().get("projects")).get(project));
                answer.put("colors", settings == null ? null : settings.get("colors"));
                answer.put("collection_list_flg", settings != null && Boolean.TRUE.equals(settings.get("collection_list_flg")));
                answer.put("face_pic_message", settings == null ? null : settings.get("face_pic_message"));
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
            case "/api/tickets/stamp_logs": {
                // stamps made offline: [{tkids, status, method, time}]
                stampLogs.add(q.get("logs"));
                for (Object o : StubServer.list(StubServer.JSON.fromJson(q.get("logs")))) {
                    Map<String, Object> log = StubServer.map(o);
                    List<Map<String, Object>> tickets = owned(user, (String) log.get("tkids"));
                    if (tickets != null) stamp(tickets, Integer.parseInt((String) log.get("status")), "offline " + log.get("method"));
                }
                return status("success");
            }
            case "/api/tickets/consume": {
                List<Map<String, Object>> tickets = owned(user, q.getOrDefault("tkids", ""));
                if (tickets == null) return error("Use tickets", "These tickets can't be used.");
                stamp(tickets, Integer.parseInt(q.getOrDefault("status", "1")), q.get("method"));
                return status("success");
            }
            case "/api/tickets/stamps": {
                List<Object> stamped = new ArrayList<>();
                for (Map<String, Object> t : userTickets(user, true)) {
                    if (!t.get("order_no").equals(q.get("order_no"))) continue;
                    Map<String, Object> stamp = StubServer.one("user_ticket_id", t.get("user_ticket_id"));
                    stamp.put("stamp_status", t.getOrDefault("stamp_status", 0));
                    stamped.add(stamp);
                }
                Map<String, Object> answer = status("success");
                answer.put("stamps", stamped);
                return answer;
            }
            case "/api/tickets/mirror": {
                List<Map<String, Object>> tickets = owned(user, q.getOrDefault("tkids", ""));
                if (tickets == null) return error("Mirror check", "This ticket can't be checked.");
                for (Map<String, Object> t : tickets) t.put("mirror_status", 1);
                return status("success");
            }
            case "/api/tickets/return": {
                // a received ticket goes back to the one who sent it
                List<Map<String, Object>> tickets = owned(user, q.getOrDefault("tkids", ""));
                if (tickets == null || !tickets.stream().allMatch(t -> t.containsKey("sender"))) return error("Return", "Only received tickets can be returned.");
                for (Map<String, Object> t : tickets) {
                    t.put("user_id", t.remove("sender"));
                    t.remove("received");
                }
                return status("success");
            }
            case "/api/tickets/send_cancel": {
                List<Map<String, Object>> tickets = owned(user, q.getOrDefault("tkids", ""));
                if (tickets == null || !tickets.stream().allMatch(t -> q.getOrDefault("tguard_id", "").equals(t.get("tguard_id")))) {
                    return error("Cancel", "These tickets are not being sent.");
                }
                for (Map<String, Object> t : tickets) {
                    t.put("vp_status", 0);
                    t.remove("send_type");
                    t.remove("tguard_id");
                }
                return status("success");
            }
            case "/api/tickets/vaccine_status": {
                List<Map<String, Object>> tickets = owned(user, q.getOrDefault("tkids", ""));
                if (tickets == null) return error("Vaccination", "Unknown tickets.");
                List<Object> statuses = new ArrayList<>();
                for (Map<String, Object> t : tickets) {
                    Map<String, Object> status = StubServer.one("user_ticket_id", t.get("user_ticket_id"));
                    status.put("vaccine_status", t.getOrDefault("vaccine_status", 0));
                    if (t.get("vaccine_cert_url") != null) status.put("vaccine_cert_url", base + "/" + t.get("vaccine_cert_url"));
                    statuses.add(status);
                }
                Map<String, Object> answer = status("success");
                answer.put("statuses", statuses);
                return answer;
            }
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
                if (!StubServer.list(entry.get("user_ticket_ids")).contains(t.get("user_ticket_id"))) continue;
                t.put("sender", t.get("user_id"));
                t.put("received", 1);
                t.put("user_id", user);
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

    /** The opened tickets among the comma-separated ids, the user's (anyone's when null); null when one is not. */
    static List<Map<String, Object>> owned(String user, String ids) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> match = null;
            for (Map<String, Object> t : userTickets(user, true)) {
                if (String.valueOf(((Number) t.get("user_ticket_id")).intValue()).equals(id)) match = t;
            }
            if (match == null) return null;
            found.add(match);
        }
        return found;
    }

    static void stamp(List<Map<String, Object>> tickets, int status, String method) {
        for (Map<String, Object> t : tickets) {
            t.put("stamp_status", status);
            stamps.add(((Number) t.get("user_ticket_id")).intValue() + ":" + status + ":" + method);
        }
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

    /**
     * The ticket with concert_date and its entry term, the concert's day (epoch millis, in Java's
     * default zone, the app's), and an absolute thumbnail URL.
     */
    static Map<String, Object> dated(Map<String, Object> ticket, String base) {
        Map<String, Object> copy = new LinkedHashMap<>(ticket);
        LocalDate day = LocalDate.now().plusDays(day(ticket));
        LocalDateTime at = day.atTime(LocalTime.parse((String) ticket.get("time")));
        copy.put("concert_date", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        copy.put("stamp_start_date", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        copy.put("stamp_end_date", day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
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

    /** The page script's calls to the app: call(action, params) through androidCallbackHandler. */
    static final String BRIDGE = "<script>var id=0;function call(a,p){androidCallbackHandler.postJsMessage("
            + "JSON.stringify({callbackId:++id,callable:{service:'app',action:a,params:p}}));}"
            + "function receiveResultFromCallbackHandlerPostMessage(id,json){}</script>";

    /** The hidden fields that carry the sheet's query (user, session, language, order) into a form. */
    static String hidden(Map<String, String> q) {
        StringBuilder hidden = new StringBuilder();
        for (String key : new String[]{"user_id", "uuid", "lang_code", "order_no"}) {
            hidden.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(escape(q.get(key))).append("\">");
        }
        return hidden.toString();
    }

    /** The user the sheet's query names when its session is that user's, else null. */
    static String sessionUser(Map<String, String> q) {
        String user = sessions.get(q.getOrDefault("uuid", ""));
        return user != null && user.equals(q.get("user_id")) ? user : null;
    }

    /** The seat a user ticket is given (assigned before the concert), else the one it was sold with. */
    static Object seat(Map<String, Object> t) {
        return t.get("seat") != null ? t.get("seat") : t.get("seat_name");
    }

    /** The user's tickets of the sheet's order, as form choices (a sent one is marked). */
    static String choices(String user, String orderNo) throws IOException {
        StringBuilder list = new StringBuilder();
        for (Map<String, Object> t : userTickets(user, true)) {
            if (!t.get("order_no").equals(orderNo)) continue;
            boolean sent = t.get("vp_status") != null && ((Number) t.get("vp_status")).intValue() != 0;
            list.append("<p><label><input type=\"radio\" name=\"tkid\" value=\"").append(((Number) t.get("user_ticket_id")).intValue())
                    .append(sent ? "\" disabled>" : "\">").append(escape(String.valueOf(seat(t)))).append(sent ? " (sent)" : "").append("</label></p>");
        }
        return list.toString();
    }

    /** The user's opened ticket of the order with the id in tkid, or null. */
    static Map<String, Object> orderTicket(String user, Map<String, String> q) throws IOException {
        for (Map<String, Object> t : userTickets(user, true)) {
            if (t.get("order_no").equals(q.get("order_no")) && String.valueOf(((Number) t.get("user_ticket_id")).intValue()).equals(q.get("tkid"))) return t;
        }
        return null;
    }

    /** The collection page (memocolle/{project}): the latest login's user's tickets of the project. */
    static String collection(String project) throws IOException {
        String user = lastSession == null ? null : sessions.get(lastSession);
        if (user == null) return html("Collection", "<p>Please log in again.</p>");
        StringBuilder list = new StringBuilder();
        for (Map<String, Object> t : userTickets(user, true)) {
            Map<String, Object> ticket = ticket(t.get("cid"));
            if (!project.equals(ticket.get("project"))) continue;
            list.append("<li>").append(escape((String) ticket.get("concert_name"))).append(" · ").append(escape(String.valueOf(seat(t)))).append("</li>");
        }
        return html("Collection", "<ul>" + list + "</ul>");
    }

    /**
     * The pages the library's web views load: login, receive by code, the open-tickets check, kana,
     * trade, send, the back side, and the collection.
     */
    static String web(String path, Map<String, String> q, boolean post) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[1].equals("memocolle")) return collection(parts[2]);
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
                        lastSession = session;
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
            case "profile.name_kana": {
                String user = sessionUser(q);
                if (user == null) return html("Name (kana)", "<p>Please log in again.</p>");
                if (post && !q.getOrDefault("name_kana", "").trim().isEmpty()) {
                    user(user).put("name_kana", q.get("name_kana").trim());
                    return html("Registered", "<script>location.href='emtgticketapp://profile/name_kana/update/';</script>");
                }
                return html("Name (kana)", (post ? "<p>Please enter your name.</p>" : "") + "<form method=\"post\">" + hidden(q)
                        + "<p><input name=\"name_kana\" placeholder=\"Name in kana\"></p><button>Register</button></form>"
                        + "<p><a href=\"emtgticketapp://profile/name_kana/afterwords/\">Later</a></p>");
            }
            case "ticket.trade": {
                String user = sessionUser(q);
                if (user == null) return html("Trade tickets", "<p>Please log in again.</p>");
                Map<String, Object> ticket = post ? orderTicket(user, q) : null;
                if (ticket != null) {
                    // put up for trade: the list shows it sent
                    ticket.put("vp_status", 3);
                    return html("Trade tickets", BRIDGE + "<p>The ticket is up for trade.</p><script>call('requestListLoad',[{reason:'trade'}]);</script>");
                }
                return html("Trade tickets", BRIDGE + "<script>call('setPageTitle',['Trade tickets']);</script><form method=\"post\">"
                        + hidden(q) + choices(user, q.get("order_no")) + "<button>Put up for trade</button></form>");
            }
            case "ticket.distribution": {
                String user = sessionUser(q);
                if (user == null) return html("Send tickets", "<p>Please log in again.</p>");
                Map<String, Object> ticket = post ? orderTicket(user, q) : null;
                if (ticket != null) {
                    // a receive code for the ticket: the one who enters it gets the ticket
                    boolean share = "share".equals(q.get("kind"));
                    String code = (share ? "S" : "D") + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                    Map<String, Object> entry = StubServer.one("code", code);
                    entry.put("kind", share ? "share" : "distribution");
                    entry.put("user_ticket_ids", List.of(ticket.get("user_ticket_id")));
                    StubServer.list(data().get("codes")).add(entry);
                    ticket.put("vp_status", share ? 2 : 1);
                    String sent = StubServer.JSON.toJson(List.of(StubServer.one("user_tickets", List.of(Map.of(
                            "user_ticket_id", ((Number) ticket.get("user_ticket_id")).intValue(), "tguard_id", code, "vp_status", ticket.get("vp_status"))))));
                    String via = List.of("mail", "line", "qr").contains(q.get("via")) ? q.get("via") : "mail";
                    String text = "Your ticket: enter the code " + code + " under Receive tickets.";
                    // the app's send hook: the way in the path, the message after it
                    String hook = "emtgticketapp://distribute/send_" + via + URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20")
                            + "?subject=Ticket&tkid=" + ((Number) ticket.get("user_ticket_id")).intValue();
                    return html("Send tickets", BRIDGE + "<p>Code " + code + "</p><script>call('" + (share ? "shared" : "distributed") + "'," + sent
                            + ");location.href='" + hook + "';</script>");
                }
                return html("Send tickets", BRIDGE + "<script>call('setPageTitle',['Send tickets']);</script><form method=\"post\">" + hidden(q)
                        + choices(user, q.get("order_no")) + "<p><select name=\"kind\"><option value=\"distribution\">Send</option><option value=\"share\">Share with a companion</option></select>"
                        + "<select name=\"via\"><option value=\"mail\">Mail</option><option value=\"line\">LINE</option><option value=\"qr\">QR code</option></select></p><button>Send</button></form>");
            }
            case "ticket.back_info": {
                Map<String, Object> settings = StubServer.map(StubServer.map(data().get("projects")).get(project));
                return settings == null ? null : html("Back side", (String) settings.get("back_info"));
            }
            default:
                return null;
        }
    }
}
