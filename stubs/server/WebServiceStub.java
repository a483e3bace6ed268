// Stand-in for the web service the app talks to (app.calendar.WebService and the response handlers):
// serves towns, streets, waste types, pickup dates, info cards, services and appointment categories
// from a small data set of its own, on the JDK's HTTP server. Links start with the base the request
// came in on; If-Modified-Since gets 304 when the data did not change since. What the app posts
// (messages, error reports, reminder registrations, feedback) is kept in memory: posts(), GET debug/posts; the GET paths: gets().
// Start: java -cp target/classes server.WebServiceStub 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebServiceStub {
    static final ZoneId ZONE = ZoneId.of("Europe/Berlin");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    // ---- data set: waste types {id, de, en, period in days, replaced id}
    static final String[][] TYPES = {
            {"restmuell", "Restmüll", "Residual waste", "14", null},
            {"biomuell", "Biotonne", "Organic waste", "7", null},
            {"papier", "Papiertonne", "Paper", "28", "altpapier"},
            {"gelbersack", "Gelber Sack", "Recycling bag", "14", null}};

    record Street(String id, String name, int offset, List<String> types, int validFrom, int validTo, String hintDe, String hintEn) {}

    record Town(String id, String name, int offset, List<String> types, List<Street> streets) {}

    record Stop(String id, String ort, String strasse, double lat, double lon, int offset, int hour) {}

    record Category(String id, String de, String en, List<Stop> stops) {}

    static final List<Town> TOWNS = List.of(
            new Town("altdorf", "Altdorf", 0, List.of("restmuell", "biomuell", "papier", "gelbersack"), List.of(
                    new Street("am-markt", "Am Markt", 1, List.of("restmuell", "biomuell", "papier", "gelbersack"), -30, 180,
                            "Bitte die Tonnen bis 6 Uhr bereitstellen.", "Please put the bins out by 6 am."),
                    new Street("bergstrasse", "Bergstraße", 3, List.of("restmuell", "papier", "gelbersack"), -300, 10, null, null),
                    new Street("lindenweg", "Lindenweg", 5, List.of("restmuell", "biomuell", "gelbersack"), -30, 365, null, null))),
            new Town("neudorf", "Neudorf", 2, List.of("restmuell", "papier", "gelbersack"), List.of()));

    static final List<Category> CATEGORIES = List.of(
            new Category("umweltmobil", "Umweltmobil", "Mobile hazardous waste collection", List.of(
                    new Stop("altdorf-markt", "Altdorf", "Am Markt", 49.871, 8.652, 3, 9),
                    new Stop("neudorf-kirche", "Neudorf", "Kirchplatz", 49.902, 8.701, 10, 13))),
            new Category("gruenschnitt", "Grünschnittsammlung", "Green waste collection", List.of(
                    new Stop("altdorf-sportplatz", "Altdorf", "Am Sportplatz", 49.866, 8.660, 6, 10))));

    // ---- what the app posted
    public record Part(String name, String filename, String contentType, byte[] data) {
        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public record Post(String path, String authorization, String body, List<Part> parts) {}

    static final List<Post> POSTS = new CopyOnWriteArrayList<>();
    static final List<String> GETS = new CopyOnWriteArrayList<>();
    static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    static volatile long changed = System.currentTimeMillis() / 1000 * 1000;

    public static List<Post> posts() {
        return POSTS;
    }

    /** The paths of the GET requests so far, each with " If-Modified-Since" where the app sent that header. */
    public static List<String> gets() {
        return GETS;
    }

    /** Marks the data as changed now, so the next If-Modified-Since request gets it again. */
    public static void touch() {
        changed = System.currentTimeMillis() / 1000 * 1000;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WebServiceStub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    static void handle(HttpExchange x) throws IOException {
        String base = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
        String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String[] p = path.isEmpty() ? new String[0] : path.split("/");
        Object body = null;
        int status = 200;
        try {
            if (x.getRequestMethod().equals("POST")) {
                status = post(x, path);
                body = status == 200 ? Map.of() : null;
            } else {
                String ims = x.getRequestHeaders().getFirst("If-Modified-Since");
                GETS.add(ims != null ? path + " If-Modified-Since" : path);
                if (ims != null && lastModified() <= parseHttpDate(ims)) {
                    status = 304;
                } else {
                    body = get(p, base);
                }
            }
        } catch (RuntimeException e) {
            body = null;
        }
        if (status == 200 && body == null) {
            status = 404;
        }
        byte[] out = body == null ? new byte[0] : (body instanceof String s ? s : json(body)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        x.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastModified()), ZoneOffset.UTC)));
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** The data set changes when touched and, since its dates are relative to today, at midnight. */
    static long lastModified() {
        return Math.max(changed, LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli());
    }

    static long parseHttpDate(String s) {
        try {
            return ZonedDateTime.parse(s, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    // ---- GET
    static Object get(String[] p, String b) {
        if (p.length == 0) {
            List<Object> towns = new ArrayList<>();
            for (Town t : TOWNS) {
                String u = b + "orte/" + t.id() + "/";
                towns.add(o("name", t.name(), "_links", o("muellkalender", href(u + "termine"),
                        "strassen", t.streets().isEmpty() ? null : href(u + "strassen"), "muellarten", href(u + "muellarten"))));
            }
            return towns;
        }
        switch (p[0]) {
            case "orte": {
                Town t = find(TOWNS, p[1], Town::id);
                if (p.length == 3) {
                    switch (p[2]) {
                        case "strassen": {
                            List<Object> streets = new ArrayList<>();
                            t.streets().forEach(s -> streets.add(street(t, s, b)));
                            return streets;
                        }
                        case "muellarten":
                            return types(t.types());
                        case "termine":
                            return pickups(t.offset(), t.types());
                    }
                    return null;
                }
                Street s = find(t.streets(), p[3], Street::id);
                if (p.length == 5 && p[4].equals("muellarten")) return types(s.types());
                if (p.length == 5 && p[4].equals("termine")) return pickups(s.offset(), s.types());
                if (p.length == 6 && p[5].equals("info")) return street(t, s, b);
                return null;
            }
            case "info":
                if (p.length == 1) return cards(b);
                if (p[1].equals("termine")) {
                    List<Object> all = new ArrayList<>();
                    CATEGORIES.forEach(c -> all.add(category(c, b)));
                    return all;
                }
                return card(p[1]);
            case "termine": {
                Category c = find(CATEGORIES, p[1], Category::id);
                if (p.length == 2) return category(c, b);
                if (p.length == 3 && p[2].equals("termine")) return appointments(c, c.stops());
                if (p.length == 3 && p[2].equals("orte")) {
                    List<Object> stops = new ArrayList<>();
                    c.stops().forEach(s -> stops.add(stop(c, s, b)));
                    return stops;
                }
                Stop s = find(c.stops(), p[3], Stop::id);
                return p.length == 4 ? appointments(c, List.of(s)) : stop(c, s, b);
            }
            case "html":
                return "<html><body><h1>" + (p[1].equals("links") ? "Links" : (p[2].equals("en") ? "Opening hours" : "Öffnungszeiten"))
                        + "</h1><p>" + p[1] + " (" + p[2] + ")</p></body></html>";
            case "service":
                return p.length == 1 ? services(b) : service(p[1], b);
            case "token": {
                // The token is a random UUID, not a JWT, whose standard form is three base64url
                // parts separated by dots.
                String jwt = UUID.randomUUID().toString();
                TOKENS.add(jwt);
                return o("jwt", jwt);
            }
            case "feedback":
                return o("posturl", b + "feedback");
            case "debug": {
                List<Object> list = new ArrayList<>();
                for (Post post : POSTS) {
                    List<Object> parts = new ArrayList<>();
                    for (Part part : post.parts())
                        parts.add(o("name", part.name(), "filename", part.filename(), "size", part.data().length,
                                "text", part.filename() == null ? part.text() : null));
                    list.add(o("path", post.path(), "authorization", post.authorization(), "body", post.body(), "parts", parts));
                }
                return list;
            }
        }
        return null;
    }

    static Map<String, Object> street(Town t, Street s, String b) {
        String u = b + "orte/" + t.id() + "/strassen/" + s.id() + "/";
        LocalDate today = LocalDate.now(ZONE);
        return o("name", s.name(), "_links", o("muellkalender", href(u + "termine"), "muellarten", href(u + "muellarten")),
                "info", o("gueltig_ab", today.plusDays(s.validFrom()).toString(), "gueltig_bis", today.plusDays(s.validTo()).toString(),
                        "hinweis", s.hintDe() == null ? null : de(s.hintDe(), s.hintEn())));
    }

    static List<Object> types(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String[] w : TYPES)
            if (ids.contains(w[0]))
                list.add(o("muellart_id", w[0], "name_de", w[1], "name_en", w[2], "ausgewaehlt", true, "ersetzt", w[4]));
        return list;
    }

    /** Pickups from two weeks ago to four months ahead, each waste type in its own period. */
    static List<Object> pickups(int offset, List<String> ids) {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (LocalDate d = today.minusDays(14); d.isBefore(today.plusDays(120)); d = d.plusDays(1)) {
            for (String[] w : TYPES) {
                if (ids.contains(w[0]) && Math.floorMod(d.toEpochDay() + offset + w[0].length(), Integer.parseInt(w[3])) == 0) {
                    list.add(o("datum", d.toString(), "muellart_id", w[0],
                            "info", w[0].equals("gelbersack") ? de("Säcke bis 6 Uhr an die Straße", "Bags out by 6 am") : null));
                }
            }
        }
        return list;
    }

    static Map<String, Object> category(Category c, String b) {
        String u = b + "termine/" + c.id() + "/";
        return o("titel", de(c.de(), c.en()), "beschreibung", de("Termine und Haltestellen", "Dates and stops"), "kennung", c.id(),
                "info_text", de("<p>Annahme von Haushaltsmengen.</p>", "<p>Household quantities only.</p>"),
                "termine", appointments(c, c.stops()),
                "alarmzeiten", List.of(o("tv", 1, "text", de("Am Vortag", "The day before"), "standard", true),
                        o("mv", 60, "text", de("Eine Stunde vorher", "One hour before"), "standard", false)),
                "_links", o("termine", href(u + "termine"), "orte", href(u + "orte")));
    }

    static Map<String, Object> stop(Category c, Stop s, String b) {
        return o("ort", s.ort(), "strasse", s.strasse(), "lat", s.lat(), "lon", s.lon(), "info", de("Parkplatz", "Car park"),
                "kennung", s.id(), "typ_kennung", c.id(), "typ_bezeichnung", de(c.de(), c.en()),
                "_links", o("termine", href(b + "termine/" + c.id() + "/orte/" + s.id())));
    }

    /** Every four weeks per stop, two hours from its hour, from a week ago to half a year ahead. */
    static List<Object> appointments(Category c, List<Stop> stops) {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (Stop s : stops) {
            for (LocalDate d = today.minusDays(7); d.isBefore(today.plusDays(180)); d = d.plusDays(1)) {
                if (Math.floorMod(d.toEpochDay() + s.offset(), 28) == 0) {
                    ZonedDateTime begin = d.atTime(s.hour(), 0).atZone(ZONE);
                    list.add(o("beginn", ISO.format(begin), "ende", ISO.format(begin.plusHours(2)), "lat", s.lat(), "lon", s.lon(),
                            "strasse", s.strasse(), "ort", s.ort(), "ort_kennung", s.id(), "info", de(c.de(), c.en())));
                }
            }
        }
        return list;
    }

    static List<Object> cards(String b) {
        return List.of(
                o("typ", "text", "titel", de("Hinweise", "Notes"), "beschreibung", de("Was gehört in welche Tonne?", "Which bin for what?"),
                        "_links", o("self", href(b + "info/hinweise"))),
                o("typ", "abfall_abc", "titel", de("Abfall-ABC", "Waste A-Z"), "beschreibung", de("Von A bis Z", "From A to Z"),
                        "_links", o("self", href(b + "info/abc"))),
                o("typ", "standorte", "titel", de("Wertstoffhöfe", "Recycling centres"), "beschreibung", de("Standorte", "Locations"),
                        "_links", o("self", href(b + "info/wertstoffhoefe"))),
                o("typ", "termine", "titel", de("Umweltmobil", "Mobile collection"), "beschreibung", de("Termine", "Dates"),
                        "_links", o("self", href(b + "termine/umweltmobil"))),
                o("typ", "embedded_html", "titel", de("Öffnungszeiten", "Opening hours"), "beschreibung", de("Rathaus", "Town hall"),
                        "_links", o("de", href(b + "html/oeffnungszeiten/de"), "en", href(b + "html/oeffnungszeiten/en"))),
                o("typ", "external_link", "titel", de("Links", "Links"), "beschreibung", de("Weitere Informationen", "More information"),
                        "_links", o("de", href(b + "html/links/de"), "en", href(b + "html/links/en"))));
    }

    static Object card(String id) {
        switch (id) {
            case "hinweise":
                return o("text", de("<p>Glas gehört in den <b>Container</b>.</p>", "<p>Glass goes into the <b>container</b>.</p>"));
            case "abc":
                return List.of(o("titel", de("Batterien", "Batteries"), "beschreibung", de("<p>Sammelbox im Handel</p>", "<p>Collection box in shops</p>")),
                        o("titel", de("Eierschalen", "Egg shells"), "beschreibung", de("<p>Biotonne</p>", "<p>Organic waste bin</p>")),
                        o("titel", de("Pizzakarton", "Pizza box"), "beschreibung", de("<p>Restmüll, wenn verschmutzt</p>", "<p>Residual waste if soiled</p>")));
            case "wertstoffhoefe":
                return o("standorte", List.of(
                                o("lat", 49.868, "lon", 8.655, "ort", "Altdorf", "strasse", "Industriestraße 4", "info", de("Mo-Fr 8-16 Uhr", "Mon-Fri 8am-4pm")),
                                o("lat", 49.905, "lon", 8.707, "ort", "Neudorf", "strasse", "Am Bauhof 1", "info", de("Sa 9-13 Uhr", "Sat 9am-1pm"))),
                        "info_text", de("<p>Annahme nur mit Ausweis.</p>", "<p>Bring your ID.</p>"));
        }
        return null;
    }

    static List<Object> services(String b) {
        return List.of(
                o("titel", de("Sperrmüll anmelden", "Bulky waste"), "typ", "abfall_anmeldung", "typ_abfall_anmeldung", "sperrmuell",
                        "_links", o("self", href(b + "service/sperrmuell"))),
                o("titel", de("Elektroschrott anmelden", "Electronic waste"), "typ", "abfall_anmeldung", "typ_abfall_anmeldung", "elektroschrott",
                        "_links", o("self", href(b + "service/elektroschrott"))),
                o("titel", de("Illegale Ablagerung melden", "Report illegal dumping"), "typ", "abfall_ablagerung_meldung",
                        "_links", o("self", href(b + "service/ablagerung"))),
                o("titel", de("Gelbe Säcke bestellen", "Order recycling bags"), "typ", "bestellung", "typ_bestellung", "gelbersack",
                        "_links", o("self", href(b + "service/gelbersack"))));
    }

    /** Electronic waste has no posturl, so the app sends it by e-mail. */
    static Object service(String id, String b) {
        Map<String, Object> s = o("info", de("<p>Bitte füllen Sie das Formular aus.</p>", "<p>Please fill in the form.</p>"),
                "email", "abfall@example.org", "emailsubject", de("Anfrage " + id, "Request " + id),
                "emailtext", de("Guten Tag,", "Hello,"), "xmlattachment", false,
                "posturl", id.equals("elektroschrott") ? null : b + "nachricht",
                "hintbeforesubmit", de("Die Daten werden an den Abfallbetrieb gesendet.", "The data is sent to the waste service."));
        switch (id) {
            case "sperrmuell":
            case "elektroschrott":
                return s;
            case "ablagerung":
                s.put("formulare", List.of(
                        o("name", "Beschreibung", "formularfelder", List.of(
                                field("ort", "edittext", "Wo liegt der Abfall?", "Where is the waste?", true),
                                field("koordinaten", "edittext", "Koordinaten", "Coordinates", false),
                                field("beschreibung", "edittext", "Was liegt dort?", "What is there?", true),
                                field("foto_aufnehmen", "fotoaufnahme", "Foto aufnehmen", "Take a photo", false),
                                field("foto_auswaehlen", "fotoauswahl", "Foto auswählen", "Choose a photo", false))),
                        o("name", "kontakt", "formularfelder", List.of(
                                field("vorname", "edittext", "Vorname", "First name", false),
                                field("nachname", "edittext", "Nachname", "Last name", true),
                                field("email", "edittext", "E-Mail", "E-mail", false)))));
                return s;
            case "gelbersack":
                s.put("artikel", List.of(
                        o("bezeichnung", de("Rolle Gelbe Säcke", "Roll of recycling bags"), "bezeichnung_intern", "gelbersack_rolle",
                                "default_anzahl", 1, "min_anzahl", 0, "max_anzahl", 3),
                        o("bezeichnung", de("Info-Flyer", "Leaflet"), "bezeichnung_intern", "flyer")));
                return s;
        }
        return null;
    }

    static Map<String, Object> field(String name, String typ, String de, String en, boolean required) {
        return o("name", name, "typ", typ, "hinweis", de(de, en),
                "notwendig_hinweis", required ? de(de + " fehlt", en + " is missing") : null);
    }

    // ---- POST: messages need the token handed out by GET token
    static int post(HttpExchange x, String path) throws IOException {
        byte[] in = x.getRequestBody().readAllBytes();
        String auth = x.getRequestHeaders().getFirst("Authorization");
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        switch (path) {
            case "nachricht":
                if (auth == null || !TOKENS.contains(auth.replaceFirst("^Bearer ", ""))) return 401;
            case "sendefehler":
            case "erinnerungen":
            case "feedback":
                POSTS.add(new Post(path, auth, type.startsWith("multipart/") ? null : new String(in, StandardCharsets.UTF_8), parts(type, in)));
                return 200;
        }
        return 404;
    }

    /** Multipart parts, or the fields of a url-encoded form; none for JSON. */
    static List<Part> parts(String type, byte[] in) {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (m.find()) {
            String all = new String(in, StandardCharsets.ISO_8859_1);
            for (String raw : all.split(Pattern.quote("--" + m.group(1)))) {
                int h = raw.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = raw.substring(0, h);
                String data = raw.substring(h + 4, Math.max(h + 4, raw.length() - 2));
                parts.add(new Part(attr(head, "name"), attr(head, "filename"), attr(head, "Content-Type: "),
                        data.getBytes(StandardCharsets.ISO_8859_1)));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(in, StandardCharsets.UTF_8).split("&")) {
                String[] f = kv.split("=", 2);
                parts.add(new Part(URLDecoder.decode(f[0], StandardCharsets.UTF_8), null, null,
                        URLDecoder.decode(f.length > 1 ? f[1] : "", StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8)));
            }
        }
        return parts;
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile(key.endsWith(" ") ? key + "([^\r\n;]+)" : "\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- JSON
    static <T> T find(List<T> list, String id, java.util.function.Function<T, String> key) {
        return list.stream().filter(e -> key.apply(e).equals(id)).findFirst().orElseThrow();
    }

    static Map<String, Object> href(String uri) {
        return o("href", uri);
    }

    static Map<String, Object> de(String de, String en) {
        return o("de", de, "en", en);
    }

    /** An object from key-value pairs; null values are left out. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        if (v instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, e) -> j.add(json(k) + ":" + json(e)));
            return j.toString();
        }
        if (v instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(e -> j.add(json(e)));
            return j.toString();
        }
        if (v instanceof String s) {
            StringBuilder sb = new StringBuilder("\"");
            for (char ch : s.toCharArray())
                sb.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
            return sb.append('"').toString();
        }
        return String.valueOf(v);
    }
}
