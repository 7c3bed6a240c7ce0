/*
 * Singleton wrapper around one shared Gson instance. convert and convertToType copy an object by
 * writing it to JSON and parsing it back as the given class or type; fromJson and toJson pass
 * straight through.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonUtils {

    private GsonUtils() {
    }

    private static final Gson gson = new Gson();

    public static final GsonUtils INSTANCE = new GsonUtils();

    public final <T> T convert(T object, Class<T> clazz) {
        return gson.fromJson(gson.toJson(object), clazz);
    }

    /**
     * A Type, unlike a Class, can carry generic arguments such as List<Item> built with a
     * TypeToken.
     */
    public final <T> T convertToType(T object, Type type) {
        return gson.fromJson(gson.toJson(object), type);
    }

    public final <T> T fromJson(String json, Type clazz) {
        return gson.fromJson(json, clazz);
    }

    public final <T> String toJson(T object) {
        String json = gson.toJson(object);
        return json;
    }
}
