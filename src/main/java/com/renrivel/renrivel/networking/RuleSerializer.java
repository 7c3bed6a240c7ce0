/*
 * Turns a Rule into a JSON object with the same keys as Rule's @SerializedName fields. The only
 * change is algos: the list of NameLabel objects becomes one string of their names joined by
 * commas.
 */
package com.renrivel.renrivel.networking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.renrivel.foundation.entity.common.NameLabel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 规则序列化
 */
public final class RuleSerializer implements JsonSerializer<Rule> {
    @Override
    public JsonElement serialize(Rule rule, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", rule.getId());
        jsonObject.addProperty("mode", rule.getMode());
        jsonObject.addProperty("start_at", rule.getStartAt());
        jsonObject.addProperty("end_at", rule.getEndAt());
        // A null list gives a null "algos" property, and an empty list gives an empty string;
        // names "a" and "b" give "a,b".
        List<NameLabel> algos = rule.getAlgos();
        String algoNames;
        if (algos == null) {
            algoNames = null;
        } else {
            // The list is a Collection, so its own size presizes the buffer; 10 is used only for
            // iterables of unknown size.
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(algos, 10));
            for (NameLabel label : algos) {
                collection.add(label.getName());
            }
            // algorithm names joined with commas
            algoNames = CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null);
        }
        // The limit of -1 passed to joinToString means no truncation, so the "..." marker is never
        // added.
        jsonObject.addProperty("algos", algoNames);
        jsonObject.addProperty("region", rule.getRegion());
        jsonObject.addProperty("name", rule.getName());
        jsonObject.addProperty("camera_id", rule.getCameraId());
        return jsonObject;
    }
}
