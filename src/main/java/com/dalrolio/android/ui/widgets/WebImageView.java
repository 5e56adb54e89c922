package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalrolio.android.ui.util.ImageLoader;

/**
 * An image view that shows the image at a URL, with a placeholder until it arrives (or when there
 * is no URL).
 */
public class WebImageView extends AppCompatImageView {

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        ImageLoader.with(getContext()).load(url).into(this);
    }

    public void setImageUrl(String url, int placeholderId) {
        ImageLoader.with(getContext()).load(url).placeholder(placeholderId).into(this);
    }

    /**
     * Clears the image shown, so a recycled view shows nothing until its next image arrives.
     */
    public void reset() {
        setImageDrawable(null);
    }

    /** Whether the image is cropped to fill the view (else it is fitted inside it). */
    public void setAlwaysClip(boolean alwaysClip) {
        setScaleType(alwaysClip ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }
}
