package com.dalrolio.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * One image load of {@link ImageLoader}: what to load, what to show meanwhile or on failure, and
 * the view it goes into.
 */
public final class ImageRequest {

    private ImageRequest() {
    }

    public static class Builder {
        private final Context mContext;
        private final Object mSource;
        private RequestOptions mOptions = new RequestOptions();

        Builder(Context context, Object source) {
            mContext = context;
            mSource = source;
        }

        /** Shown while loading, and instead of the image when there is none to load. */
        public Builder placeholder(int drawableId) {
            mOptions = mOptions.placeholder(drawableId).fallback(drawableId);
            return this;
        }

        public Builder error(int drawableId) {
            mOptions = mOptions.error(drawableId);
            return this;
        }

        public Builder error(Drawable drawable) {
            mOptions = mOptions.error(drawable);
            return this;
        }

        /** Scaled to fit inside the view it goes into. */
        public Builder fit() {
            mOptions = mOptions.fitCenter();
            return this;
        }

        public Builder resize(int width, int height) {
            mOptions = mOptions.override(width, height);
            return this;
        }

        /** Told when the image is loaded or failed. */
        public ImageLoader.ImageLoadCallback callback;

        public Builder callback(ImageLoader.ImageLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withCallback(ImageLoader.ImageLoadCallback callback) {
            return callback(callback);
        }

        public Builder setBitmapCallback(ImageLoader.ImageLoadCallback callback) {
            return callback(callback);
        }

        public void into(ImageView view) {
            RequestBuilder<Drawable> request = Glide.with(mContext).load(mSource);
            final ImageLoader.ImageLoadCallback listener = callback;
            if (listener != null) {
                request = request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        listener.onLoadFailed(e, null);
                        listener.onImageLoadFailed(e, null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = toBitmap(resource);
                        listener.onLoaded(bitmap);
                        listener.onImageLoaded(bitmap);
                        listener.onBitmapLoaded(bitmap);
                        return false;
                    }
                });
            }
            request.apply(mOptions).into(view);
        }

        private static Bitmap toBitmap(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
