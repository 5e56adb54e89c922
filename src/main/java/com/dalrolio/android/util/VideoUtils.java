package com.dalrolio.android.util;

import android.media.MediaMetadataRetriever;

/** What the app reads of a video file. */
public final class VideoUtils {

    private VideoUtils() {
    }

    /** The video's length in milliseconds; 0 when the file can't be read. */
    public static int getDurationMillis(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // nothing held
            }
        }
    }
}
