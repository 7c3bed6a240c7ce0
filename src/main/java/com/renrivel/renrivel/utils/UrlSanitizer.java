package com.renrivel.renrivel.utils;

import android.net.Uri;

import kotlin.text.StringsKt;

/**
 * Utility for handling URLs throughout the application.
 */
public final class UrlSanitizer {

    /**
     * Returns the specified URL, but without any potentially present user credentials.
     * Method returns a reference to the URL string if no credentials are found.
     */
    public static final String stripUserInfo(String url) {
        
        // Null input gives null back.
        if (url == null) { return url; }
        
        String u = Uri.parse(url).getUserInfo();
        
        // With no user info, the same string instance is returned.
        if (u == null) { return url; }
        
        return StringsKt.replace(StringsKt.replace(url, u, "", false), "@", "", false);
    }
}
