package app.util;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image url that Glide caches by its address without the query, so a signed link that changes
 * its signature still hits the cached image.
 */
public final class ImageModel extends GlideUrl {
    private final String url;

    public ImageModel(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
