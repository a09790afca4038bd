/*
 * Stands in for the transit web API the app talks to (app.data.remote.TransportApi): next arrivals
 * (answered encrypted, as the app's CipherDecryptor reads them), schedules, routes, journeys,
 * incidents, bike stations, news, the service-map list and its images, and device registration.
 * Each answer is computed from the data set in stubs/data/transit.json, the request and the
 * current time. From the repository root:
 *   mvn -q -o compile exec:java -Dexec.mainClass=stubserver.TransitApiServer [-Dexec.args=PORT]
 * listens on 127.0.0.1, by default on the port the app's api_* strings name.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TransitApiServer {

    public static final int DEFAULT_PORT = 8931;
    static final ZoneId ZONE = ZoneId.of("Europe/Madrid");
    /** The AES key: the first 16 characters of the key constant the app decrypts with. */
    private static final byte[] KEY = "4c6f72656d206970".getBytes(UTF_8);
    private static final DateTimeFormatter SCHEDULE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final int PAGE_SIZE = 10;
    private static final int TIMES_PER_SERVICE = 3;
    private static final int SCHEDULED_TIMES = 20;
    private static final String[] ROUTE_TYPES = {"3", "2", "", "1", "0"};

    private final HttpServer server;
    private final TransitData data;
    private final Clock clock;
    private final Gson gson = new Gson();
    private final Map<String, Integer> devices = new HashMap<>();

    public TransitApiServer(int port, Path dataFile, Clock clock) throws IOException {
        this.data = TransitData.load(dataFile);
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new TransitApiServer(port, Paths.get("stubs", "data", "transit.json"), Clock.system(ZONE)).start();
        System.out.println("Transit API stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what + " not found");
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> params = form(uri.getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Reply reply;
            try {
                reply = answer(exchange.getRequestMethod() + " " + uri.getPath(), params, base,
                        ZonedDateTime.now(clock).withZoneSameInstant(ZONE));
            } catch (NotFound e) {
                reply = error(404, 404, e.getMessage());
            } catch (RuntimeException e) {
                reply = error(400, 400, String.valueOf(e.getMessage()));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private Reply answer(String request, Map<String, String> q, String base, ZonedDateTime now) {
        Matcher m;
        if ((m = match(request, "POST /31/api(?:/([^/]+))?")) != null) {
            return encrypted(times(m.group(1) == null ? null : style(m.group(1)), q.get("codStop"), now));
        }
        if (match(request, "POST /GCMM") != null) {
            return encrypted(register(q.get("deviceId")));
        }
        if ((m = match(request, "GET /v2/data/([^/]+)/bikes(?:/(\\d+))?")) != null) {
            city(m.group(1));
            return json(m.group(2) == null ? bikes(now, null) : bikes(now, Integer.parseInt(m.group(2))).get(0));
        }
        if ((m = match(request, "GET /v2/data/([^/]+)/routes/([^/]+)")) != null) {
            city(m.group(1));
            return json(routes(style(m.group(2)), q.get("from"), q.get("to"), base));
        }
        if ((m = match(request, "GET /v2/data/([^/]+)/journeys/([^/]+)")) != null) {
            city(m.group(1));
            return json(journeys(style(m.group(2)), q.get("from"), q.get("to"),
                    LocalDate.parse(q.get("date")), LocalTime.parse(q.get("atHours"))));
        }
        if ((m = match(request, "GET /v2/data/([^/]+)/schedules/([^/]+)/([^/]+)")) != null) {
            city(m.group(1));
            TransitData.Stop stop = data.stop(m.group(3), style(m.group(2)));
            // The time list reads error code 200 as "no such stop".
            return stop == null ? error(404, 200, "Stop not found") : json(schedules(stop, now));
        }
        if ((m = match(request, "GET /v2/incidents/([^/]+)/([^/]+)")) != null) {
            city(m.group(1));
            return json(incidents(style(m.group(2)), q.get("codStop"), now));
        }
        if ((m = match(request, "GET /news/post/([^/]+)/page/(\\d+)")) != null) {
            city(m.group(1));
            return json(news(Integer.parseInt(m.group(2)), base, now));
        }
        if ((m = match(request, "GET /news/article/(\\d+)")) != null) {
            JsonObject item = newsItem(m.group(1));
            return new Reply(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>"
                    + text(item, "title") + "</title></head><body><h1>" + text(item, "title") + "</h1><p>"
                    + text(item, "published").substring(0, 10) + "</p><p>" + text(item, "description")
                    + "</p></body></html>").getBytes(UTF_8));
        }
        if ((m = match(request, "GET /news/images/(\\d+)(_thumb)?\\.png")) != null) {
            newsItem(m.group(1));
            Color color = Color.getHSBColor(Integer.parseInt(m.group(1)) * 0.13f, 0.5f, 0.8f);
            return m.group(2) == null ? png(640, 360, color) : png(160, 90, color);
        }
        if ((m = match(request, "GET /schemas/v2/([^/]+)/valrinex\\.json")) != null) {
            city(m.group(1));
            return json(serviceMaps(base + "schemas/v2/" + data.city + "/maps/"));
        }
        if ((m = match(request, "GET /schemas/v2/([^/]+)/maps/([\\w-]+?)(_thumb|_icon)?\\.png")) != null) {
            city(m.group(1));
            Color color = Color.decode(text(serviceMap(m.group(2)), "color"));
            String size = m.group(3) == null ? "" : m.group(3);
            return size.isEmpty() ? png(1200, 900, color) : size.equals("_thumb") ? png(300, 225, color) : png(96, 96, color);
        }
        if ((m = match(request, "GET /timetables/([^/]+)/([01])\\.png")) != null) {
            for (TransitData.Line line : data.lines) {
                if (line.schedule.equals(m.group(1))) {
                    return png(600, 800, Color.decode(line.color));
                }
            }
            throw new NotFound("Timetable");
        }
        throw new NotFound(request);
    }

    /** Next arrivals at a stop, up to three for each line and direction; no busStop if unknown. */
    private Map<String, Object> times(Integer style, String code, ZonedDateTime now) {
        Map<String, Object> reply = map("error", 0);
        List<Object> times = new ArrayList<>();
        TransitData.Stop stop = data.stop(code, style);
        if (stop != null) {
            reply.put("busStop", stop(stop));
            int minute = now.getHour() * 60 + now.getMinute();
            Map<String, Integer> perService = new HashMap<>();
            for (TransitData.Call call : data.calls(stop, now.toLocalDate(), 2)) {
                if (call.minute() >= minute && perService.merge(call.line().code + call.direction(), 1, Integer::sum) <= TIMES_PER_SERVICE) {
                    times.add(map("service", call.line().code, "type", call.line().style,
                            "time", (call.minute() - minute) + " min", "destination", call.terminus().name,
                            "platform", call.line().platforms == null ? null : call.line().platforms.get(call.direction() - 1)));
                }
            }
        }
        reply.put("times", times);
        return reply;
    }

    /** The rest of today's departures from a stop, dated. */
    private Map<String, Object> schedules(TransitData.Stop stop, ZonedDateTime now) {
        int minute = now.getHour() * 60 + now.getMinute();
        ZonedDateTime midnight = now.toLocalDate().atStartOfDay(ZONE);
        List<Object> times = new ArrayList<>();
        for (TransitData.Call call : data.calls(stop, now.toLocalDate(), 1)) {
            if (call.minute() >= minute && times.size() < SCHEDULED_TIMES) {
                String time = midnight.plusMinutes(call.minute()).format(SCHEDULE_TIME);
                times.add(map("routeId", call.line().idf, "routeShortName", call.line().code, "type", call.line().style,
                        "tripId", call.tripId(), "stopSequence", call.index() + 1, "arrivalTime", time,
                        "departureTime", time, "destination", call.terminus().name));
            }
        }
        return map("busStop", stop(stop), "times", times);
    }

    /** The legs to ride from one stop to the other: one, or two with a change. */
    private Map<String, Object> routes(int style, String from, String to, String base) {
        List<Object> routes = new ArrayList<>();
        for (TransitData.Leg leg : data.plan(stop(from, style), stop(to, style), style)) {
            List<TransitData.Stop> stops = leg.stops();
            List<TransitData.Stop> line = leg.line().route;
            List<Object> routeStops = new ArrayList<>();
            stops.forEach(stop -> routeStops.add(map("stopId", stop.code, "stopName", stop.name)));
            routes.add(map("origin", stops.get(0).name, "destination", stops.get(stops.size() - 1).name,
                    "direction", leg.line().ordered(leg.direction()).get(line.size() - 1).name,
                    "routeInfo", map("routeId", leg.line().idf, "agencyId", leg.line().agency,
                            "routeShortName", leg.line().code,
                            "routeLongName", line.get(0).name + " - " + line.get(line.size() - 1).name,
                            "routeType", ROUTE_TYPES[style], "routeUrl", base + "timetables/" + leg.line().schedule + "/0.png",
                            "routeColor", leg.line().color.substring(1), "routeTextColor", "FFFFFF"),
                    "stops", routeStops));
        }
        return map("routes", routes);
    }

    /** Every journey from one stop to the other leaving from that time of that date on. */
    private Map<String, Object> journeys(int style, String from, String to, LocalDate date, LocalTime atHours) {
        TransitData.Stop origin = stop(from, style), destination = stop(to, style);
        List<TransitData.Leg> legs = data.plan(origin, destination, style);
        int after = atHours.getHour() * 60 + atHours.getMinute();
        List<Object> journeys = new ArrayList<>();
        TransitData.Stop change = legs.size() == 2 ? legs.get(1).stops().get(0) : destination;
        if (!legs.isEmpty()) {
            TransitData.Leg first = legs.get(0);
            for (int departure : data.departures(first.line(), date)) {
                int start = TransitData.at(first, departure, first.from());
                int arrival = TransitData.at(first, departure, first.to());
                if (start < after) {
                    continue;
                }
                List<Object> transfers = new ArrayList<>();
                if (legs.size() == 2) {
                    TransitData.Leg second = legs.get(1);
                    Integer next = null;
                    for (int candidate : data.departures(second.line(), date)) {
                        if (TransitData.at(second, candidate, second.from()) > arrival) {
                            next = candidate;
                            break;
                        }
                    }
                    if (next == null) {
                        break;
                    }
                    transfers.add(map("stopId", change.code, "stopName", change.name, "stopDescription", change.address,
                            "arrivalTime", TransitData.hhmm(arrival),
                            "departureTime", TransitData.hhmm(TransitData.at(second, next, second.from())),
                            "route", second.line().code, "vehicleId", TransitData.tripId(second.line(), second.direction(), next),
                            "properties", List.of()));
                    arrival = TransitData.at(second, next, second.to());
                }
                journeys.add(map("route", first.line().code, "originName", origin.name, "destinationName", destination.name,
                        "vehicleId", TransitData.tripId(first.line(), first.direction(), departure),
                        "startingTime", TransitData.hhmm(start), "arrivalTime", TransitData.hhmm(arrival),
                        "duration", (arrival - start) + " min.", "accesible", "1", "type", style, "transfers", transfers));
            }
        }
        return map("stops", map("origin", stop(origin), "transfer", stop(change), "destination", stop(destination)),
                "journeys", journeys, "journeysType", legs.size() == 2 ? "TRANSFER" : "DIRECT");
    }

    /** Incidents in force now on a transport's lines and stops, or only those of one stop. */
    private Map<String, Object> incidents(int style, String code, ZonedDateTime now) {
        TransitData.Stop stop = code == null ? null : stop(code, style);
        int minute = now.getHour() * 60 + now.getMinute();
        List<Object> incidents = new ArrayList<>();
        for (JsonElement element : data.incidents) {
            JsonObject incident = element.getAsJsonObject();
            List<String> lines = strings(incident, "lines"), stops = strings(incident, "stops");
            boolean concerns = false;
            for (TransitData.Line line : data.lines) {
                concerns |= lines.contains(line.code) && (stop == null ? line.style == style : stop.lines.contains(line));
            }
            for (String stopCode : stops) {
                concerns |= stop == null ? data.stop(stopCode, style) != null : stop.code.equals(stopCode);
            }
            boolean inForce = !incident.has("from") || (TransitData.minutes(text(incident, "from")) <= minute
                    && minute < TransitData.minutes(text(incident, "to")));
            if (concerns && inForce) {
                incidents.add(map("id", incident.get("id").getAsInt(), "title", text(incident, "title"),
                        "description", text(incident, "description"), "lines", String.join(" ", lines)));
            }
        }
        return map("incidents", incidents);
    }

    /**
     * The stations (or the one with that id) with bikes that come and go over the day: each
     * station fills and empties twice a day, at its own phase.
     */
    private List<Object> bikes(ZonedDateTime now, Integer id) {
        List<Object> stations = new ArrayList<>();
        double hour = now.getHour() + now.getMinute() / 10 / 6.0;
        for (JsonElement element : data.bikes) {
            JsonObject station = element.getAsJsonObject();
            int stationId = station.get("id").getAsInt();
            if (id != null && id != stationId) {
                continue;
            }
            int docks = station.get("docks").getAsInt();
            int bikes = (int) Math.round(docks * (0.5 + 0.45 * Math.sin(hour * Math.PI / 6 + stationId)));
            int ebikes = (int) Math.round(bikes * station.get("ebikes").getAsDouble());
            stations.add(map("id", stationId, "name", text(station, "name"), "properties", map(
                    "number", text(station, "number"), "latitude", station.get("lat").getAsDouble(),
                    "longitude", station.get("lon").getAsDouble(), "freeBases", docks - bikes,
                    "bikeTypes", map("ebike", ebikes, "go", 0, "mechanical", bikes - ebikes))));
        }
        if (stations.isEmpty()) {
            throw new NotFound("Station " + id);
        }
        return stations;
    }

    /** One page of the news published by now, newest first. */
    private Map<String, Object> news(int page, String base, ZonedDateTime now) {
        List<JsonObject> published = new ArrayList<>();
        for (JsonElement element : data.news) {
            if (!published(element.getAsJsonObject()).isAfter(now.toOffsetDateTime())) {
                published.add(element.getAsJsonObject());
            }
        }
        published.sort((a, b) -> published(b).compareTo(published(a)));
        List<Object> news = new ArrayList<>();
        for (JsonObject item : published.subList(Math.min((page - 1) * PAGE_SIZE, published.size()),
                Math.min(page * PAGE_SIZE, published.size()))) {
            String id = item.get("id").getAsString();
            news.add(map("url", base + "news/article/" + id, "title", text(item, "title"),
                    "description", text(item, "description"), "image", base + "news/images/" + id + ".png",
                    "imageThumbnail", base + "news/images/" + id + "_thumb.png",
                    "publishedAt", published(item).toEpochSecond()));
        }
        return map("news", news);
    }

    private List<Object> serviceMaps(String mapsUrl) {
        List<Object> services = new ArrayList<>();
        for (JsonElement element : data.serviceMaps) {
            List<Object> maps = new ArrayList<>();
            for (JsonElement mapElement : element.getAsJsonObject().getAsJsonArray("maps")) {
                JsonObject serviceMap = mapElement.getAsJsonObject();
                List<Object> translations = new ArrayList<>();
                serviceMap.getAsJsonObject("name").entrySet().forEach(name ->
                        translations.add(map("language", name.getKey(), "text", name.getValue().getAsString())));
                String url = mapsUrl + text(serviceMap, "id");
                maps.add(map("name", map("translations", translations), "thumbUrl", url + "_thumb.png",
                        "imgUrl", url + ".png", "iconUrl", url + "_icon.png"));
            }
            services.add(map("serviceId", element.getAsJsonObject().get("serviceId").getAsInt(), "maps", maps));
        }
        return services;
    }

    /** Gives each device one id, the same on every registration. */
    private synchronized Map<String, Object> register(String deviceId) {
        if (deviceId == null) {
            throw new IllegalArgumentException("deviceId missing");
        }
        return map("id", devices.computeIfAbsent(deviceId, key -> devices.size() + 1), "deviceId", deviceId);
    }

    private Map<String, Object> stop(TransitData.Stop stop) {
        return map("name", stop.name, "lines", TransitData.lines(stop), "latitude", String.valueOf(stop.lat),
                "longitude", String.valueOf(stop.lon), "code", stop.code, "style", stop.style);
    }

    private TransitData.Stop stop(String code, int style) {
        TransitData.Stop stop = data.stop(code, style);
        if (stop == null) {
            throw new NotFound("Stop " + code);
        }
        return stop;
    }

    private int style(String transport) {
        int style = TransitData.TRANSPORTS.indexOf(transport);
        if (style < 0) {
            throw new NotFound("Transport " + transport);
        }
        return style;
    }

    private void city(String city) {
        if (!data.city.equals(city)) {
            throw new NotFound("City " + city);
        }
    }

    private JsonObject newsItem(String id) {
        for (JsonElement element : data.news) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new NotFound("News " + id);
    }

    private JsonObject serviceMap(String id) {
        for (JsonElement element : data.serviceMaps) {
            for (JsonElement serviceMap : element.getAsJsonObject().getAsJsonArray("maps")) {
                if (text(serviceMap.getAsJsonObject(), "id").equals(id)) {
                    return serviceMap.getAsJsonObject();
                }
            }
        }
        throw new NotFound("Map " + id);
    }

    private static OffsetDateTime published(JsonObject item) {
        return OffsetDateTime.parse(text(item, "published"));
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    private static List<String> strings(JsonObject object, String key) {
        List<String> strings = new ArrayList<>();
        if (object.has(key)) {
            object.getAsJsonArray(key).forEach(element -> strings.add(element.getAsString()));
        }
        return strings;
    }

    private static Matcher match(String request, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(request);
        return matcher.matches() ? matcher : null;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(keyValue[0], UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "");
            }
        }
        return fields;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(UTF_8));
    }

    private Reply error(int status, int errorCode, String description) {
        return new Reply(status, "application/json; charset=utf-8",
                gson.toJson(map("errorCode", errorCode, "description", description)).getBytes(UTF_8));
    }

    /**
     * The times protocol: the JSON reversed, Base64, reversed, padded with spaces to whole AES
     * blocks, AES-128-CBC with a random IV put in front, all in Base64.
     */
    private Reply encrypted(Object body) {
        String layered = new StringBuilder(Base64.getEncoder().encodeToString(
                new StringBuilder(gson.toJson(body)).reverse().toString().getBytes(UTF_8))).reverse().toString();
        byte[] plain = Arrays.copyOf(layered.getBytes(UTF_8), (layered.length() + 15) / 16 * 16);
        Arrays.fill(plain, layered.length(), plain.length, (byte) ' ');
        byte[] message = new byte[16 + plain.length];
        new SecureRandom().nextBytes(message);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(message, 0, 16));
            cipher.doFinal(plain, 0, plain.length, message, 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "text/plain; charset=utf-8", Base64.getEncoder().encode(message));
    }

    /** A placeholder image: one solid disc of the colour on white. */
    private static Reply png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(color);
        int size = Math.min(width, height) * 3 / 4;
        graphics.fillOval((width - size) / 2, (height - size) / 2, size, size);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }
}
