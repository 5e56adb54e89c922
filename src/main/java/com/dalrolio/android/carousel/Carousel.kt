package com.dalrolio.android.carousel

import android.view.View
import com.dalrolio.android.bento.components.carousel.GenericCarouselImageFormat
import com.dalrolio.android.bento.components.carousel.GenericCarouselItemSize
import com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel.ContentItemV2AppModel
import com.dalrolio.android.homepage.HomeView
import com.dalrolio.android.model.search.network.v1.GenericCarouselNetworkModel
import com.dalrolio.android.utils.ActivityLauncher

/** A carousel's header: its title, or a placeholder while the carousel loads. */
class CarouselHeaderViewModel(val title: String, val isLoading: Boolean = false)

/** One item of a carousel as it is drawn. */
class CarouselItem(
    val contentType: GenericCarouselNetworkModel.ItemContentType,
    val content: ContentItemV2AppModel,
    val size: GenericCarouselItemSize,
    val imageFormat: GenericCarouselImageFormat
) {
    val isLoading: Boolean get() = content is ContentItemV2AppModel.Loading
}

/** Turns a carousel's content into the items it draws. */
class CarouselV2Mapper {
    fun map(
        contentType: GenericCarouselNetworkModel.ItemContentType,
        items: List<ContentItemV2AppModel>,
        size: GenericCarouselItemSize,
        imageFormat: GenericCarouselImageFormat
    ): List<CarouselItem> = items.map { CarouselItem(contentType, it, size, imageFormat) }
}

/** Opens what a carousel's items lead to. */
class CarouselRouter(val activityLauncher: ActivityLauncher)

/** Told of the carousel items the user sees. */
class CarouselListener {
    var itemsSeen = 0
        private set

    fun onItemVisible(position: Int) {
        itemsSeen++
    }
}

/** The home's floating button: it opens the search suggestions. */
class FloatingActionButtonClickListener(private val view: HomeView, private val requestCode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.openSearchSuggest()
    }
}
