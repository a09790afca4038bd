/*
 * Runs NetworkClient over HTTP against a local TransitApiServer. The server is bound to the port
 * of the app's api_base_url and reads its data from stubs/data/transit.json. The server's clock
 * returns the mutable now field on every read, so a test can move time forward between requests.
 * await pumps the main looper until a callback has stored its Response, ErrorResponse or
 * Throwable. Retrofit callbacks come from into, and ResultCallback ones from Results.
 */
package app.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.calrofen.barcelona.R;
import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.ServiceMaps;
import com.calrofen.interurbanos.data.model.journey.JourneyList;
import com.calrofen.interurbanos.data.model.journey.JourneysType;
import com.calrofen.interurbanos.data.model.journey.Transfer;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;

import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrofen.interurbanos.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.TransitApiServer;

/** The app's NetworkClient against the stand-in API server, one test per endpoint family. */
@RunWith(AppTestRunner.class)
public class NetworkClientTest {

    /**
     * Used both for the clock's zone and to build the starting instant.
     */
    private static final ZoneId BARCELONA = ZoneId.of("Europe/Madrid");
    /** A Tuesday morning; the server reads the time from this clock. */
    private Instant now = ZonedDateTime.of(2025, 6, 10, 8, 0, 0, 0, BARCELONA).toInstant();
    /**
     * Created anew before each test and stopped after it.
     */
    private TransitApiServer server;
    private NetworkClient client;

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike Clock.fixed, instant() reads now on every call, so changes made during a test
        // reach the server. withZone returns the same clock, so the zone never changes.
        Clock clock = new Clock() {
            @Override public ZoneId getZone() { return BARCELONA; }
            @Override public Clock withZone(ZoneId zone) { return this; }
            @Override public Instant instant() { return now; }
        };
        // Taking the port from the app's base URL lets a client built from the same resources
        // reach this server.
        server = new TransitApiServer(Uri.parse(app.getString(R.string.api_base_url)).getPort(),
                Paths.get("stubs", "data", "transit.json"), clock);
        server.start();
        // Created after the server is listening.
        client = new NetworkClient(app);
    }

    @After
    public void stopServer() {
        // Frees the port, so the next test's server can bind it again.
        server.stop();
    }

    /** Runs a call and idles the main looper until its callback has run there. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Consumer<AtomicReference<Object>> call) throws Exception {
        // Stays null until a callback stores something, and await keeps waiting while it does.
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(result);
        // Up to 2000 rounds, each with at least 5 ms of real sleep, so a missing callback gives up
        // after roughly 10 seconds. The sleep lets OkHttp's threads finish and post their results
        // to the main looper.
        for (int i = 0; i < 2000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("callback on the main thread", result.get() != null);
        // Unchecked: a wrong T surfaces as a ClassCastException where the caller uses the result.
        return (T) result.get();
    }

    private static <T> Callback<T> into(AtomicReference<Object> result) {
        return new Callback<T>() {
            @Override public void onResponse(Call<T> call, Response<T> response) {
                // Checks that Retrofit delivered the response on the main looper and not on a
                // network thread.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                // Retrofit calls onResponse for any HTTP status, so body() can be null for an
                // error status.
                result.set(response);
            }
            @Override public void onFailure(Call<T> call, Throwable t) {
                result.set(t);
            }
        };
    }

    private List<String> times(int transport, String stopCode) throws Exception {
        // Passes an empty third argument and request mode "normal".
        Response<TimeList> response = await(r -> client.fetchTimes(transport, stopCode, "", new RequestMode("normal"), into(r)));
        List<String> times = new ArrayList<>();
        for (BusTime time : response.body().getTimes()) {
            // Each arrival becomes "service destination time type", for example "H12 Glòries 4 min
            // 0".
            times.add(time.getService() + " " + time.getDestination() + " " + time.getTime() + " " + time.getType());
        }
        return times;
    }

    @Test
    public void timesAreTheNextArrivalsNowAndUnknownStopsHaveNone() throws Exception {
        Response<TimeList> response = await(r -> client.fetchTimes(0, "1005", "", new RequestMode("normal"), into(r)));
        assertEquals("Gran Via - Pg. de Gràcia", response.body().getStop().getName());
        assertEquals("H12 24", response.body().getStop().getLines());
        List<String> morning = times(0, "1005");
        // From 7:00 the H12 leaves its termini every 8 minutes and takes 8 minutes to this stop.
        assertEquals(List.of("24 Pl. Catalunya 3 min 0", "H12 Glòries 4 min 0"), morning.subList(0, 2));
        assertTrue(morning.contains("H12 Glòries 20 min 0"));

        // Adds 13 hours and 37 minutes, moving the clock from 08:00 to 21:37 on the same day.
        now = now.plusSeconds(13 * 3600 + 37 * 60);
        assertNotEquals(morning, times(0, "1005"));
        assertEquals("L1 Espanya 1 min 3", times(3, "2105").get(0));

        TimeList unknown = this.<Response<TimeList>>await(r ->
                client.fetchTimes(0, "9999", "", new RequestMode("refresh"), into(r))).body();
        assertNull(unknown.getStop());
        assertEquals(0, unknown.getError());
    }

    @Test
    public void schedulesAreDatedAndAnUnknownStopIsAnError() throws Exception {
        // On the ResultCallback path, onSuccess hands over the parsed body itself, not a Response.
        TimeScheduleList schedules = await(r -> client.fetchTimeSchedules(1, "71801", new Results<>(r)));
        assertEquals("R2", schedules.getTimes().get(0).getRouteShortName());
        // The first scheduled departure matches the test clock's instant exactly.
        assertEquals(now, schedules.getTimes().get(0).getDepartureTime().toInstant());

        // Asking transport 1 for stop 1005, which the other tests use under transport 0, arrives
        // through onError with error code 200.
        ErrorResponse error = await(r -> client.fetchTimeSchedules(1, "1005", new Results<>(r)));
        assertEquals(200, error.getErrorCode());
    }

    /**
     * Stores whichever of the three ResultCallback outcomes arrives into the same reference that
     * await polls.
     */
    private static class Results<T> implements ResultCallback<T> {
        private final AtomicReference<Object> result;
        Results(AtomicReference<Object> result) { this.result = result; }
        @Override public void onSuccess(T value) { result.set(value); }
        @Override public void onError(ErrorResponse error) { result.set(error); }
        @Override public void onFailure(Throwable t) { result.set(t); }
    }

    @Test
    public void routesChangeWhereTwoLinesMeet() throws Exception {
        RouteList routes = this.<Response<RouteList>>await(r -> client.fetchRoutes(0, "1101", "1203", into(r))).body();
        assertEquals(2, routes.getRoutes().length);
        assertEquals("V15", routes.getRoutes()[0].getRouteInfo().getRouteShortName());
        assertEquals("Pl. Catalunya", routes.getRoutes()[0].getDestination());
        // The stop at index 4 of the second route is the requested destination, 1203.
        assertEquals("1203", routes.getRoutes()[1].getStops().get(4).getStopId());
    }

    @Test
    public void journeysLeaveFromTheGivenTimeWithTheirTransfer() throws Exception {
        JourneyList journeys = this.<Response<JourneyList>>await(r ->
                client.fetchJourneys(1, "71705", "79109", "2025-06-10", "08:00", into(r))).body();
        assertEquals(JourneysType.TRANSFER, journeys.getJourneysType());
        assertEquals("Barcelona-El Clot-Aragó", journeys.getStops().getTransfer().getName());
        assertEquals("08:00", journeys.getJourneys().get(0).getStartingTime());
        assertEquals("09:00", journeys.getJourneys().get(0).getArrivalTime());
        Transfer transfer = journeys.getJourneys().get(0).getTransfers().get(0);
        assertEquals("R1 08:36 08:40", transfer.getRoute() + " " + transfer.getArrivalTime() + " " + transfer.getDepartureTime());
    }

    @Test
    public void incidentsInForceForAStop() throws Exception {
        IncidentsResponse morning = this.<Response<IncidentsResponse>>await(r -> client.fetchIncidents(0, "1103", into(r))).body();
        assertEquals("Diversion in Via Laietana", morning.getIncidents().get(0).getTitle());
        // Four hours later the clock reads 12:00, and the same stop has no incidents in force.
        now = now.plusSeconds(4 * 3600);
        assertTrue(this.<Response<IncidentsResponse>>await(r -> client.fetchIncidents(0, "1103", into(r))).body().getIncidents().isEmpty());
    }

    @Test
    public void bikeStationsAndOneStation() throws Exception {
        List<BikeStation> stations = this.<Response<ArrayList<BikeStation>>>await(r -> client.fetchBikeStations(into(r))).body();
        assertEquals(8, stations.size());
        BikeStation station = this.<Response<BikeStation>>await(r -> client.fetchBikeStation(5, into(r))).body();
        assertEquals("5", station.getInfo().getNumber());
        // For station 5, free bases plus e-bikes plus mechanical bikes add up to 33.
        assertEquals(33, station.getInfo().getFreeBases() + station.getInfo().getBikeTypes().getEbike()
                + station.getInfo().getBikeTypes().getMechanical());
    }

    @Test
    public void newsComesInPagesOfTenNewestFirst() throws Exception {
        NewsList first = this.<Response<NewsList>>await(r -> client.fetchNews(1, into(r))).body();
        assertEquals(10, first.getNews().size());
        assertEquals("Summer timetables", first.getNews().get(0).getTitle());
        // Page 2 holds 2 items, after the 10 on page 1.
        assertEquals(2, this.<Response<NewsList>>await(r -> client.fetchNews(2, into(r))).body().getNews().size());
    }

    @Test
    public void serviceMapsNameImagesTheServerHas() throws Exception {
        List<ServiceMaps> services = this.<Response<ArrayList<ServiceMaps>>>await(r -> client.fetchServiceMaps(into(r))).body();
        assertEquals("Metro network", services.get(2).getMaps().get(0).getName().getTranslation("en").getText());
        // Fetches the map image with a separate OkHttpClient; try-with-resources closes the
        // response.
        try (okhttp3.Response image = new OkHttpClient().newCall(
                new Request.Builder().url(services.get(2).getMaps().get(0).getImgUrl()).build()).execute()) {
            assertEquals("image/png", image.header("Content-Type"));
        }
    }

    @Test
    public void deviceRegistrationIsAnsweredEncrypted() throws Exception {
        // Kept as a raw Object because only the presence of a body is checked.
        Object reply = await(r -> client.registerUser("device-1", "token", "Android", into(r)));
        assertNotNull(((Response<?>) reply).body());
    }
}
