/*
 * Holds measurements of one image load and turns them into a property map. Construction sets the
 * URL types, view size and layout latency, and the setters record loading time, connection
 * quality, byte count and cache hit afterwards. Parcel restoration goes through CREATOR and the
 * superclass readFromParcel.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ImageLoadInfo extends _ImageLoadInfo {
    /**
     * Used only by CREATOR, which fills every field from the parcel right after.
     */
    private ImageLoadInfo() {
    }

    public ImageLoadInfo(UrlType originalUrlType, UrlType newUrl, int imageViewWidth, int imageViewHeight, int layoutLatency) {
        // Values not taken as arguments are passed to the superclass as null, false or 0.
        super(null, originalUrlType, newUrl, false, imageViewWidth, imageViewHeight, 0, layoutLatency, 0);
    }

    /**
     * Both URL types must be non-null, since an identifier is read from each; numeric and boolean
     * values are stored boxed.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> props = new HashMap<String, Object>();
        props.put("original_url_identifier", mOriginalUrlType.getIdentifier());
        props.put("new_url_identifier", mNewUrlType.getIdentifier());
        props.put("image_view_width", mImageViewWidth);
        props.put("image_view_height", mImageViewHeight);
        props.put("loading_time", mLoadingTime);
        props.put("connection_quality", mConnectionQuality);
        props.put("layout_latency", mLayoutLatency);
        props.put("total_bytes", mTotalBytes);
        props.put("is_cache_hit", mIsCacheHit);
        return props;
    }

    public void setLoadingTime(int loadingTime) {
        this.mLoadingTime = loadingTime;
    }

    public void setConnectionQuality(String connectionQuality) {
        this.mConnectionQuality = connectionQuality;
    }

    public void setTotalBytes(long totalBytes) {
        this.mTotalBytes = totalBytes;
    }

    public void setCacheHit(boolean cacheHit) {
        this.mIsCacheHit = cacheHit;
    }

    public static final Parcelable.Creator<ImageLoadInfo> CREATOR = new Parcelable.Creator<ImageLoadInfo>() {
        @Override
        public ImageLoadInfo createFromParcel(Parcel in) {
            ImageLoadInfo imageLoadInfo = new ImageLoadInfo();
            // Field order on reading is set by the superclass readFromParcel.
            imageLoadInfo.readFromParcel(in);
            return imageLoadInfo;
        }

        @Override
        public ImageLoadInfo[] newArray(int size) {
            return new ImageLoadInfo[size];
        }
    };
}
