/*
 * One shared Gson sits behind a singleton. parse reads a close reason as WsResponseError, while
 * parsePush and the response methods use TypeToken to build a parameterized Type, so the arg or
 * ret is read as the given type rather than as generic maps. Every route ends in fromJson, which
 * turns a parse failure into a logged null.
 */
package app.websocket.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renrivel.websocket.entity.Push;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.response.WsResponseError;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Parses websocket frames: replies {id, act, ret, err}, pushes {act, arg, id} and the error a peer
 * gives as its close reason. Text that does not parse gives null.
 */
public final class ErrorResponseParser
{
    public static final ErrorResponseParser INSTANCE = new ErrorResponseParser();

    private final Gson gson = new Gson();

    private ErrorResponseParser()
    {
    }

    public final WsResponseError parse(String reason)
    {
        return this.fromJson(reason, WsResponseError.class);
    }

    public final <T> Push<T> parsePush(String message, Class<T> argClass)
    {
        return this.fromJson(message, TypeToken.getParameterized(Push.class, argClass).getType());
    }

    public final <T> WsResponse<T> parseResponse(String message, Class<T> retClass)
    {
        return this.parseResponseOfType(message, retClass);
    }

    /**
     * Takes a Type so the ret can itself be generic, such as a list type; parseResponse is this
     * method with a plain class.
     */
    public final <T> WsResponse<T> parseResponseOfType(String message, Type retType)
    {
        return this.fromJson(message, TypeToken.getParameterized(WsResponse.class, retType).getType());
    }

    private <T> T fromJson(String json, Type type)
    {
        try
        {
            return this.gson.fromJson(json, type);
        }
        catch (JsonParseException e)
        {
            Timber.e(e, "Not parsed: %s", json);
            return null;
        }
    }
}
