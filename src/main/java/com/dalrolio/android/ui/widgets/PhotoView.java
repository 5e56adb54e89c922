/*
 * Frame that inflates a panel holding two image views, one for a loading image and one for the
 * full photo, and points each of them at an image URL. setPhoto takes the large URL for the photo
 * view and the medium URL for the loading view. A null photo is replaced by a new Photo before its
 * URLs are read.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Photo;

public class PhotoView extends FrameLayout {

    private WebImageView mLoadingView;
    private WebImageView mPhotoView;

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PhotoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Both ids must exist in the inflated layout, because every setter below dereferences these
     * views.
     */
    public void init(Context context, AttributeSet attrs, int defStyle){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.panel_photo, this);

        mLoadingView = (WebImageView)findViewById(R.id.loading_view);
        mPhotoView = (WebImageView)findViewById(R.id.real_image);
    }

    public void setThumbnailUrl(String url){
        mLoadingView.setImageUrl(url);
    }

    public void setPhotoUrl(String url){
        mPhotoView.setImageUrl(url);
    }

    public void setPhoto(Photo photo) {
        if (photo == null) {
            photo = new Photo();
        }

        // Each view is hidden first and shown only when its URL is non-empty, so a reused view
        // without that URL stops showing its earlier image while keeping its layout space.
        mPhotoView.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(photo.getLargeUrl())) {
            mPhotoView.setVisibility(VISIBLE);
            mPhotoView.setImageUrl(photo.getLargeUrl());
        }

        mLoadingView.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(photo.getMediumUrl())) {
            mLoadingView.setVisibility(VISIBLE);
            mLoadingView.setImageUrl(photo.getMediumUrl());
        }
    }
}
