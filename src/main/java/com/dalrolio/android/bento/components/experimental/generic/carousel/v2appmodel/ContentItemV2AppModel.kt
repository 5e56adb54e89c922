package com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel

/** An item of a carousel as the app shows it; a placeholder while the carousel loads. */
sealed class ContentItemV2AppModel {
    object Loading : ContentItemV2AppModel()
}
