package app.data.remote;

import android.content.Context;
import android.os.Build;

import app.data.stops.DefaultStopMapper;
import app.data.stops.StopMapper;

import com.calrofen.interurbanos.data.model.CytaDor;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.ValriNexData;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.model.journey.JourneyList;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kd.c0_2;
import kd.d_2;

import yc.d0_2;

/**
 * Each API targets its own base URL; subclasses supply the URLs and the city path segment used in
 * every request.
 */
public abstract class BaseApiClient {

    protected TransportApi mainApi;
    final CipherDecryptor decryptor = new CipherDecryptor();
    protected TransportApi dateApi;
    private TransportApi scheduleApi;
    private TransportApi newsApi;
    private TransportApi bikesApi;
    String language;
    StopMapper stopMapper;
    yc.e_2 cache;


    abstract String getBaseUrl();

    abstract String getCityUrl();

    abstract String getNewsUrl();

    abstract String getBikesUrl();

    abstract String getScheduleUrl();

    public BaseApiClient(Context context) {
        // Disk cache of 10 * 1024 * 1024 = 10,485,760 bytes under the app cache directory.
        cache = new yc.e_2(context.getCacheDir(), 10 * 1024 * 1024);
        // From API level N the configuration exposes a locale list; the first entry is the
        // preferred language. Older versions have a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }

        stopMapper = new DefaultStopMapper();

        // One client with 21 second timeouts, shared by the main, date and schedule APIs.
        d0_2 okHttpClient = new d0_2.b_2()
                .d(21, TimeUnit.SECONDS)
                .e(21, TimeUnit.SECONDS)
                .f(21, TimeUnit.SECONDS)
                .b();

        // The main API goes through GsonConverterFactory, so its response bodies are decrypted
        // before they are parsed.
        c0_2 mainAdapter = new c0_2.b_2()
                .b(getBaseUrl())
                .a(GsonConverterFactory.createDefault())
                .f(okHttpClient)
                .d();
        mainApi = mainAdapter.b(TransportApi.class);


        d0_2 okHttpClientDates = new d0_2.b_2()
                .c(cache)
                .b();

        // Date fields in these responses must match this pattern with a numeric zone offset, for
        // example 2020-01-31T08:15:00+0100.
        d8.f_2 gson = new d8.g_2()
                .d("yyyy-MM-dd'T'HH:mm:ssZ")
                .b();


        new c0_2.b_2()
                .b(getBaseUrl())
                .f(okHttpClientDates)
                .a(ld.a_2.g(gson))
                .d();

        // Bike, station and incident calls use this instance: the shared timeouts plus the
        // date-aware converter.
        dateApi = new c0_2.b_2()
                .b(getBaseUrl())
                .f(okHttpClient)
                .a(ld.a_2.g(gson))
                .d()
                .b(TransportApi.class);

        scheduleApi = new c0_2.b_2()
                .b(getScheduleUrl())
                .f(okHttpClient)
                .a(ld.a_2.g(gson))
                .d()
                .b(TransportApi.class);

        // The news and bikes APIs get neither the custom client nor the date format.
        newsApi = new c0_2.b_2()
                .b(getNewsUrl())
                .a(ld.a_2.f())
                .d()
                .b(TransportApi.class);

        bikesApi = new c0_2.b_2()
                .b(getBikesUrl())
                .a(ld.a_2.f())
                .d()
                .b(TransportApi.class);
    }

    /**
     * Every fetch method enqueues the call and reports through the given callback.
     */
    public void fetchCytaDor(int stopId, d_2<CytaDor> callbackT) {
        dateApi.getCytaDor(getCityUrl(), stopId).p(callbackT);
    }

    public void fetchBikeStations(d_2<ArrayList<CytaDor>> callbackT) {
        dateApi.getBikeStations(getCityUrl()).p(callbackT);
    }

    public void fetchIncidents(int stopId, String type, d_2<IncidentsResponse> callbackT) {
        dateApi.getIncidents(getCityUrl(), getStopCode(stopId), type).p(callbackT);
    }

    protected String getLanguage2() {
        return language;
    }

    public void fetchNews(int page, d_2<NewsList> callbackT) {
        newsApi.getNewsPage(getCityUrl(), page).p(callbackT);
    }

    public void fetchRoutes(int stopId, String date, String time, d_2<RouteList> callbackT) {
        scheduleApi.getRoutes(getCityUrl(), getStopCode(stopId), date, time).p(callbackT);
    }

    public void fetchJourneys(int stopId, String transport, String from, String to, String date, d_2<JourneyList> callbackT) {
        scheduleApi.getJourneys(getCityUrl(), getStopCode(stopId), transport, from, to, date).p(callbackT);
    }

    public void fetchValriNex(d_2<ArrayList<ValriNexData>> callbackT) {
        bikesApi.getValriNex(getCityUrl()).p(callbackT);
    }

    /**
     * This one takes a ResultCallback and adapts it to the call callback.
     */
    public void fetchTimeSchedules(int stopId, String line, ResultCallback<TimeScheduleList> callbackT) {
        scheduleApi.getSchedules(getCityUrl(), getStopCode(stopId), line).p(new ResultCallbackAdapter<TimeScheduleList>(callbackT));
    }

    /**
     * Fails if the mapper returns null for an unknown id.
     */
    String getStopCode(int stopId) {
        return stopMapper.map(stopId).getCode();
    }


    /**
     * A non-empty stop code selects the per-transport endpoint; a null or empty code falls back to
     * the legacy endpoint.
     */
    public void fetchTimes(int stopId, String line, String transportType, RequestMode requestMode, d_2<TimeList> cb) {

        String stopCode = getStopCode(stopId);
        kd.b_2<TimeList> call;
        if (stopCode != null && !stopCode.isEmpty()) {
            call = mainApi.getTimesByTransport(getStopCode(stopId), getCityUrl(), line, transportType, "Android", Build.MODEL, Build.MANUFACTURER, "5.14", getLanguage2(), requestMode.getMode());
        } else {
            call = mainApi.getTimesLegacy(line, transportType, "Android", Build.MODEL, Build.MANUFACTURER, "5.14", getLanguage2(), requestMode.getMode());
        }
        call.p(cb);
    }


    public void registerUser(String brand, String model, String platform, d_2<User> cb) {
        mainApi.registerDevice(brand, model, getCityUrl(), platform).p(cb);
    }


}
