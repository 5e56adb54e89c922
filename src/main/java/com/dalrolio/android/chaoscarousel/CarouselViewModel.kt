package com.dalrolio.android.chaoscarousel

import android.content.res.Resources
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosmodels.ChaosContainerJson
import com.dalrolio.android.chaosmodels.ChaosStackContent
import com.dalrolio.android.chaosstyle.ChaosLayoutStyle
import com.dalrolio.android.chaosstyle.ChaosViewStyle
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.featurelib.chaos.ui.components.carousel.CarouselPresenter
import com.dalrolio.android.featurelib.chaos.ui.components.carousel.ChaosCarouselComponentViewHolder
import com.dalrolio.android.featurelib.chaos.ui.components.carousel.PageIndicator
import com.squareup.moshi.Moshi

/** What a carousel's list is given: its [pages], side by side. */
class CarouselContent(val pages: ChaosStackContent) : ComponentGroup() {
    init {
        addComponent(pages)
    }
}

/** The gap between a carousel's pages (px) and its page indicator. */
class CarouselConfig(val dividerSize: Int, val indicator: PageIndicator)

class CarouselStyle(val config: CarouselConfig, val viewStyle: ChaosViewStyle, val layoutStyle: ChaosLayoutStyle)

/** Told of the lists a carousel lays its pages out in, as it is bound. */
fun interface CarouselLayoutListener {
    fun onLayout(recyclerViews: List<RecyclerView>)
}

/**
 * A carousel: the components it names as pages in a horizontal list; a paginated one snaps to a
 * page and shows a dot per page. Its list's scroll position and height are kept while it is off
 * screen.
 */
class CarouselViewModel(
    componentId: String,
    private val pages: ChaosStackContent,
    val paginated: Boolean,
    val style: CarouselStyle,
    onView: (() -> Unit)?,
    val layoutListener: CarouselLayoutListener? = null,
) : ChaosComponentViewModel(componentId, ChaosComponentType.CAROUSEL_V1.value, null, onView) {

    /** Made as the carousel is first bound, when the screen's components are all made. */
    val content: CarouselContent by lazy { CarouselContent(pages.childComponents) }

    var scrollState: Parcelable? = null
    var height: Int? = null

    override fun getPresenter(position: Int): Any = CarouselPresenter

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        if (paginated) ChaosCarouselComponentViewHolder.Paginated::class.java else ChaosCarouselComponentViewHolder.Plain::class.java

    companion object {
        /**
         * The carousel of [value]: the ids of its `components` (its pages), `paginated` (the
         * default) or not, `showIndicator` (a paginated carousel's dots, the default), `dividerSize`
         * (dp between pages), `margin`, `padding`, `backgroundColor` (a colour token), its `onView`
         * actions.
         */
        fun read(
            componentId: String,
            value: String,
            moshi: Moshi,
            actionMapper: (List<ChaosAction>) -> () -> Unit,
            components: Map<String, ChaosComponentViewModel>,
        ): CarouselViewModel {
            val density = Resources.getSystem().displayMetrics.density
            val json = ChaosContainerJson(value, moshi, actionMapper)
            val paginated = json.json.optBoolean("paginated", true)
            val indicator = if (paginated) PageIndicator.Shown(json.json.optBoolean("showIndicator", true)) else PageIndicator.Hidden
            return CarouselViewModel(
                componentId,
                ChaosStackContent(json.ids("components"), components),
                paginated,
                CarouselStyle(
                    CarouselConfig(((json.dp("dividerSize") ?: 0) * density).toInt(), indicator),
                    ChaosViewStyle(json.margin("margin")),
                    ChaosLayoutStyle(json.color("backgroundColor"), json.margin("padding")),
                ),
                json.actions("onView"),
            )
        }
    }
}
