/*
 * Shows a group of child components and replaces all of them each time the view model's data
 * observable emits a new list. At construction it subscribes once, if an observable exists, using
 * the schedulers from the view model's dependencies. The resulting subscription is handed to the
 * group's disposables. An error callback clears the rows instead of leaving the last list on
 * screen.
 */
package com.dalrolio.android.featurelib.chaos.ui.components.foreachdatasetrow

import com.dalrolio.android.chaosdataset.ChaosDataset
import com.dalrolio.android.chaosviewmodel.ChaosForEachDatasetRowVM
import com.dalrolio.android.component.Component
import com.dalrolio.android.componentgroup.DisposableComponentGroup
import org.koin.core.component.KoinComponent

class ChaosForEachDatasetRowComponent(
    private val viewModel: ChaosForEachDatasetRowVM
) : DisposableComponentGroup(), KoinComponent {

    enum class State {
        LOADING,
        LOADED,
        ERROR,
        EMPTY,
    }

    private val dataset by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ChaosDataset>(ChaosDataset::class, null, null)
    }
    private var rows = listOf<Component>()

    init {
        val dataObservable = viewModel.dataObservable
        // With no observable, nothing is subscribed and the group stays empty, because updateRows
        // is never called.
        if (dataObservable != null) {
            val disposable = dataObservable
                .E(viewModel.dependencies.schedulers.subscribeScheduler())
                .x(viewModel.dependencies.schedulers.observeScheduler())
                .B(
                    { data -> updateRows(data) },
                    { updateRows(emptyList()) }
                )

            disposables.c(disposable)
        }

        val state = State.LOADING
    }

    /**
     * The stored list must always be exactly what was last added, since the removal loop relies on
     * it. For example, updating from three rows to two removes all three and then adds the two. An
     * empty list just clears the group, and listeners are notified once after the swap.
     */
    fun updateRows(rows: List<Component>) {
        // Remove previous components.
        this.rows.forEach { removeComponent(it) }
        // Add the new rows as components.
        this.rows = rows
        addComponents(rows)
        notifyChanged()
    }

}
