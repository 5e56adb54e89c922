package com.dalrolio.android.projectsworkspace.raq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.automvibento.BentoState.ContentAction
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.projectsworkspace.analytics.bunsen.EntryPoints
import com.dalrolio.android.raqcomponents.ServiceCategoriesComponent
import com.dalrolio.android.raqcontract.CategoriesLoaded
import com.dalrolio.android.raqcontract.OpenSearch
import com.dalrolio.android.raqcontract.SearchServices
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.ui.activities.search.SearchIntents
import com.dalrolio.android.ui.bento.LoadingPanelComponent
import com.dalrolio.android.ui.util.SuggestionType
import java.net.URLDecoder
import java.util.Locale

/**
 * The first step of a quote request from the projects list: the service to ask about. Its presenter
 * lists the service categories; a tapped one is searched near the device, and "search other services"
 * opens the search suggestions.
 */
class RaqSelectServiceFragment : AutoMviFragment<Any, Any>() {
    private lateinit var components: ComponentController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also { components = ComponentController(it) }

    // Opened from the entry point in the arguments, else from the projects list's empty state.
    override fun createPresenter(): Presenter<Any> =
        RaqSelectServicePresenter(
            autoMviCore.eventBus,
            arguments?.getSerializable("KEY_ENTRY_POINT") as? EntryPoints ?: EntryPoints.QUOTES_EMPTY_STATE,
            Locale.getDefault()
        )

    @StateHandler(stateClass = ContentAction::class)
    fun onContent(state: ContentAction) {
        components.clear()
        state.data.forEach { components.addComponent(it) }
    }

    /** The categories take the place of the loading footer. */
    @StateHandler(stateClass = CategoriesLoaded::class)
    fun onCategoriesLoaded(state: CategoriesLoaded) {
        val footer = (0 until components.componentCount()).firstOrNull { components.getComponent(it) is LoadingPanelComponent }
            ?: return
        components.removeComponentAt(footer)
        components.addComponent(footer, ServiceCategoriesComponent(autoMviCore.eventBus, state.categories))
    }

    @StateHandler(stateClass = SearchServices::class)
    fun onSearchServices(state: SearchServices) {
        val context = requireContext()
        startActivity(
            SearchIntents.createIntent(
                context, listOf(context.getString(R.string.current_location)), URLDecoder.decode(state.term, "UTF-8"), "",
                SuggestionType.SEARCH, IriSource.ProjectsTab
            )
        )
    }

    @StateHandler(stateClass = OpenSearch::class)
    fun onOpenSearch() {
        startActivity(SearchIntents.instance().searchSuggest(requireContext()))
    }

    companion object {
        /** The screen, with where the request began (the projects' widgets pass it under "KEY_ENTRY_POINT" too). */
        fun newInstance(entryPoint: EntryPoints) = RaqSelectServiceFragment().apply {
            arguments = Bundle().apply { putSerializable("KEY_ENTRY_POINT", entryPoint) }
        }
    }
}
