package com.dalrolio.android.bento.components.carousel

/** How large a carousel's items are drawn. */
enum class GenericCarouselItemSize {
    SMALL,
    LARGE
}

/** How a carousel item's photos are laid out. */
enum class GenericCarouselImageFormat {
    LARGE_ONE_PHOTO,
    THREE_PHOTOS
}
