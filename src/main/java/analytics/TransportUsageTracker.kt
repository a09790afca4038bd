/*
 * Counts how often each transport type is consulted and publishes the most used one as an
 * analytics user property. The counters live in a private shared-preferences file keyed by
 * segmentation name, so they persist across launches. Each trackTransportUse call adds one to a
 * counter and sums all of them. At 50 or more it sets the property to the highest counter and
 * zeroes every counter.
 */
package analytics

import android.content.Context
import provider.DefaultStyleResolver
import provider.TransportStyle

class TransportUsageTracker(
        private val context: Context,
    ) {
    private val transports = DefaultStyleResolver()
    fun setAdsRelevancyLevel(relevancyValue: String) {
        Analytics.setUserProperty("ads_relevancy_level", relevancyValue)
    }

    fun trackTransportUse(transport: TransportStyle?) {
        // A null transport counts nothing.
        if (transport == null) return
        val transportKey = transport.transportSegmentationName
        incrementCount(transportKey)
        updateMostUsedTransport()
    }

    private fun updateMostUsedTransport() {
        val totalCount = getTotalCount()
        val limitConsultationCount = 50

        if (totalCount >= limitConsultationCount) {
            // maxByOrNull keeps the first key among equal highest counts, and it returns null only
            // when all() is empty.
            val mostUsedTransport =
                    transports.all()
                            .map { transportStyle -> transportStyle.transportSegmentationName }
                            .maxByOrNull { transportKey -> getCount(transportKey) }

            mostUsedTransport?.let { transportKey -> Analytics.setUserProperty("most_used_transport", transportKey) }

            // Starts a fresh window. Example: bus 30 and metro 20 make 50, so the property becomes
            // bus and both counters return to 0.
            resetCounts()
        }
    }

    private fun resetCounts() {
        transports.all().forEach { transportStyle ->
            setCount(transportStyle.transportSegmentationName, 0)
        }
    }

    private fun incrementCount(transportKey: String) {
        setCount(transportKey, getCount(transportKey) + 1)
    }

    private fun setCount(transportKey: String, amount: Int) {
        with(context.getSharedPreferences(PREF_AUDIENCE_COUNTERS, Context.MODE_PRIVATE).edit()) {
            putInt(transportKey, amount)
            // apply writes to disk later but updates the in-memory preferences at once, so the
            // next getCount already sees the new value.
            apply()
        }
    }

    private fun getCount(transportKey: String): Int {
        val sharedPref = context.getSharedPreferences(PREF_AUDIENCE_COUNTERS, Context.MODE_PRIVATE)
        return sharedPref.getInt(transportKey, 0)
    }

    private fun getTotalCount(): Int {
        return transports.all().map { getCount(it.transportSegmentationName) }.sum()
    }

    companion object {
        private const val PREF_AUDIENCE_COUNTERS = "audience_counters"
    }
}
