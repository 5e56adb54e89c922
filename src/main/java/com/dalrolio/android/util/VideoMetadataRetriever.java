package com.dalrolio.android.util;

import android.media.MediaMetadataRetriever;

/**
 * Reads the length, size and rotation of a video file on the device. Call release when done.
 */
public class VideoMetadataRetriever {

    /** A video's length (milliseconds) and size (pixels), as an upload carries them. */
    public static class VideoMetaData {
        public final long durationMs;
        public final int width;
        public final int height;

        public VideoMetaData(long durationMs, int width, int height) {
            this.durationMs = durationMs;
            this.width = width;
            this.height = height;
        }
    }

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoMetadataRetriever(String path) {
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            release();
            throw e;
        }
    }

    /**
     * The length of the video in milliseconds, 0 when unknown.
     */
    public int getDuration() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getWidth() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getHeight() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /**
     * True when the video is stored turned a quarter (90 or 270 degrees), so that its width and
     * height swap on screen.
     */
    public boolean isRotated() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) % 180 != 0;
    }

    /** The video's length and size, as an upload carries them. */
    public VideoMetaData getVideoMetaData() {
        return new VideoMetaData(getDuration(), getWidth(), getHeight());
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            YelpLog.remoteError("VideoMetadataRetriever", "release failed: " + e);
        }
    }

    private int readInt(int key) {
        String value = retriever.extractMetadata(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
