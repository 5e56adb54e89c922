package com.dalrolio.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

/**
 * Loads the app's remote images (business photos, user avatars...) into image views, through Glide.
 * {@code ImageLoader.with(context).load(url).placeholder(res).into(view)}.
 */
public class ImageLoader {
    private final Context mContext;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest.Builder load(String url) {
        return new ImageRequest.Builder(mContext, url);
    }

    public ImageRequest.Builder load(int drawableId) {
        return new ImageRequest.Builder(mContext, drawableId);
    }

    /** A request with no image: the view gets the placeholder. */
    public ImageRequest.Builder placeholder(int drawableId) {
        return new ImageRequest.Builder(mContext, null).placeholder(drawableId);
    }

    /** Loads the image on the calling thread, which must not be the main thread. */
    public Bitmap loadBitmap(String url) {
        try {
            return Glide.with(mContext).asBitmap().load(url).submit().get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException("Could not load " + url, e);
        }
    }
}
