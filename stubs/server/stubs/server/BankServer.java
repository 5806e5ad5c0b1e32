/*
 * Stand-in for the bank's server, which can't be had here. It answers, on loopback, every path that
 * the app's Retrofit interfaces (api.BankingApi, customNetwork.MobileApiInterface and the Service
 * interfaces nested in the interactors and models) declare, in the
 * JSON shape their response classes read: the envelope {"Status":"Ok","Error":{"Status":5},"Result":...} on success
 * (5: the app's ErrorType.SUCCESS), or
 * {"Status":"Error","Error":{"Code","Message","VisibleToHuman"}} on a business error, with COR:0002
 * when a private path is called without a session. Its data lives in memory (Bank), loaded at start
 * from stubs/server/seed.json. It depends on the JDK and Gson only, not on the app's classes.
 *
 * Sessions: every answer to a caller without a live session cookie opens an anonymous one (one a
 * device, ITSAPP-DEVICEID, so that the calls a phone sends at once share it) and sets
 * the ITS_MTS_SESSION_ID cookie (the app takes its value as the interaction id); login binds the
 * customer to a fresh session id. Bodies the app sends encrypted with its device key ({"Data":...},
 * BankingApi.postEncrypted) are decrypted and the answer goes back encrypted the same way.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BankServer {

    public static final String SESSION_COOKIE = "ITS_MTS_SESSION_ID";

    /** Answers one path: returns the Result, or throws Bank.BankError for a business error. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    private static final class Route {
        final String[] parts;
        final boolean isPrivate;
        final Handler handler;

        Route(String pattern, boolean isPrivate, Handler handler) {
            this.parts = pattern.split("/");
            this.isPrivate = isPrivate;
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equalsIgnoreCase(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final Bank bank;
    private HttpServer http;
    private ExecutorService executor;

    public BankServer(Bank bank) {
        this.bank = bank;
        LoginRoutes.register(this, bank);
        AccountRoutes.register(this, bank);
        PaymentRoutes.register(this, bank);
        ServiceRoutes.register(this, bank);
    }

    /** Runs the server on its own: java stubs.server.BankServer [port] (default 8089, the app's default URL). */
    public static void main(String[] args) throws InterruptedException {
        BankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("bank server at " + server.url());
        Thread.currentThread().join();
    }

    /** Starts a server on the default seed (system property dfcu.server.seed, else stubs/server/seed.json). */
    public static BankServer start(int port) {
        return start(port, defaultSeed());
    }

    public static BankServer start(int port, Path seed) {
        BankServer server = new BankServer(Bank.load(seed));
        server.listen(port);
        return server;
    }

    public static Path defaultSeed() {
        String configured = System.getProperty("dfcu.server.seed");
        if (configured != null) {
            return Paths.get(configured);
        }
        // the working directory is the project's (Maven) or one below it
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve(Paths.get("stubs", "server", "seed.json"));
            if (Files.exists(seed)) {
                return seed;
            }
        }
        return Paths.get("stubs", "server", "seed.json");
    }

    public synchronized void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("the bank server can't listen on port " + port, e);
        }
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "bank-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The base URL the app takes (dfcu.server.url), ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Bank bank() {
        return bank;
    }

    void pub(String path, Handler handler) {
        routes.add(new Route(path, false, handler));
    }

    void priv(String path, Handler handler) {
        routes.add(new Route(path, true, handler));
    }

    /** The declared paths, in registration order (for checks against the interfaces). */
    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (Route route : routes) {
            paths.add(String.join("/", route.parts));
        }
        return paths;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // routed on the raw path: a value with an encoded slash stays one segment
            String raw = exchange.getRequestURI().getRawPath();
            String path = raw.replaceAll("^/+", "").replaceAll("/+$", "");
            String text = read(exchange.getRequestBody());
            if (Boolean.getBoolean("dfcu.server.verbose")) {
                System.out.println("bank server: " + exchange.getRequestMethod() + " " + path);
            }
            JsonObject body = new JsonObject();
            if (!text.isBlank()) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            String deviceId = exchange.getRequestHeaders().getFirst("ITSAPP-DEVICEID");
            boolean encrypted = body.has("Data") && body.get("Data").isJsonPrimitive() && body.size() <= 2;
            if (encrypted) {
                String plain = Crypto.decryptWithDeviceKey(body.get("Data").getAsString(), deviceId == null ? "" : deviceId);
                if (plain == null) {
                    respond(exchange, 400, failure("COR:0004", "The request could not be read.", false), null, false);
                    return;
                }
                JsonElement parsed = plain.isBlank() ? new JsonObject() : JsonParser.parseString(plain);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            boolean encryptAnswer = encrypted || "GET".equalsIgnoreCase(exchange.getRequestMethod());

            Bank.Session session = bank.session(cookie(exchange, SESSION_COOKIE));
            String setCookie = null;
            if (session == null) {
                session = bank.anonymousSession(deviceId);
                setCookie = session.id;
            }
            String[] segments = path.split("/");
            for (int i = 0; i < segments.length; i++) {
                segments[i] = URLDecoder.decode(segments[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            Route found = null;
            Map<String, String> params = null;
            for (Route route : routes) {
                params = route.match(segments);
                if (params != null) {
                    found = route;
                    break;
                }
            }
            if (found == null) {
                respond(exchange, 404, failure("COR:0404", "Unknown service " + path, false), setCookie, encryptAnswer, deviceId);
                return;
            }
            if (found.isPrivate && session.customer == null) {
                respond(exchange, 200, failure("COR:0002", "The session has expired. Please log in again.", true), setCookie, encryptAnswer, deviceId);
                return;
            }
            Request request = new Request(path, params, body, session, exchange.getRequestHeaders().getFirst("ITSAPP-DEVICE"));
            request.deviceId = deviceId;
            request.headers = exchange.getRequestHeaders();
            JsonObject answer;
            try {
                JsonElement result;
                synchronized (bank) {
                    // a transaction sent with its credential (the SMS code, a token or the PIN)
                    if (found.isPrivate && request.header("ITSAPP-TOKEN") != null) {
                        bank.checkSecret(session, request.header("ITSAPP-TOKEN"));
                    }
                    result = found.handler.handle(request);
                }
                answer = new JsonObject();
                answer.addProperty("Status", "Ok");
                JsonObject success = new JsonObject();
                success.addProperty("Status", 5);
                answer.add("Error", success);
                answer.add("Result", result == null ? JsonNull.INSTANCE : result);
                if (request.refreshAccounts) {
                    answer.addProperty("RefreshAccounts", true);
                }
                if (request.apiMessages.size() > 0) {
                    answer.add("ApiMessages", request.apiMessages);
                }
            } catch (Bank.BankError e) {
                answer = failure(e.code, e.getMessage(), true);
            }
            if (request.newSession != null) {
                setCookie = request.newSession;
            }
            respond(exchange, 200, answer, setCookie, encryptAnswer, deviceId);
        } catch (RuntimeException e) {
            respond(exchange, 500, failure("COR:0001", "Internal error: " + e, false), null, false);
        } finally {
            exchange.close();
        }
    }

    private static JsonObject failure(String code, String message, boolean visible) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", message);
        error.addProperty("Type", visible ? "BUSINESS" : "TECHNICAL");
        error.addProperty("VisibleToHuman", visible);
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "Error");
        answer.add("Error", error);
        answer.add("Result", JsonNull.INSTANCE);
        return answer;
    }

    private void respond(HttpExchange exchange, int code, JsonObject answer, String setCookie, boolean encrypt) throws IOException {
        respond(exchange, code, answer, setCookie, encrypt, null);
    }

    private void respond(HttpExchange exchange, int code, JsonObject answer, String setCookie, boolean encrypt, String deviceId)
            throws IOException {
        String json = gson.toJson(answer);
        if (Boolean.getBoolean("dfcu.server.verbose")) {
            System.out.println("bank server answers " + code + ": " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        }
        if (encrypt) {
            // The encrypted form answers BankingApi.postEncrypted/getEncrypted (ResponseEncrypted reads
            // "Data"); a GET can't tell which form was asked, so it carries both.
            String data = Crypto.encryptWithDeviceKey(json, deviceId == null ? "" : deviceId);
            JsonObject both = answer.deepCopy();
            both.addProperty("Data", data);
            json = gson.toJson(both);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + setCookie + "; Path=/; HttpOnly");
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** One call as a handler sees it: the body (keys as the app's Gson wrote them), the session, path values. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final JsonObject body;
        public final Bank.Session session;
        public final String platform;
        /** Set by a handler that changed balances: the answer asks the app to drop its cached accounts. */
        public boolean refreshAccounts;
        /** Messages a handler sends along with its Result (ApiMessages: Code, Message, Type). */
        public final com.google.gson.JsonArray apiMessages = new com.google.gson.JsonArray();
        /** Set by login: the new session id to hand out as the cookie. */
        public String newSession;
        /** The device the app names (ITSAPP-DEVICEID). */
        public String deviceId;
        private Map<String, List<String>> headers = new HashMap<>();

        Request(String path, Map<String, String> params, JsonObject body, Bank.Session session, String platform) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.session = session;
            this.platform = platform;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A request header the app adds for some calls (ITSAPP-USER, ITSAPP-CART...), or null. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        /** The first of the keys present (PascalCase as @SerializedName, or snake_case as the naming policy). */
        public JsonElement get(String... keys) {
            return Bank.field(body, keys);
        }

        public String str(String... keys) {
            return Bank.text(get(keys));
        }

        public BigDecimal amount(String... keys) {
            JsonElement value = get(keys);
            String text = Bank.text(value);
            if (text == null || text.isBlank()) {
                return null;
            }
            try {
                return new BigDecimal(text.replace(",", "").trim());
            } catch (NumberFormatException e) {
                throw new Bank.BankError("VAL:0002", "The amount is not valid.");
            }
        }

        public Integer integer(String... keys) {
            String text = str(keys);
            if (text == null || text.isBlank()) {
                return null;
            }
            try {
                return new BigDecimal(text.trim()).intValue();
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public boolean flag(String... keys) {
            String text = str(keys);
            return text != null && (text.equalsIgnoreCase("true") || text.equals("1"));
        }

        public String required(String what, String... keys) {
            String value = str(keys);
            if (value == null || value.isBlank()) {
                throw new Bank.BankError("VAL:0001", what + " is required.");
            }
            return value.trim();
        }
    }
}
