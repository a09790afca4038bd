package events

import analytics.TrackingEvent

/**
 * A news article opened, with the screen it was opened from.
 */
class NewsOpenedEvent(origin: TrackingEvent.Screen, newsId: String) : TrackingEvent() {
    /**
     * Both parameters are always sent; DeepLinkEvent covers opens from notifications.
     */
    override val name: String = "news_opened"

    init {
        putParam(ParamName.origin, origin.name)
        putParam(ParamName.news_id, newsId)
    }
}
