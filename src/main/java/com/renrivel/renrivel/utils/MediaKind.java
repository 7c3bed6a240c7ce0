/*
 * Two media kinds; getMimeType returns the MIME type each constant was declared with.
 */
package com.renrivel.renrivel.utils;

// Media kinds, with corresponding mime-types.
public enum MediaKind {
    VIDEO("video/mp4"),
    IMAGE("image/jpeg");

    private String value;

    MediaKind(String v) { this.value = v; }

    public String getMimeType() { return this.value; }
}
