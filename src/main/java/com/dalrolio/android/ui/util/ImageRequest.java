package com.dalrolio.android.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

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

        public Builder resize(int width, int height) {
            mOptions = mOptions.override(width, height);
            return this;
        }

        public void into(ImageView view) {
            RequestBuilder<Drawable> request = Glide.with(mContext).load(mSource);
            request.apply(mOptions).into(view);
        }
    }
}
