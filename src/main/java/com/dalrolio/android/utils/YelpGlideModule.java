package com.dalrolio.android.utils;

import java.io.InputStream;

/**
 * Registers the stream loader for com.dalrolio.android.br.d models only when one has been set;
 * otherwise nothing is registered.
 */
public class YelpGlideModule implements com.dalrolio.android.ca.a {
    private static com.dalrolio.android.br.m<com.dalrolio.android.br.d, InputStream> streamModelLoader;

    @Override
    public final void a(com.bumptech.glide.g glide) {
        if (streamModelLoader != null) {
            glide.a(com.dalrolio.android.br.d.class, InputStream.class, streamModelLoader);
        }
    }
}
