package com.dalrolio.android.network;

/**
 * The report of a photo or video.
 */
public final class MediaFlagRequest {

    private MediaFlagRequest() {
    }

    /**
     * Why the media is reported.
     */
    public enum MediaReportReason {
        INAPPROPRIATE,
        MISCATEGORIZED,
        NOT_HELPFUL
    }
}
