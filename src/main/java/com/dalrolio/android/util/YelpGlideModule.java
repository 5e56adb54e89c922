package com.dalrolio.android.util;

import android.content.Context;

import java.io.InputStream;

public class YelpGlideModule implements com.dalrolio.android.aj.a {
    private static com.dalrolio.android.aa.m<com.dalrolio.android.aa.d, InputStream> streamLoader;

    @Override
    public void a(Context context, com.bumptech.glide.h builder) {
    }

    @Override
    public void a(Context context, com.bumptech.glide.g registry) {
        if (streamLoader != null) {
            registry.a(com.dalrolio.android.aa.d.class, InputStream.class, streamLoader);
        }
    }
}
