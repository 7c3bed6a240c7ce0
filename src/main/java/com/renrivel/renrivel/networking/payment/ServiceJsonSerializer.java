/*
 * Gson serializer that turns a Service into a flat two-property JsonObject instead of Gson's
 * reflective form, so the nested NameLabel becomes a plain string.
 */
package com.renrivel.renrivel.networking.payment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.renrivel.foundation.entity.common.NameLabel;

import java.lang.reflect.Type;

/**
 * Serializes a {@link Service}, writing only the name of its label and its duration.
 */
public final class ServiceJsonSerializer implements JsonSerializer<Service> {
    @Override
    public JsonElement serialize(Service src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        NameLabel temp = src.getName();
        // A null NameLabel produces JSON null for "name" instead of a NullPointerException;
        // addProperty stores JsonNull when the value is null.
        json.addProperty("name", temp == null ? null : temp.getName());
        // The duration stays a JSON number; a null duration also becomes JsonNull.
        json.addProperty("duration", src.getDuration());
        return json;
    }
}
