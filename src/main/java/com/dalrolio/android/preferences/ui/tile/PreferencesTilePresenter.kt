/*
 * Passes tile clicks on to the shared CategoryStore. Each presenter holds the ViewModel for one
 * tile and listens for TileClicked events on the bus, applying only events whose id matches its
 * own tile's id.
 */
package com.dalrolio.android.preferences.ui.tile

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.preferencemodels.tile.ViewModel
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageState
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageView
import com.dalrolio.android.preferencestore.CategoryStore

class PreferencesTilePresenter : AutoMviPresenter<AddPrefPageState, AddPrefPageView>, KoinComponent {
    private val viewModel: ViewModel
    /**
     * Resolved lazily through Koin, so the store is first fetched on the first matching click.
     */
    private val store: Lazy<CategoryStore> = inject()

    constructor(eventBus: EventBusRx, viewModel: ViewModel) : super(eventBus) {
        this.viewModel = viewModel
    }

    @EventHandler(eventClass = AddPrefPageState.TileClicked::class)
    fun onTileClicked(event: AddPrefPageState.TileClicked) {
        if (viewModel.id == event.id) {
            store.value.change(event.id, event.selectedFractionalPreference)
        }
    }
}
