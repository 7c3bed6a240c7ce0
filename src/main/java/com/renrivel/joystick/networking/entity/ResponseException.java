/*
 * Base for response errors that prefixes the detail text, so "x" for request "r" becomes
 * "[r].response: x".
 */
package com.renrivel.joystick.networking.entity;

public class ResponseException extends Exception {
    public ResponseException(String request, String message) {
        super("[" + request + "].response: " + message);
    }
}
