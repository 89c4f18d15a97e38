/*
 * Stand-in for the stats server that MainActivity's Send posts to (the real one can't be reached
 * from here). Run: java stubs/StatsServer.java PORT, and start the app with
 * -Dshobdo.stats.url=http://127.0.0.1:PORT/send.php. It takes the POST form fields username, pw,
 * pwt, cw and pnt, keeps each user's latest counters in stats_counters.txt in the folder it runs
 * in, and answers with a line saying what it stored. A request without username gets 400.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class StatsServer {

    static final Path FILE = Paths.get("stats_counters.txt");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", StatsServer::handle);
        server.start();
        System.out.println("stats stand-in listening on 127.0.0.1:" + args[0]);
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String user = form.get("username");
        int status = 200;
        String answer;
        if (user == null || user.isEmpty()) {
            status = 400;
            answer = "Error: no username";
        } else {
            String counters = "pw=" + form.get("pw") + " pwt=" + form.get("pwt") + " cw=" + form.get("cw") + " pnt=" + form.get("pnt");
            Map<String, String> users = new TreeMap<>();
            if (Files.exists(FILE)) {
                for (String line : Files.readAllLines(FILE, StandardCharsets.UTF_8)) {
                    int tab = line.indexOf('\t');
                    users.put(line.substring(0, tab), line.substring(tab + 1));
                }
            }
            users.put(user, counters);
            StringBuilder out = new StringBuilder();
            users.forEach((u, c) -> out.append(u).append('\t').append(c).append('\n'));
            Files.write(FILE, out.toString().getBytes(StandardCharsets.UTF_8));
            answer = "Stored for " + user + ": " + counters;
        }
        System.out.println(answer);
        byte[] bytes = (answer + "\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
