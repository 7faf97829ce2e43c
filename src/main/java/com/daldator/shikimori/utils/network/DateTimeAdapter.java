/*
 * Gson deserializer for Joda DateTime values; a value that will not parse surfaces as Gson's own
 * exception type.
 */
package com.daldator.shikimori.utils.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.joda.time.DateTime;

import java.lang.reflect.Type;

/**
 * Reads ISO-8601 dates and date-times; an empty string is no date.
 */
public class DateTimeAdapter implements JsonDeserializer<DateTime> {
    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Expects a JSON primitive holding the text.
        String value = json.getAsString();
        if (value.isEmpty()) return null;
        try {
            return DateTime.parse(value);
        } catch (IllegalArgumentException e) {
            // Wrapping keeps Gson's error type, so callers see JsonParseException rather than
            // Joda's IllegalArgumentException.
            throw new JsonParseException(e);
        }
    }
}
