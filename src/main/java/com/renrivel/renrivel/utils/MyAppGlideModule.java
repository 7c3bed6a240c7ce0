package com.renrivel.renrivel.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing beyond what AppGlideModule itself provides.
 */
public final class MyAppGlideModule extends AppGlideModule {}
