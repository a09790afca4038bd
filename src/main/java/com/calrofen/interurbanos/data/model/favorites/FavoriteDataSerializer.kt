/*
 * Passes a favorite back to Gson's context, which serializes it by its runtime class, so subclass
 * fields and the inherited type code are written.
 */
package com.calrofen.interurbanos.data.model.favorites

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class FavoriteDataSerializer : JsonSerializer<FavoriteData> {
    override fun serialize(
        data: FavoriteData?,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(data)
    }
}
