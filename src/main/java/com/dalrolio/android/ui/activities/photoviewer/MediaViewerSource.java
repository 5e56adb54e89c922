package com.dalrolio.android.ui.activities.photoviewer;

/**
 * Where the media viewer was opened from: the business page's top photo carousel or a popular
 * dish's details.
 */
public enum MediaViewerSource {
    SOURCE_TOP_PHOTO_CAROUSEL,
    SOURCE_POPULAR_DISHES_DETAILS
}
