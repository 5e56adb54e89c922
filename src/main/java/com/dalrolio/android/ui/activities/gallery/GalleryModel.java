package com.dalrolio.android.ui.activities.gallery;

/** What the gallery contract's presenter lists: the gallery's media. */
public class GalleryModel {

    /** A media of the gallery. */
    public static class GalleryItem {
    }
}
