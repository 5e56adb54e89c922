/*
 * Shows the recognitions list for the encrypted id that the hosting activity puts in the fragment
 * arguments under recognitionsEncId. onCreate copies that argument into a field before calling the
 * superclass, and createPresenter reads the field again when it builds the presenter. The
 * StateHandler annotations match each handler method to one RecognitionsListState subclass. For
 * example, the ShowLoadingSpinner state posted on a fetch is routed to showLoadingSpinner.
 */
package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.automvi.presenter.AutoMviPresenter as MviPresenter
import com.dalrolio.android.states.StateHandler

/**
 * Fragment showing a list of recognitions.
 */
class RecognitionsListFragment : AutoMviFragment<
    com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListEvent,
    com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListState,
    >() {
    /**
     * Stays unset when the argument is missing. Any later read then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recognitionsEncId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing id finishes the host activity, but this onCreate still runs to the end with
        // the field left unset.
        if (arguments?.getString("recognitionsEncId") == null) activity?.finish()
        arguments?.getString("recognitionsEncId")?.also { recognitionsEncId = it }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = super.onCreateView(inflater, container, savedInstanceState)

    @StateHandler(stateClass = com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListState.HideLoadingSpinner::class)
    private fun hideLoadingSpinner() {
    }

    @StateHandler(stateClass = com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListState.ShowLoadingSpinner::class)
    private fun showLoadingSpinner() {
    }

    /**
     * Public, unlike the two spinner handlers. It is selected for OpenReviewList by its
     * annotation, not by its name.
     */
    @StateHandler(stateClass = RecognitionsListState.OpenReviewList::class)
    fun onOpenReviewList() {
    }

    override fun createPresenter(): MviPresenter<
        com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListEvent,
        com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist.RecognitionsListState,
        > {
        // Reading the id fails fast when it was never set.
        recognitionsEncId
        // The id is not passed on; the presenter receives only the fragment's event bus.
        return RecognitionsListPresenter(eventBus = eventBus)
    }
}
