package storage;

import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.google.gson.Gson;

/**
 * Turns a favourite's payload into the JSON kept in the data column and back; the type column
 * tells which payload class the JSON holds.
 */
public class FavoriteConverter {

    private final Gson gson = new Gson();

    public String serialize(FavoriteData favoriteData) {
        // The JSON holds no class name, so the favourite's type must be stored beside it.
        return gson.toJson(favoriteData);
    }

    /**
     * Any type other than service map and scheduled journey, including unknown ones, is read as a
     * stop favourite.
     */
    public FavoriteData deserialize(int type, String data) {
        switch (type) {
            case FavoriteData.TYPE_SERVICE_MAP:
                return gson.fromJson(data, ServiceMapFavoriteData.class);
            case FavoriteData.TYPE_SCHEDULED_JOURNEY:
                return gson.fromJson(data, ScheduledJourneyFavoriteData.class);
            default:
                return gson.fromJson(data, StopFavoriteData.class);
        }
    }
}
