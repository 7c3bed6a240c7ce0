/*
 * Immutable width and height pair with value equality: two sizes are equal when both fields match.
 * hashCode combines them as 31 * width + height, so 1200x900 hashes to 38100.
 */
package com.renrivel.renrivel.utils;

public final class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Any object that is not an ImageSize, null included, compares unequal.
     */
    @Override
    public boolean equals(Object param) {
        
        if (this == param) {
            return true;
        }

        if (!(param instanceof ImageSize)) {
            return false;
        }

        ImageSize sz = (ImageSize) param;

        if (this.width != sz.width) { return false; }
        if (this.height != sz.height) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        
        int hash = width; hash = 31 * hash + height;
        
        return hash;
    }

    @Override
    public String toString() {
        return "ImageSize(width=" + width + ", height=" + height + ")";
    }
}
