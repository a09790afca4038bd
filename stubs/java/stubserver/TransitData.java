/*
 * Part of the stand-in for the transit web API (see TransitApiServer): its data set,
 * stubs/data/transit.json, and what it computes from it: departures from timetables, arrivals at
 * a stop, routes and journeys between two stops. The stops database the app ships is built from
 * the same file (stubs/data/make_stops_db.py).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TransitData {

    /** The API's transport path segments by style id, as the app's DefaultTransportMapper names them. */
    static final List<String> TRANSPORTS = List.of("bus", "rodalies", "bicing", "metro", "tram");

    String city;
    JsonObject timetables;
    List<Stop> stops;
    List<Line> lines;
    JsonArray bikes, incidents, serviceMaps, news;
    private transient Map<String, Stop> byCode;

    static final class Stop {
        String code, name, address;
        int style;
        double lat, lon;
        transient List<Line> lines;
    }

    static final class Line {
        String code, idf, schedule, color, agency, timetable;
        int style, hop;
        List<String> stops, platforms;
        transient List<Stop> route;

        /** Direction 1 runs along the listed stops, direction 2 back. */
        List<Stop> ordered(int direction) {
            if (direction == 1) {
                return route;
            }
            List<Stop> reversed = new ArrayList<>(route);
            Collections.reverse(reversed);
            return reversed;
        }
    }

    /** A vehicle of a line at a stop: minute of the day it arrives (past 1440 on the next day). */
    record Call(Line line, int direction, int index, int departure, int minute) {
        Stop terminus() {
            return line.ordered(direction).get(line.route.size() - 1);
        }

        String tripId() {
            return TransitData.tripId(line, direction, departure);
        }
    }

    /** Part of a route on one line, from and to indexes of the line's stops in that direction. */
    record Leg(Line line, int direction, int from, int to) {
        List<Stop> stops() {
            return line.ordered(direction).subList(from, to + 1);
        }
    }

    static TransitData load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            TransitData data = new Gson().fromJson(reader, TransitData.class);
            data.byCode = new LinkedHashMap<>();
            for (Stop stop : data.stops) {
                stop.lines = new ArrayList<>();
                data.byCode.put(stop.code, stop);
            }
            for (Line line : data.lines) {
                line.route = new ArrayList<>();
                for (String code : line.stops) {
                    Stop stop = data.byCode.get(code);
                    line.route.add(stop);
                    stop.lines.add(line);
                }
            }
            return data;
        }
    }

    /** The stop with that code, of that style unless style is null. */
    Stop stop(String code, Integer style) {
        Stop stop = code == null ? null : byCode.get(code);
        return stop != null && (style == null || stop.style == style) ? stop : null;
    }

    static String lines(Stop stop) {
        List<String> codes = new ArrayList<>();
        stop.lines.forEach(line -> codes.add(line.code));
        return String.join(" ", codes);
    }

    /** Minutes of the day a line's vehicles leave its terminus on that date, from its timetable. */
    List<Integer> departures(Line line, LocalDate date) {
        DayOfWeek day = date.getDayOfWeek();
        boolean weekend = day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY;
        JsonArray bands = timetables.getAsJsonObject(line.timetable).getAsJsonArray(weekend ? "weekend" : "weekday");
        List<Integer> departures = new ArrayList<>();
        for (int i = 0; i < bands.size(); i++) {
            JsonArray band = bands.get(i).getAsJsonArray();
            int end = minutes(band.get(1).getAsString());
            for (int t = minutes(band.get(0).getAsString()); t < end; t += band.get(2).getAsInt()) {
                departures.add(t);
            }
        }
        return departures;
    }

    /** Every vehicle that leaves the stop on that date (day 0) or the next (day 1), by time. */
    List<Call> calls(Stop stop, LocalDate date, int days) {
        List<Call> calls = new ArrayList<>();
        for (Line line : stop.lines) {
            for (int direction = 1; direction <= 2; direction++) {
                int index = line.ordered(direction).indexOf(stop);
                if (index == line.route.size() - 1) {
                    continue;
                }
                for (int day = 0; day < days; day++) {
                    for (int departure : departures(line, date.plusDays(day))) {
                        calls.add(new Call(line, direction, index, departure, day * 1440 + departure + index * line.hop));
                    }
                }
            }
        }
        calls.sort(Comparator.comparingInt(Call::minute));
        return calls;
    }

    /** The leg on that line from one stop to the other, or null if the line misses either. */
    static Leg leg(Line line, Stop from, Stop to) {
        int a = line.route.indexOf(from), b = line.route.indexOf(to);
        if (a < 0 || b < 0 || a == b) {
            return null;
        }
        int last = line.route.size() - 1;
        return a < b ? new Leg(line, 1, a, b) : new Leg(line, 2, last - a, last - b);
    }

    /**
     * The shortest way from one stop to the other on the lines of one style: one direct leg, or
     * two legs with a change at a stop both lines serve; empty if there is none.
     */
    List<Leg> plan(Stop from, Stop to, int style) {
        List<Leg> best = List.of();
        int bestStops = Integer.MAX_VALUE;
        for (Line line : from.lines) {
            Leg direct = line.style == style ? leg(line, from, to) : null;
            if (direct != null && direct.stops().size() < bestStops) {
                best = List.of(direct);
                bestStops = direct.stops().size();
            }
        }
        if (!best.isEmpty()) {
            return best;
        }
        for (Line first : from.lines) {
            for (Line second : to.lines) {
                if (first == second || first.style != style || second.style != style) {
                    continue;
                }
                for (Stop change : first.route) {
                    Leg a = leg(first, from, change), b = leg(second, change, to);
                    if (a != null && b != null && a.stops().size() + b.stops().size() < bestStops) {
                        best = List.of(a, b);
                        bestStops = a.stops().size() + b.stops().size();
                    }
                }
            }
        }
        return best;
    }

    /** Minute of the day the leg's vehicle leaving its terminus at that minute reaches a stop. */
    static int at(Leg leg, int departure, int index) {
        return departure + index * leg.line.hop;
    }

    static String tripId(Line line, int direction, int departure) {
        return String.format("%s-%d-%04d", line.idf, direction, departure);
    }

    static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }
}
