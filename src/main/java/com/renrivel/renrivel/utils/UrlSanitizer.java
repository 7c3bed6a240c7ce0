package com.renrivel.renrivel.utils;

import android.net.Uri;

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
        
        return k.h0.h_2.v(k.h0.h_2.v(url, u, "", false, 4, null), "@", "", false, 4, null);
    }
}
