package com.dalrolio.android.globalmodals

import com.dalrolio.android.chaoscore.ShowModalState
import com.dalrolio.android.chaosdata.ChaosContextPayload
import com.dalrolio.android.chaosdata.ChaosMobileContext
import com.dalrolio.android.chaosrepository.ChaosScreenRepository
import com.dalrolio.android.featurelib.chaos.ui.screens.BaseModalLayout
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosLayout
import com.dalrolio.android.scopes.ScopeDelegate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The global modals of a screen: the modal views the API gives for the screen's placeholder
 * (fetched as the placeholder's Chaos screen), each shown once as a modal state.
 */
class ChaosGlobalModalsManager(private val repository: ChaosScreenRepository) {

    private val events = PublishSubject.create<Any>()
    private val disposables = CompositeDisposable()
    private val shown = HashSet<String>()

    /** The modal states to show, as the modals come. */
    val modalEvents: Observable<Any> get() = events

    fun initialize() {
        shown.clear()
    }

    /**
     * Fetches the modals of [placeholderId] (with the context [placeholderKey]); [offline] takes
     * the ones fetched before when there are.
     */
    fun refreshModals(offline: Boolean, placeholderKey: String?, scopeDelegate: ScopeDelegate, placeholderId: String) {
        val context = ChaosMobileContext(placeholderKey, ChaosContextPayload(GLOBAL_MODALS_CONTEXT, "{}"))
        disposables.add(
            repository.fetchScreen(placeholderId, context, !offline).subscribe({ configuration ->
                for (view in configuration.views) {
                    val layout = view.layout
                    if (layout is ChaosLayout.StandardModal && layout.modalSize == BaseModalLayout.ModalSize.MEDIUM &&
                        shown.add(view.id)
                    ) {
                        events.onNext(ShowModalState(placeholderId, view.id, configuration, layout.showCloseButton))
                    }
                }
            }, { /* A failed fetch shows no modal; the stream stays open for later refreshes. */ }),
        )
    }

    fun dispose() {
        disposables.clear()
    }

    private companion object {
        const val GLOBAL_MODALS_CONTEXT = "chaos.global-modals.v1"
    }
}
