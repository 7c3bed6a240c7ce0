/*
 * Glide request manager whose builders are AppRequestBuilder and whose stored default options are
 * AppRequestOptions. Builders are created only in as. The asBitmap, asDrawable and load overrides
 * just cast the superclass result, which works because the superclass builds those builders
 * through as.
 */
package com.renrivel.renrivel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends com.bumptech.glide.RequestManager {
    public AppRequestManager(Glide g, Lifecycle lf,
                      RequestManagerTreeNode tn, Context ctx) {
        
        super(g, lf, tn, ctx);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Options of any other class are first copied onto a new AppRequestOptions with apply, so the
     * superclass is always handed an AppRequestOptions.
     */
    @Override
     protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
