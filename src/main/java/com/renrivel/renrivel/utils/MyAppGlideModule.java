/*
 * Empty Glide module, marked for Glide's annotation processor to discover.
 */
package com.renrivel.renrivel.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
