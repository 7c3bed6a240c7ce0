/*
 * RequestManagerRetriever calls build when it needs a new request manager for a lifecycle, and
 * each manager it gets back is an AppRequestManager made from the same four arguments.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.renrivel.renrivel.utils.AppRequestManager;

/**
 * What Glide's annotation processor generates: request managers of the app's own type.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
