/*
 * Builds Retrofit proxies of TransportApi, each bound to a base URL from an abstract getter a
 * subclass supplies, then offers fetch methods that each enqueue one call and deliver the result
 * to the caller's callback on the main thread. Every request carries the subclass's city from
 * getCityUrl(). Transport-specific requests turn an integer transport id into a code through a
 * DefaultTransportMapper. The device language is read once in the constructor and sent with
 * arrival-time requests. The constructor calls the abstract URL getters, so subclass overrides run
 * before subclass fields are initialised and must not depend on them.
 */
package app.data.remote;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.data.stops.DefaultTransportMapper;
import app.data.stops.TransportMapper;

import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.ServiceMaps;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.model.journey.JourneyList;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public abstract class BaseApiClient {

    /**
     * Built with this package's GsonConverterFactory, so its responses are decrypted by
     * CipherDecryptor before JSON parsing; the other proxies use the stock Retrofit Gson converter
     * and parse plain JSON.
     */
    protected TransportApi mainApi;
    final CipherDecryptor decryptor = new CipherDecryptor();
    /**
     * Serves bike stations and incidents on the main base URL, with a Gson that parses dates in
     * the yyyy-MM-dd'T'HH:mm:ssZ pattern.
     */
    protected TransportApi dateApi;
    private TransportApi scheduleApi;
    private TransportApi newsApi;
    private TransportApi bikesApi;
    /**
     * Language of the device's first locale, captured once at construction, so a later locale
     * change is not picked up by this instance.
     */
    String language;
    TransportMapper transportMapper;
    /**
     * HTTP response cache of 10 * 1024 * 1024 = 10,485,760 bytes in the app cache directory.
     */
    Cache cache;
    // Callbacks run on the main thread, as Retrofit does on a device.
    private final Executor mainThread = new Handler(Looper.getMainLooper())::post;


    /**
     * Retrofit rejects a base URL that does not end in '/', so each of these getters must return
     * one; all are read during construction.
     */
    abstract String getBaseUrl();

    /**
     * Value used as the {city} path parameter or the city form field of requests.
     */
    abstract String getCityUrl();

    abstract String getNewsUrl();

    abstract String getBikesUrl();

    abstract String getScheduleUrl();

    public BaseApiClient(Context context) {
        cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
        // getLocales() exists only from API 24 (N); older releases expose just the single locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }

        transportMapper = new DefaultTransportMapper();

        // Shared by mainApi, dateApi and scheduleApi, so the 21-second connect, read and write
        // timeouts apply to all three.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(21, TimeUnit.SECONDS)
                .readTimeout(21, TimeUnit.SECONDS)
                .writeTimeout(21, TimeUnit.SECONDS)
                .build();

        Retrofit mainAdapter = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .client(okHttpClient)
                .callbackExecutor(mainThread)
                .build();
        mainApi = mainAdapter.create(TransportApi.class);


        OkHttpClient okHttpClientDates = new OkHttpClient.Builder()
                .cache(cache)
                .build();

        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClientDates)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build();

        dateApi = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .callbackExecutor(mainThread)
                .build()
                .create(TransportApi.class);

        scheduleApi = new Retrofit.Builder()
                .baseUrl(getScheduleUrl())
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .callbackExecutor(mainThread)
                .build()
                .create(TransportApi.class);

        // No client is given here or for bikesApi, so Retrofit builds its own default OkHttpClient
        // without the 21-second timeouts, and a default Gson with no date format is used.
        newsApi = new Retrofit.Builder()
                .baseUrl(getNewsUrl())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build()
                .create(TransportApi.class);

        bikesApi = new Retrofit.Builder()
                .baseUrl(getBikesUrl())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .callbackExecutor(mainThread)
                .build()
                .create(TransportApi.class);
    }

    public void fetchBikeStation(int stopId, Callback<BikeStation> callbackT) {
        dateApi.getBikeStation(getCityUrl(), stopId).enqueue(callbackT);
    }

    public void fetchBikeStations(Callback<ArrayList<BikeStation>> callbackT) {
        dateApi.getBikeStations(getCityUrl()).enqueue(callbackT);
    }

    /**
     * The transport id becomes the {transportType} path segment through the mapper; stopCode is
     * sent as the codStop query parameter.
     */
    public void fetchIncidents(int transportId, String stopCode, Callback<IncidentsResponse> callbackT) {
        dateApi.getIncidents(getCityUrl(), getTransportCode(transportId), stopCode).enqueue(callbackT);
    }

    protected String getLanguage() {
        return language;
    }

    public void fetchNews(int page, Callback<NewsList> callbackT) {
        newsApi.getNewsPage(getCityUrl(), page).enqueue(callbackT);
    }

    public void fetchRoutes(int transport, String from, String to, Callback<RouteList> callbackT) {
        scheduleApi.getRoutes(getCityUrl(), getTransportCode(transport), from, to).enqueue(callbackT);
    }

    public void fetchJourneys(int transport, String from, String to, String date, String atHours, Callback<JourneyList> callbackT) {
        scheduleApi.getJourneys(getCityUrl(), getTransportCode(transport), from, to, date, atHours).enqueue(callbackT);
    }

    public void fetchServiceMaps(Callback<ArrayList<ServiceMaps>> callbackT) {
        bikesApi.getServiceMaps(getCityUrl()).enqueue(callbackT);
    }

    /**
     * Unlike the other fetch methods, this one takes a ResultCallback and wraps it in a
     * ResultCallbackAdapter to receive the Retrofit callback.
     */
    public void fetchTimeSchedules(int transportId, String stopCode, ResultCallback<TimeScheduleList> callbackT) {
        scheduleApi.getSchedules(getCityUrl(), getTransportCode(transportId), stopCode).enqueue(new ResultCallbackAdapter<TimeScheduleList>(callbackT));
    }

    /**
     * Looks up the mapper's entry for the id and returns its code; fetchTimes treats a null or
     * empty code as having no per-transport endpoint.
     */
    String getTransportCode(int transportId) {
        return transportMapper.map(transportId).getCode();
    }


    /**
     * A non-empty transport code selects the per-transport endpoint; a null or empty code falls back
     * to the legacy endpoint.
     */
    public void fetchTimes(int transportId, String stopCode, String transportType, RequestMode requestMode, Callback<TimeList> cb) {

        String transportCode = getTransportCode(transportId);
        Call<TimeList> call;
        if (transportCode != null && !transportCode.isEmpty()) {
            // Sends the fixed platform "Android" and app version "5.14", the device model and
            // manufacturer as form fields, and RequestMode.getMode() as the Mode header.
            call = mainApi.getTimesByTransport(getTransportCode(transportId), getCityUrl(), stopCode, transportType, "Android", Build.MODEL, Build.MANUFACTURER, "5.14", getLanguage(), requestMode.getMode());
        } else {
            // The legacy endpoint carries no city field, so the city from getCityUrl() is not sent
            // on this path.
            call = mainApi.getTimesLegacy(stopCode, transportType, "Android", Build.MODEL, Build.MANUFACTURER, "5.14", getLanguage(), requestMode.getMode());
        }
        call.enqueue(cb);
    }


    /**
     * The push token is sent as the regid form field together with the city.
     */
    public void registerUser(String deviceId, String token, String platform, Callback<User> cb) {
        mainApi.registerDevice(deviceId, token, getCityUrl(), platform).enqueue(cb);
    }


}
