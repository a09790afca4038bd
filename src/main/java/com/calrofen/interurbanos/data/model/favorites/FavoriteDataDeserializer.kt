/*
 * Turns JSON into the concrete FavoriteData subclass chosen by its integer type field, then lets
 * Gson's context map the remaining fields onto that class.
 */
package com.calrofen.interurbanos.data.model.favorites

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class FavoriteDataDeserializer : JsonDeserializer<FavoriteData> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FavoriteData {
        val jsonObject: JsonObject = json.asJsonObject
        // If the type field is absent, get() returns null and this line throws before any branch
        // is chosen.
        val type: Int = jsonObject.get(FavoriteData.TYPE_KEY_NAME).asInt

        return try {
            when (type) {
                FavoriteData.TYPE_STOP -> {
                    // The same JSON element is read again, this time as the chosen concrete class.
                    context.deserialize(
                        json,
                        StopFavoriteData::class.java
                    )
                }
                FavoriteData.TYPE_SERVICE_MAP -> {
                    context.deserialize(
                        json,
                        ServiceMapFavoriteData::class.java
                    )
                }
                FavoriteData.TYPE_SCHEDULED_JOURNEY -> {
                    context.deserialize(
                        json,
                        ScheduledJourneyFavoriteData::class.java
                    )
                }
                else -> {
                    // Unknown type codes, for example 7, fall back to a stop favorite instead of
                    // failing.
                    context.deserialize(
                        json,
                        StopFavoriteData::class.java
                    )
                }
            }
        } catch (e: ClassNotFoundException) {
            // Class-loading failures are rethrown as Gson's parse exception, so callers handle a
            // single error type.
            throw JsonParseException(e)
        }
    }
}
