/*
 * Base for analytics events: subclasses give a name and add parameters through putParam into a
 * lazily created map. The nested enums fix the allowed parameter keys and screen names.
 */
package analytics

abstract class TrackingEvent {

    /**
     * Stays null until the first putParam call, so an event without parameters exposes null, not
     * an empty map.
     */
    var params: HashMap<String, Any>? = null
        private set

    abstract val name: String

    protected fun putParam(paramName: ParamName, value: Any) {
        var map = params
        if (map == null) {
            map = hashMapOf()
            params = map
        }

        // The key is the constant's name, for example "stop_code"; putting the same parameter
        // again overwrites it.
        map.put(paramName.name, value)
    }

    enum class ParamName {
        stop_code,
        provider,
        origin,
        bike_station_id,
        news_id,
        contact_option,
        map_name,
        origin_stop_code,
        destination_stop_code,
        card_method,
        favorite_type,
        title,
    }

    enum class Screen {
        favorite_list,
        time_list,
        bike_map,
        stop_search,
        code_query,
        map,
        tract_search,
        notification,
        news_list,
        service_map_list,
        service_map,
        scheduled_journeys
    }
}
