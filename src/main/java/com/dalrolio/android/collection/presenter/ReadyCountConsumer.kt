/*
 * Counts READY deliveries in an IntRef shared by every observer from one observeComponentStates
 * call, and posts a Ready page state when the count equals the component list size.
 */
package com.dalrolio.android.collection.presenter

import com.dalrolio.android.appdata.ComponentStateProvider
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.componentstate.StatefulComponent
import com.dalrolio.android.states.CommonViewState as LoadingState
import com.dalrolio.android.pageloadstate.PageLoadStateUpdate
import kotlin.jvm.internal.Ref

class ReadyCountConsumer<T>(private val readyCount: Ref.IntRef, private val components: List<StatefulComponent>, private val presenter: CollectionsPresenter) : Consumer<ComponentStateProvider.State> {
    override fun accept(state: ComponentStateProvider.State) {
        // Report the page as ready once every component is ready
        if (++readyCount.element == components.size) {
            presenter.postStateChange(PageLoadStateUpdate(LoadingState.Ready))
        }
    }
}
