/*
 * Immutable username and password pair that Gson writes and reads under the JSON keys "username"
 * and "password".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Credentials {

    @SerializedName("username")
    private final String username;

    @SerializedName("password")
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
