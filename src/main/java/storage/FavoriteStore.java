/*
 * Gives blocking reads and writes of the favourites and of the recently visited stops, routes and
 * scheduled journeys. Every add method and reorderFavorites declares RemoteException and
 * OperationApplicationException, so Java callers must catch or rethrow them. The getters,
 * findFavorite and deleteFavorite declare none.
 */
package storage;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.calrofen.interurbanos.data.model.FavoriteRoute;
import com.calrofen.interurbanos.data.model.FavoriteScheduledJourney;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;

import java.util.List;

/**
 * Synchronous access to the favourites and to the recently visited stops, routes and scheduled
 * journeys.
 */
public interface FavoriteStore {

    List<Favorite> getFavorites();

    long addFavorite(FavoriteData favorite) throws RemoteException, OperationApplicationException;

    /**
     * Looks a favourite up by its payload, not by a row id.
     */
    Favorite findFavorite(FavoriteData favorite);

    List<Stop> getLastVisitedStops();

    List<FavoriteRoute> getLastVisitedRoutes();

    List<FavoriteScheduledJourney> getLastVisitedScheduledJourneys();

    long addStop(Stop stop) throws RemoteException, OperationApplicationException;

    long addRoute(FavoriteRoute route) throws RemoteException, OperationApplicationException;

    long addScheduledJourney(FavoriteScheduledJourney scheduledJourney) throws RemoteException, OperationApplicationException;

    int deleteFavorite(long id);

    void reorderFavorites(List<Favorite> favorites) throws RemoteException, OperationApplicationException;
}
