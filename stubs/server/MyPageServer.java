// Stand-in for the fan club's my page (the page the app's my page tab opens) and its my page API, from data/mypage.json and the ticket site's users.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Per project of the data: the page /{project}/1/mypage/ (the member's menu when the request's
 * session header is a ticket-site session, else a login prompt) and, with ?api=1, the API (the
 * project's menu). The stylesheets, /{project}/css/..., are the app's own offline copies.
 */
public final class MyPageServer {

    static final File CSS = new File("src/main/assets/mypage/assets/css/aopmypage");

    static void register(HttpServer server) throws IOException {
        for (String project : StubServer.map(StubServer.read("mypage.json")).keySet()) {
            server.createContext("/" + project + "/", MyPageServer::handle);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            if (parts.length == 4 && parts[2].equals("css") && new File(CSS, parts[3]).isFile()) {
                StubServer.send(ex, 200, "text/css", Files.readAllBytes(new File(CSS, parts[3]).toPath()));
            } else if (!ex.getRequestURI().getPath().equals("/" + parts[1] + "/1/mypage/")) {
                StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("1".equals(StubServer.params(ex.getRequestURI().getRawQuery()).get("api"))) {
                StubServer.send(ex, 200, "application/json", StubServer.JSON.toJson(menu(parts[1], base)).getBytes(StandardCharsets.UTF_8));
            } else {
                String page = page(parts[1], ex.getRequestHeaders().getFirst("loginsessionid"), base);
                StubServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            StubServer.send(ex, 500, "application/json", StubServer.JSON.toJson(StubServer.one("json-status", "99")).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The project's menu as the API gives it (links and images on this server). */
    static Map<String, Object> menu(String project, String base) throws IOException {
        // links in the data ("/...") and media files are answered as URLs on this server
        String text = new String(Files.readAllBytes(new File(StubServer.DATA, "mypage.json").toPath()), StandardCharsets.UTF_8);
        Object data = StubServer.map(StubServer.JSON.fromJson(text.replace("\"/", "\"" + base + "/"))).get(project);
        Map<String, Object> menu = new LinkedHashMap<>(StubServer.map(StubServer.absolute(data, base + "/")));
        menu.put("json-status", "0");
        menu.put("mypage-sp-service", base + "/" + project + "/css/mypage-sp-service.css");
        menu.put("mypage-sp-cmn", base + "/" + project + "/css/fanclub-sp-cmn.css");
        // the API is asked without the member's session: the menu's member part is the project's
        Map<String, Object> user = StubServer.one("status", "member");
        user.put("user_name", "Member");
        user.put("emtgid", project.toUpperCase());
        user.put("emtgpay_url", base + "/" + project + "/1/mypage/?_nb_=1");
        menu.put("user_info", user);
        return menu;
    }

    /** The my page: the member's name and menu, or the login prompt the app takes for a logout. */
    static String page(String project, String session, String base) throws IOException {
        String userId = session == null ? null : TicketServer.sessions.get(session);
        Map<String, Object> menu = menu(project, base);
        if (userId == null) {
            return TicketServer.html("Log in", "<p class=\"lgn-input\">Please log in on the ticket tab.</p>");
        }
        StringBuilder items = new StringBuilder();
        for (Object o : StubServer.list(menu.get("object_list"))) {
            Map<String, Object> item = StubServer.map(o);
            if (item.containsKey("object_list_name")) {
                items.append("<p class=\"tit--menu\">").append(item.get("object_list_name")).append("</p>");
            } else if (!String.valueOf(item.get("url")).isEmpty()) {
                items.append("<p><a href=\"").append(item.get("url")).append("\">").append(item.get("label")).append("</a></p>");
            }
        }
        return TicketServer.html("My page", "<link rel=\"stylesheet\" href=\"" + menu.get("mypage-sp-cmn") + "\">"
                + "<div class=\"myticket-block\"><p>" + TicketServer.escape(userId) + "</p>"
                + "<p><a href=\"myapp:///ticketsdk/myticket/" + project + "\">My tickets</a></p></div>" + items);
    }
}
