package com.dalrolio.android.ui.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

public final class MediaStoreUtil {

    /**
     * Each constant records which of photos and videos it covers.
     */
    public enum MediaType {
        PHOTO(true, false),
        VIDEO(false, true),
        PHOTO_AND_VIDEO(true, true);

        private final boolean mHasPhotos;
        private final boolean mHasVideos;

        private MediaType(boolean hasPhotos, boolean hasVideos) {
            mHasPhotos = hasPhotos;
            mHasVideos = hasVideos;
        }

        /** Whether this includes photos. */
        public boolean hasPhotos() {
            return mHasPhotos;
        }

        /** Whether this includes videos. */
        public boolean hasVideos() {
            return mHasVideos;
        }
    }

    /**
     * Get type of media represented by the given URI based on the mime type.
     *
     * @param resolver ContentResolver to query for media mime type.
     * @param mediaUri Uri representing the media of interest.
     * @return {@link MediaType#PHOTO} if an image type, {@link MediaType#VIDEO} if a
     *      video type, or {@code null} if the type is missing or neither of these.
     */
    public static MediaType resolveMediaType(ContentResolver resolver, Uri mediaUri) {
        String mimeType = resolver.getType(mediaUri);

        // getType returns null when the provider gives no type, so this check keeps the startsWith
        // calls from throwing.
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        // Only the "video/" and "image/" prefixes are matched, and the comparison is
        // case-sensitive. Any other type, such as "audio/" or "application/", falls through to
        // null. PHOTO_AND_VIDEO is never returned here.
        if (mimeType.startsWith("video/")) {
            return MediaType.VIDEO;
        } else if (mimeType.startsWith("image/")) {
            return MediaType.PHOTO;
        }

        return null;
    }
}
