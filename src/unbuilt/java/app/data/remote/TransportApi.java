package app.data.remote;

import com.calrofen.interurbanos.data.model.CytaDor;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.ValriNexData;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.model.journey.JourneyList;

import java.util.ArrayList;

import kd.b_2;

import md.c_2;
import md.e_2;
import md.i_2;
import md.k_2;
import md.o_2;
import md.s_2;
import md.t_2;

/**
 * Paths starting with a slash replace the base URL's path, while relative ones such as the news
 * page and the form posts are resolved against it.
 */
public interface TransportApi
{
    /**
     * The codStop query parameter is added only when a value is given.
     */
    @md.f_2("/v2/incidents/{city}/{transportType}")
    b_2<IncidentsResponse> getIncidents(@s_2("city") final String city, @s_2("transportType") final String transportType, @t_2("codStop") final String codStop);
    
    @md.f_2("/v2/data/{city}/bikes/{id}")
    b_2<CytaDor> getCytaDor(@s_2("city") final String city, @s_2("id") final int id);
    
    @md.f_2("/v2/data/{city}/bikes")
    b_2<ArrayList<CytaDor>> getBikeStations(@s_2("city") final String city);
    
    @md.f_2("/v2/data/{city}/journeys/{transportType}")
    b_2<JourneyList> getJourneys(@s_2("city") final String city, @s_2("transportType") final String transportType, @t_2("from") final String from, @t_2("to") final String to, @t_2("date") final String date, @t_2("atHours") final String atHours);
    
    @md.f_2("/v2/data/{city}/routes/{transportType}")
    b_2<RouteList> getRoutes(@s_2("city") String city, @s_2("transportType") String transportType, @t_2("from") String from, @t_2("to") String to);
    
    @md.f_2("/v2/data/{city}/schedules/{transportType}/{stopCode}")
    b_2<TimeScheduleList> getSchedules(@s_2("city") String city, @s_2("transportType") String transportType, @s_2("stopCode") String stopCode);
    
    @md.f_2("post/{city}/page/{page}")
    b_2<NewsList> getNewsPage(@s_2("city") String city, @s_2("page") int page);
    
    @md.f_2("/schemas/v2/{city}/valrinex.json")
    b_2<ArrayList<ValriNexData>> getValriNex(@s_2("city") String city);
    
    /**
     * Form posts carry a no-cache header; the request mode goes in the Mode header, not the form.
     */
    @e_2
    @k_2({ "Cache-Control: no-cache" })
    @o_2("31/api")
    b_2<TimeList> getTimesLegacy(@c_2("codStop") String codStop, @c_2("id") String transportType, @c_2("platform") String platform, @c_2("model") String model, @c_2("branch") String branch, @c_2("appversion") String appversion, @c_2("language") String language, @i_2("Mode") String mode);
    
    /**
     * The transport value fills the path segment, and city is also sent as a form field.
     */
    @e_2
    @k_2({ "Cache-Control: no-cache" })
    @o_2("31/api/{transport}")
    b_2<TimeList> getTimesByTransport(@s_2("transport") String transport, @c_2("city") String city, @c_2("codStop") String codStop, @c_2("id") String transportType, @c_2("platform") String platform, @c_2("model") String model, @c_2("branch") String branch, @c_2("appversion") String appversion, @c_2("language") String language, @i_2("Mode") String mode);
    
    /**
     * Device registration posts device details with the city and platform as form fields.
     */
    @e_2
    @k_2({ "Cache-Control: no-cache" })
    @o_2("GCMM")
    b_2<User> registerDevice(@c_2("deviceId") String deviceId, @c_2("regid") String regid, @c_2("city") String city, @c_2("platform") String platform);
}
