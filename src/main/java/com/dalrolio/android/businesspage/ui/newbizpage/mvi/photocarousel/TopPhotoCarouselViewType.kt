package com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel

/**
 * Describes the type of view content to display at the top of a business page.
 */
enum class TopPhotoCarouselViewType {
    /** Shows shimmering cells while waiting for images to load. */
    CAROUSEL_SHIMMER,

    /** Shows the loaded images. */
    RECYCLER_VIEW
}
