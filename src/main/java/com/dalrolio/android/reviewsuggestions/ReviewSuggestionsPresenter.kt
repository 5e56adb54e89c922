package com.dalrolio.android.reviewsuggestions

import android.os.Bundle
import androidx.navigation.NavController
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraComponent
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraComponentFactory
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.mvp.BasePresenter
import com.dalrolio.android.reviewrepository.ReviewRepository
import com.dalrolio.android.reviewsuggestionsdata.SearchParams
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.ui.BusinessContributionComponent
import com.dalrolio.android.ui.bento.ErrorPanelComponent
import com.dalrolio.android.ui.bento.LoadingPanelComponent
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.ynra.ReviewSuggestionHelper

/**
 * The review suggestions screen's behaviour: it asks the server for the businesses the user is
 * asked to review (`user/review_suggestions/v1`, with the flow's review source) and shows them, in
 * the suggestions component when the flow searches by itself, otherwise in the contribution
 * component; the loading panel shows meanwhile, and a failure shows the error panel, whose retry
 * asks again.
 */
class ReviewSuggestionsPresenter(
    private val view: ReviewSuggestionsView,
    searchParams: SearchParams,
    val subscriptionManager: SubscriptionManager,
    val activityLauncher: ActivityLauncher,
    val resourceProvider: ResourceProvider,
    val navController: NavController?
) : BasePresenter, ErrorPanelListener {

    /** What the screen shows and searches for. */
    class ViewState(params: SearchParams) {
        var searchText: String? = null
        var location: String? = null
        var searchLaunchMethod: String? = null
        var iriName: String? = null
        var autoSearchEnabled = false
        var screenState = 0
        val enablePabloM1Redesign = params.enablePabloM1Redesign
        val hireProjectId = params.hireProjectId
        var locationTopCollarItems: List<String>? = null

        /** The review source the flow's contributions carry. */
        val businessContributionConfig: String = params.autoSearchSource ?: DEFAULT_SOURCE
    }

    /** The suggestions search runs by itself when the flow was opened from a review source. */
    class AutoSearchSettings(private val autoSearchSource: String?) {
        fun isEnabled(): Boolean = autoSearchSource != null
    }

    /** Makes the screen's panels. */
    class ComponentFactory {
        fun createErrorPanel(style: ErrorPanelComponent.PanelStyle) = RetryErrorPanel(style)
    }

    /** The error panel, whose retry goes to [retryListener]. */
    class RetryErrorPanel(style: ErrorPanelComponent.PanelStyle) : ErrorPanelComponent(style) {
        var retryListener: ErrorPanelListener? = null
            set(value) {
                field = value
                setListener(value)
            }
    }

    val viewState = ViewState(searchParams)
    var isNewInstance = false
    val autoSearchSettings = AutoSearchSettings(searchParams.autoSearchSource)
    val componentFactory = ComponentFactory()
    val ynraComponentFactory = YnraComponentFactory()
    val localeSettings: LocaleSettings = AppData.instance().localeSettings
    val contributionRepository = ReviewRepository()

    lateinit var loadingPanelComponent: LoadingPanelComponent
    lateinit var errorPanelComponent: ErrorPanelComponent
    var ynraComponent: YnraComponent? = null
    lateinit var businessContributionComponent: BusinessContributionComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        isNewInstance = false
    }

    /** Shows the loading panel and asks the server for the suggestions of the flow's source. */
    fun fetchSuggestions() {
        view.removeComponent(errorPanelComponent)
        view.handleComponentAction(loadingPanelComponent)
        val source = ynraComponent?.sourceConfig?.source ?: viewState.businessContributionConfig
        subscriptionManager.subscribeSingle(
            contributionRepository.getReviewSuggestions(source),
            { error ->
                view.removeComponent(loadingPanelComponent)
                errorPanelComponent.setErrorType(ErrorType.getTypeFromException(error))
                view.handleComponentAction(errorPanelComponent)
            },
            { response ->
                view.removeComponent(loadingPanelComponent)
                val businesses = ReviewSuggestionHelper.businesses(response)
                val ynra = ynraComponent
                if (ynra != null) {
                    ynra.setSuggestions(businesses)
                    view.handleComponentAction(ynra)
                } else {
                    contributionPresenter().setBusinesses(businesses)
                    view.handleComponentAction(businessContributionComponent)
                }
            }
        )
    }

    /** Clears the suggestions shown, before the next search. */
    fun resetSuggestions() {
        ynraComponent?.let {
            it.setSuggestions(emptyList())
            view.removeComponent(it)
        }
        contributionPresenter().setBusinesses(emptyList())
        view.removeComponent(businessContributionComponent)
    }

    override fun onRetry() = fetchSuggestions()

    private fun contributionPresenter(): ReviewSuggestionsContributionPresenter =
        businessContributionComponent.presenter

    companion object {
        private const val DEFAULT_SOURCE = "add_review"
    }
}
