package events

import analytics.TrackingEvent

/**
 * A news article opened from a push notification.
 */
class DeepLinkEvent(newsId: String) : TrackingEvent() {
    override val name: String = "deep_link_opened"

    init {
        // Only the article id is sent; unlike NewsOpenedEvent, no origin.
        putParam(ParamName.news_id, newsId)
    }
}
