package com.dalrolio.android.carouselitems

import com.dalrolio.android.carousel.CarouselItem

/** The items a carousel shows, in order. */
class CarouselItems(val items: List<CarouselItem>) {
    val size: Int get() = items.size
}
