/*
 * Glide module that leaves Glide's builder options unchanged and, during component registration,
 * can swap in a custom stream loader for GlideUrl models.
 */
package com.dalrolio.android.util;

import android.content.Context;

import java.io.InputStream;

public class YelpGlideModule implements com.bumptech.glide.module.GlideModule {
    private static com.bumptech.glide.load.model.ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, InputStream> streamLoader;

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
        // When the static loader is null, nothing is replaced and Glide keeps its default
        // GlideUrl-to-InputStream loader.
        if (streamLoader != null) {
            registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, streamLoader);
        }
    }
}
