// A stand-in server for the weather service and the skins address, bound to 127.0.0.1.
// Used by the tests (StubServer.start(...)) and by the README's run:
//   java stubs/server/StubServer.java [port] [dataDir]   (from the repo root; port 8080, dataDir stubs/server)
// Data: places.txt (weather places) and skins/ (down.conf plus the skin images) in the data dir.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One line of places.txt; temperatures in Celsius. */
    private record Place(String code, String name, String lat, String lon, String tz, int tempC,
                         String skycode, String skytext, String humidity, String wind,
                         String observationPoint, int feelsLikeC, List<String[]> days) {
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File skinsDir;
    private final List<Place> places;

    private StubServer(HttpServer server, ExecutorService executor, File dataDir, List<Place> places) {
        this.server = server;
        this.executor = executor;
        this.skinsDir = new File(dataDir, "skins");
        this.places = places;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), serving data from dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        // Places are read once here, so edits to places.txt only show after a restart, and every
        // reply is built from these fixed values, unlike a live weather service whose readings
        // change.
        List<Place> places = loadPlaces(new File(dataDir, "places.txt"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        StubServer stub = new StubServer(http, executor, dataDir, places);
        http.createContext("/", stub::handle);
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String weatherAddress() {
        return "http://127.0.0.1:" + port();
    }

    public String skinsAddress() {
        return weatherAddress() + "/skins";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server");
        StubServer stub = start(port, dataDir);
        System.out.println("weather.address=" + stub.weatherAddress());
        System.out.println("skins.address=" + stub.skinsAddress());
    }

    private static List<Place> loadPlaces(File file) throws IOException {
        List<Place> result = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            List<String[]> days = new ArrayList<>();
            for (int i = 12; i < 17; i++) {
                days.add(f[i].split(",")); // low,high,skycode,skytext,precip
            }
            result.add(new Place(f[0], f[1], f[2], f[3], f[4], Integer.parseInt(f[5].trim()), f[6], f[7], f[8],
                    f[9], f[10], Integer.parseInt(f[11].trim()), days));
        }
        return result;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/find.aspx")) {
                sendXml(ex, find(query.getOrDefault("weasearchstr", "")));
            } else if (path.equals("/data.aspx")) {
                String code = query.getOrDefault("wealocations", "");
                Place place = places.stream().filter(p -> ("wc:" + p.code()).equals(code)).findFirst().orElse(null);
                if (place == null) {
                    notFound(ex, "unknown location: " + code);
                } else {
                    sendXml(ex, data(place, "F".equalsIgnoreCase(query.get("weadegreetype"))));
                }
            } else if (path.startsWith("/skins/")) {
                String name = path.substring("/skins/".length());
                File file = new File(skinsDir, name);
                if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
                    notFound(ex, "no such skin file: " + name);
                } else {
                    String type = name.endsWith(".conf") ? "text/plain; charset=UTF-8" : "image/png";
                    send(ex, 200, type, Files.readAllBytes(file.toPath()));
                }
            } else {
                notFound(ex, "not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace(); // HttpServer would otherwise drop it silently
            throw e;
        }
    }

    private String find(String word) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><weatherdata>");
        String needle = word.toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            for (Place p : places) {
                if (p.name().toLowerCase(Locale.ROOT).contains(needle)) {
                    xml.append("<weather weatherlocationcode=\"wc:").append(esc(p.code()))
                            .append("\" weatherlocationname=\"").append(esc(p.name())).append("\"/>");
                }
            }
        }
        return xml.append("</weatherdata>").toString();
    }

    private String data(Place p, boolean fahrenheit) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><weatherdata>");
        xml.append("<weather weatherlocationcode=\"wc:").append(esc(p.code()))
                .append("\" weatherlocationname=\"").append(esc(p.name()))
                .append("\" lat=\"").append(esc(p.lat())).append("\" long=\"").append(esc(p.lon()))
                .append("\" timezone=\"").append(esc(p.tz()))
                .append("\" degreetype=\"").append(fahrenheit ? "F" : "C").append("\">");
        xml.append("<current temperature=\"").append(temp(p.tempC(), fahrenheit))
                .append("\" skycode=\"").append(esc(p.skycode())).append("\" skytext=\"").append(esc(p.skytext()))
                .append("\" humidity=\"").append(esc(p.humidity())).append("\" winddisplay=\"").append(esc(p.wind()))
                .append("\" observationpoint=\"").append(esc(p.observationPoint()))
                .append("\" feelslike=\"").append(temp(p.feelsLikeC(), fahrenheit)).append("\"/>");
        // Only the forecast dates move: entry i of a place's five fixed days is dated today plus i
        // by this machine's clock, so the same lows and highs come back every day.
        LocalDate today = LocalDate.now();
        for (int i = 0; i < p.days().size(); i++) {
            String[] d = p.days().get(i);
            LocalDate date = today.plusDays(i);
            xml.append("<forecast low=\"").append(temp(Integer.parseInt(d[0].trim()), fahrenheit))
                    .append("\" high=\"").append(temp(Integer.parseInt(d[1].trim()), fahrenheit))
                    .append("\" skycodeday=\"").append(esc(d[2])).append("\" skytextday=\"").append(esc(d[3]))
                    .append("\" date=\"").append(date)
                    .append("\" day=\"").append(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US))
                    .append("\" shortday=\"").append(date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US))
                    .append("\" precip=\"").append(esc(d[4])).append("\"/>");
        }
        return xml.append("</weather></weatherdata>").toString();
    }

    private static long temp(int celsius, boolean fahrenheit) {
        return fahrenheit ? Math.round(celsius * 9 / 5.0 + 32) : celsius;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void sendXml(HttpExchange ex, String xml) throws IOException {
        send(ex, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex, String message) throws IOException {
        send(ex, 404, "text/plain; charset=UTF-8", (message + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
