package com.dalrolio.android.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.HashSet;
import java.util.Set;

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

    /** Where the media of the type stand in the device's media store. */
    private static Uri contentUri(MediaType type) {
        return type.hasVideos() && !type.hasPhotos() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /** A loader of the device's media of the type, the newest first. */
    public static Loader<Cursor> getCursor(Context context, MediaType type) {
        return new CursorLoader(context, getContentUri(type), null, getSelection(type), null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    /** A loader of the device's media of the type in the bucket (folder) of the id, the newest first. */
    public static Loader<Cursor> getCursor(Context context, MediaType type, String bucketId) {
        String selection = getSelection(type);
        return new CursorLoader(context, getContentUri(type), null, MediaStore.Images.Media.BUCKET_ID + " = ?"
                + (selection == null ? "" : " AND (" + selection + ")"),
                new String[] {bucketId}, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    /** A loader of the buckets (folders) holding media of the type: each bucket's id and name once. */
    public static Loader<Cursor> getBucketCursor(Context context, MediaType type) {
        final String[] columns = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        return new CursorLoader(context, getContentUri(type), columns, getSelection(type), null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME) {
            @Override
            public Cursor loadInBackground() {
                Cursor media = super.loadInBackground();
                MatrixCursor buckets = new MatrixCursor(columns);
                if (media != null) {
                    Set<String> seen = new HashSet<>();
                    int id = media.getColumnIndexOrThrow(columns[0]);
                    int name = media.getColumnIndexOrThrow(columns[1]);
                    while (media.moveToNext()) {
                        if (seen.add(media.getString(id))) {
                            buckets.addRow(new Object[] {media.getString(id), media.getString(name)});
                        }
                    }
                    media.close();
                }
                return buckets;
            }
        };
    }

    /** What the gallery reads of each media to find the ones to suggest: its id and where it was taken. */
    public static final String[] DEFAULT_PROJECTION = {MediaStore.MediaColumns._ID,
            MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE};

    /** Where the media of the type stand: photos and videos together in the media store's files. */
    public static Uri getContentUri(MediaType type) {
        return type == MediaType.PHOTO_AND_VIDEO ? MediaStore.Files.getContentUri("external") : contentUri(type);
    }

    /** The columns the gallery shows media by: the id, and the kind where photos and videos stand together. */
    public static String[] getProjection(MediaType type) {
        return type == MediaType.PHOTO_AND_VIDEO
                ? new String[] {MediaStore.MediaColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE}
                : new String[] {MediaStore.MediaColumns._ID};
    }

    /** Of the media store's files, the photos and videos; null (all) for the other types. */
    public static String getSelection(MediaType type) {
        return type == MediaType.PHOTO_AND_VIDEO
                ? MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : null;
    }

    /** {@link #resolveMediaType} by the gallery's name. */
    public static MediaType getMediaType(Uri mediaUri, ContentResolver resolver) {
        return resolveMediaType(resolver, mediaUri);
    }
}
