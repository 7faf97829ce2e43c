/*
 * Gson deserializer that builds an episode Response from its optional image and a translations
 * object, whose keys become translation ids while each value is read as TranslationInfo.
 */
package com.daldator.shikimori.utils.network;

import com.daldator.shikimori.data.player.TranslationResponse;
import com.daldator.shikimori.data.player.entity.remote.TranslationInfo;
import com.daldator.shikimori.entity.series.domain.Response;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads an episode's {@link Response}: its translations come as an object keyed by their ids, each
 * becoming a {@link TranslationResponse} under that id.
 */
public class RetryInterceptor implements JsonDeserializer<Response> {
    @Override
    public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject episode = json.getAsJsonObject();
        List<TranslationResponse> translations = new ArrayList<>();
        JsonElement byId = episode.get("translations");
        // A missing or non-object translations field gives an empty list rather than an error.
        if (byId != null && byId.isJsonObject()) {
            // Gson keeps object members in their order in the JSON, so the list follows the
            // server's order.
            for (Map.Entry<String, JsonElement> entry : byId.getAsJsonObject().entrySet()) {
                TranslationInfo info = context.deserialize(entry.getValue(), TranslationInfo.class);
                // Keys must be decimal numbers: key "12" becomes id 12, and a non-numeric key
                // throws NumberFormatException.
                translations.add(new TranslationResponse(Long.parseLong(entry.getKey()), info));
            }
        }
        JsonElement image = episode.get("image");
        // A missing or JSON-null image gives a null image.
        return new Response(image == null || image.isJsonNull() ? null : image.getAsString(), translations);
    }
}
