/*
 * Stand-in for the app's backend, which can't be had: a small working server in plain Java
 * (com.sun.net.httpserver, org.json) that keeps its data in memory. It takes the app's form or
 * multipart POSTs under /superworker/<path>, answers in the backend's envelope
 * {"resultCode":1,"resultMsg":"...","list":[...],"total":n}, and serves uploaded files back.
 * Usage: java -cp <classes>:json.jar server.Server [port]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {
    /** An endpoint: answers one request. */
    public interface Api {
        JSONObject handle(Req req) throws Exception;
    }

    static final Map<String, Api> routes = new HashMap<>();
    /** Uploaded files, by the path they are served under. */
    static final Map<String, byte[]> files = new HashMap<>();
    /** The port the server listens on. */
    static int port;

    /** Registers an endpoint under the part of its path after "front/superworker/". */
    static void route(String path, Api api) {
        routes.put(path, api);
    }

    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Accounts.register();
        Home.register();
        Wallet.register();
        Messages.register();
        Loans.register();
        Attendance.register();
        Projects.register();
        Profile.register();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/superworker/", Server::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("server stand-in listening on http://127.0.0.1:" + port + "/superworker/");
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/superworker/".length());
        byte[] answer;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            if (files.containsKey(path)) {
                answer = files.get(path);
                type = path.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream";
            } else {
                String key = path.startsWith("front/superworker/") ? path.substring("front/superworker/".length()) : path;
                Api api = routes.get(key);
                JSONObject result;
                if (api == null) {
                    result = Json.fail(0, "no such endpoint: " + path);
                    System.err.println("no such endpoint: " + path);
                } else {
                    Req req = new Req(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()),
                            exchange.getRequestURI().getRawQuery());
                    synchronized (Server.class) {
                        result = api.handle(req);
                    }
                }
                answer = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Json.fail(0, "server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Splits a form-encoded body or query into its fields. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(key, value);
        }
        return fields;
    }
}
