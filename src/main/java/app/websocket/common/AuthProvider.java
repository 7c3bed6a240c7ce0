package app.websocket.common;

import java.util.Map;

/**
 * Gives the headers a websocket connects with; null while they are not known yet.
 */
public interface AuthProvider
{
    Map<String, String> getHeaders();
}
