package com.dalrolio.android.brandscreen.ui.components.multilocationmap

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.brand.OpenDirectionsViewEvent
import com.dalrolio.android.brandscreen.ui.components.ChaosBrandScreenComponentType
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosrepository.ChaosComponentReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The brand's business locations; picking one asks for directions to it (an [OpenDirectionsViewEvent]
 * on the screen's bus, which the brand screen's sub-presenter opens).
 */
class MultiLocationMapViewModel(
    componentId: String,
    val model: ChaosMultiLocationMapV1,
    private val eventBus: EventBusRx,
) : ChaosComponentViewModel(componentId, ChaosBrandScreenComponentType.MULTI_LOCATION_MAP_V1.value, null, null) {

    fun onLocationPicked(location: Location) {
        eventBus.post(OpenDirectionsViewEvent(OpenDirectionsViewEvent.LocationSelected(location)))
    }

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = MultiLocationMapViewHolder::class.java
}

/** Shows a directions button per location (the map itself is drawn by no renderer in this build). */
class MultiLocationMapViewHolder : ComponentViewHolder<MultiLocationMapViewModel, MultiLocationMapViewModel>() {
    private lateinit var locations: LinearLayout

    override fun createView(parent: ViewGroup): View {
        locations = LinearLayout(parent.context)
        locations.orientation = LinearLayout.VERTICAL
        locations.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return locations
    }

    override fun bind(presenter: MultiLocationMapViewModel, data: MultiLocationMapViewModel) {
        locations.removeAllViews()
        for (location in data.model.locations) {
            locations.addView(Button(locations.context).apply {
                setText(R.string.brand_screen_directions)
                setOnClickListener { presenter.onLocationPicked(location) }
            })
        }
    }
}

/** Reads the brand screen's multi-location map components. */
class MultiLocationMapReader(
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
) : ChaosComponentReader {
    override val componentType: String = ChaosBrandScreenComponentType.MULTI_LOCATION_MAP_V1.value

    override fun read(
        componentId: String,
        value: String,
        actionMapper: (List<ChaosAction>) -> () -> Unit,
        eventBus: EventBusRx,
    ): ChaosComponentViewModel =
        MultiLocationMapViewModel(componentId, moshi.adapter(ChaosMultiLocationMapV1::class.java).fromJson(value)!!, eventBus)
}
