/*
 * Reports a saved favorite to analytics. Both methods first track a generic event with the
 * favorite's segmentation name. Only for stop and service-map favorites do they then track a
 * detailed event, whose provider key comes from a new DefaultStyleResolver. The origin variant
 * works the same way but also passes the screen the action came from. Favorites with any other
 * data type produce only the generic event.
 */
package analytics

import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData
import provider.DefaultStyleResolver
import events.FavoriteEvent
import events.FavoriteOriginEvent
import events.FavoriteServiceMapEvent
import events.FavoriteServiceMapOriginEvent
import events.FavoriteStopEvent
import events.FavoriteStopOriginEvent

class FavoriteAnalytics {
    companion object {
        /**
         * Example: a stop favorite yields two tracked events, FavoriteEvent and then
         * FavoriteStopEvent with the stop code and transport key.
         */
        fun logFavorite(favorite: Favorite) {
            val favoriteType = favorite.favoriteData.segmentationName
            Analytics.track(FavoriteEvent(favoriteType))
            val favoriteData = favorite.favoriteData

            // The smart casts give access to the code and style of a stop, or the title and
            // service id of a service map.
            if (favoriteData is StopFavoriteData) {
                val code = favoriteData.code
                val transportKey = DefaultStyleResolver()
                        .resolve(favoriteData.style)
                        .transportSegmentationName
                Analytics.track(FavoriteStopEvent(code, transportKey))
            } else if (favoriteData is ServiceMapFavoriteData) {
                val title = favoriteData.title
                // For service maps the resolver is keyed by the service id, not by a style.
                val provider = DefaultStyleResolver().resolve(favoriteData.serviceId).transportSegmentationName
                Analytics.track(FavoriteServiceMapEvent(title, provider))
            }
        }

        /**
         * eventOrigin goes unchanged into the detailed event, so the generic event carries only
         * the type.
         */
        fun logFavoriteWithOrigin(favorite: Favorite, eventOrigin: TrackingEvent.Screen) {
            val favoriteType = favorite.favoriteData.segmentationName
            Analytics.track(FavoriteOriginEvent(favoriteType))

            val favoriteData = favorite.favoriteData

            if (favoriteData is StopFavoriteData) {
                val code = favoriteData.code
                val transportKey = DefaultStyleResolver()
                        .resolve(favoriteData.style)
                        .transportSegmentationName
                Analytics.track(FavoriteStopOriginEvent(code, transportKey, eventOrigin))
            } else if (favoriteData is ServiceMapFavoriteData) {
                val title = favoriteData.title
                val provider = DefaultStyleResolver().resolve(favoriteData.serviceId).transportSegmentationName
                Analytics.track(FavoriteServiceMapOriginEvent(title, provider, eventOrigin))
            }
        }
    }
}
