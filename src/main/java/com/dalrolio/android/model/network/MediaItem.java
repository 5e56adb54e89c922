package com.dalrolio.android.model.network;

/**
 * A photo or video shown in a media gallery.
 */
public interface MediaItem {
    /**
     * True when the other item is this same video.
     */
    boolean isSameVideo(MediaItem mediaItem);
}
