package com.dalrolio.android.ui.activities.collections;

import com.dalrolio.android.model.network.Photo;

/** What a collection's lists tell their screen about the photos they show. */
public final class CollectionMediaCallbacks {

    private CollectionMediaCallbacks() {
    }

    /** Told when a photo, or "all media" of a business, is tapped. */
    public interface MediaListener {
        void onPhotoClicked(Photo photo);

        void onViewAllMediaClicked(String businessId);
    }
}
