/*
 * Declares the Retrofit endpoints used by all five proxies in BaseApiClient, each of which calls
 * only the methods meant for its base URL. GET methods fetch incidents, bike stations, journeys,
 * routes, schedules, news pages and service maps. Three form-encoded POSTs fetch arrival times or
 * register a device.
 */
package app.data.remote;

import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.ServiceMaps;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.model.journey.JourneyList;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransportApi
{
    /**
     * Paths that start with '/' resolve against the base URL's host and drop its path. Paths
     * without it, like the news page and the POSTs, are appended to the base URL's path.
     */
    @GET("/v2/incidents/{city}/{transportType}")
    Call<IncidentsResponse> getIncidents(@Path("city") final String city, @Path("transportType") final String transportType, @Query("codStop") final String codStop);
    
    /**
     * The int id becomes a decimal path segment, so 12 gives /v2/data/{city}/bikes/12.
     */
    @GET("/v2/data/{city}/bikes/{id}")
    Call<BikeStation> getBikeStation(@Path("city") final String city, @Path("id") final int id);
    
    @GET("/v2/data/{city}/bikes")
    Call<ArrayList<BikeStation>> getBikeStations(@Path("city") final String city);
    
    /**
     * Retrofit leaves out any query parameter whose value is null, so a null date or atHours is
     * simply not sent.
     */
    @GET("/v2/data/{city}/journeys/{transportType}")
    Call<JourneyList> getJourneys(@Path("city") final String city, @Path("transportType") final String transportType, @Query("from") final String from, @Query("to") final String to, @Query("date") final String date, @Query("atHours") final String atHours);
    
    @GET("/v2/data/{city}/routes/{transportType}")
    Call<RouteList> getRoutes(@Path("city") String city, @Path("transportType") String transportType, @Query("from") String from, @Query("to") String to);
    
    /**
     * stopCode is URL-encoded into the path, so a '/' inside it becomes %2F rather than a new
     * segment.
     */
    @GET("/v2/data/{city}/schedules/{transportType}/{stopCode}")
    Call<TimeScheduleList> getSchedules(@Path("city") String city, @Path("transportType") String transportType, @Path("stopCode") String stopCode);
    
    @GET("post/{city}/page/{page}")
    Call<NewsList> getNewsPage(@Path("city") String city, @Path("page") int page);
    
    @GET("/schemas/v2/{city}/valrinex.json")
    Call<ArrayList<ServiceMaps>> getServiceMaps(@Path("city") String city);
    
    @FormUrlEncoded
    @Headers({ "Cache-Control: no-cache" })
    @POST("31/api")
    Call<TimeList> getTimesLegacy(@Field("codStop") String codStop, @Field("id") String transportType, @Field("platform") String platform, @Field("model") String model, @Field("branch") String branch, @Field("appversion") String appversion, @Field("language") String language, @Header("Mode") String mode);
    
    /**
     * Same fields as getTimesLegacy, plus the transport code as a path segment and a city field.
     */
    @FormUrlEncoded
    @Headers({ "Cache-Control: no-cache" })
    @POST("31/api/{transport}")
    Call<TimeList> getTimesByTransport(@Path("transport") String transport, @Field("city") String city, @Field("codStop") String codStop, @Field("id") String transportType, @Field("platform") String platform, @Field("model") String model, @Field("branch") String branch, @Field("appversion") String appversion, @Field("language") String language, @Header("Mode") String mode);
    
    @FormUrlEncoded
    @Headers({ "Cache-Control: no-cache" })
    @POST("GCMM")
    Call<User> registerDevice(@Field("deviceId") String deviceId, @Field("regid") String regid, @Field("city") String city, @Field("platform") String platform);
}
