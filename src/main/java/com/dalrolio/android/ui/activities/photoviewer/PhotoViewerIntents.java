package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.webrequests.BusinessPhotoRequest;
import com.dalrolio.android.serializable.Photo;

import java.util.ArrayList;

/**
 * Intents of the photo viewer for one photo of a business known by ids only (a collection's
 * photos): the viewer loads the business's photos and opens on the photo of the id.
 */
public final class PhotoViewerIntents {
    /** The first page of the business's photos, as many as the viewer asks for at a time. */
    private static final int PAGE_SIZE = 42;

    private PhotoViewerIntents() {
    }

    /**
     * The viewer on the photo {@code photoId} of the business {@code businessId}. {@code loadMore}
     * is kept for the callers; the viewer always pages through the business's other photos.
     */
    public static Intent createIntent(Context context, String businessId, String photoId, boolean loadMore) {
        Intent intent = PhotoViewer.createPhotoViewerIntent(context, null,
                new BusinessPhotoRequest(businessId, 0, PAGE_SIZE), new ArrayList<Photo>(), 0);
        intent.putExtra(PhotoViewer.EXTRA_PHOTO_ID, photoId);
        return intent;
    }
}
