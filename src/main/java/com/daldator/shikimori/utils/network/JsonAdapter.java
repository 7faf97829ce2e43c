/*
 * Gson deserializer that picks a concrete class for an Entity from its linkedType field, then has
 * Gson read the same JSON as that class.
 */
package com.daldator.shikimori.utils.network;

import com.daldator.shikimori.entity.anime.model.Anime;
import com.daldator.shikimori.entity.common.domain.Entity;
import com.daldator.shikimori.entity.common.domain.ItemType;
import com.daldator.shikimori.entity.manga.model.Manga;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads an {@link Entity} as the class its "linkedType" names: anime, or manga for manga and
 * ranobe.
 */
public class JsonAdapter implements JsonDeserializer<Entity> {
    @Override
    public Entity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElement type = json.getAsJsonObject().get("linkedType");
        // A missing field fails with the whole JSON in the message.
        if (type == null) throw new JsonParseException("No linkedType in " + json);
        // The value must equal an ItemType constant name exactly, case included; any other string
        // makes valueOf throw IllegalArgumentException.
        switch (ItemType.valueOf(type.getAsString())) {
            case ANIME:
                return context.deserialize(json, Anime.class);
            case MANGA:
            case RANOBE:
                return context.deserialize(json, Manga.class);
            // Any other ItemType constant is refused.
            default:
                throw new JsonParseException("Not a linked title: " + type.getAsString());
        }
    }
}
