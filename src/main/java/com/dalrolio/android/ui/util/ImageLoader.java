package com.dalrolio.android.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dalrolio.android.model.network.Photo;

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

    public static ImageLoader from(Context context) {
        return with(context);
    }

    public ImageRequest.Builder load(String url) {
        return new ImageRequest.Builder(mContext, url);
    }

    /** Loads the photo's image from its url, else from the one the photo builds from the API's prefix and suffix. */
    public ImageRequest.Builder load(String url, Object photo) {
        return load(TextUtils.isEmpty(url) && photo instanceof Photo ? ((Photo) photo).getLargeUrl() : url);
    }

    public ImageRequest.Builder loadPhoto(String url, Object photo) {
        return load(url, photo);
    }

    /** The uri of one of the app's drawables. */
    public static Uri getResourceUri(Context context, int drawableId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(drawableId)).build();
    }

    /**
     * Told when a request's image is loaded (with the image as a bitmap) or failed (with the
     * drawable shown instead). Screens name it and its methods in several ways; each method is
     * called, and a screen implements the ones it names.
     */
    public interface ImageLoadCallback {
        default void onLoaded(Bitmap bitmap) {
        }

        default void onImageLoaded(Bitmap bitmap) {
        }

        default void onBitmapLoaded(Bitmap bitmap) {
        }

        default void onLoadFailed(Exception e, Drawable fallbackDrawable) {
        }

        default void onImageLoadFailed(Exception e, Drawable fallbackDrawable) {
        }
    }

    public interface LoadListener extends ImageLoadCallback {
    }

    public interface OnImageLoadedListener extends ImageLoadCallback {
    }

    public interface ImageCallback extends ImageLoadCallback {
    }

    public interface BitmapCallback extends ImageLoadCallback {
    }

    public interface ImageLoadedListener extends ImageLoadCallback {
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
