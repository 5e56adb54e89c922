/*
 * Shows a section of review suggestions as a header, a grid of suggestion items and, optionally, a
 * footer. fetchData requests suggestions for the given source flow and turns the response into
 * ReviewSuggestion objects. It keeps the full list and the displayed leading slice in viewModel,
 * passes that slice to the inner list component as view-holder data, and pushes loading, ready or
 * error states to stateObservable. getCount hides the whole section unless the slice is non-empty
 * and no error was recorded. Item actions come back through the presenter callbacks, which log
 * metrics, call the repository or router, and shrink or grow the displayed slice.
 */
package com.dalrolio.android.bento.components.ynra

import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.ComponentStateProvider
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.android.bunsenevents.YnraClickEvent
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.componentlib.ComponentFactory
import com.dalrolio.android.components.ListComponent
import com.dalrolio.android.componentlib.SectionHeaderComponent
import com.dalrolio.android.componentlib.Styles
import com.dalrolio.android.componentstate.StatefulComponent
import com.dalrolio.android.datalayer.CacheInjector
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.dj0.n
import com.dalrolio.android.experiments.bunsen.IntParam
import com.dalrolio.android.location.NoLocationException
import com.dalrolio.android.mediaupload.PhotoUploadSourceManager
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.contributions.enums.QuestionBasedEntrypointAnswer
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.model.reviews.app.ActionType
import com.dalrolio.android.model.reviews.enums.ReviewSource
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.pablo.PabloSectionHeaderComponent
import com.dalrolio.android.serializable.ReviewSuggestion
import com.dalrolio.android.reviewsuggestions.YnraViewModel
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.ui.activities.nearby.NearbyComponent
import com.dalrolio.android.ynra.LegacyYnraViewHolder
import com.dalrolio.android.ynra.PabloYnraFooterViewHolder
import com.dalrolio.android.ynra.PabloYnraViewHolder
import com.dalrolio.android.ynra.QuestionBasedEntryHelper
import com.dalrolio.android.ynra.ReviewSuggestionHelper
import com.dalrolio.android.ynra.YnraFooterComponent
import com.dalrolio.android.ynra.YnraFooterViewHolder
import com.dalrolio.android.ynra.YnraListener
import com.dalrolio.android.ynra.YnraPresenter
import com.dalrolio.android.ynra.YnraRouter
import com.dalrolio.android.ynra.YnraViewHolder
import java.util.concurrent.TimeUnit
import kotlin.math.min

/*
 * Bento Component for sections that display a grid with review suggestions
 */
open class YnraComponent @JvmOverloads constructor(
    protected val dataRepository: DataRepository,
    private val metricsManager: MetricsManager,
    private val bunsen: Bunsen,
    private val router: YnraRouter,
    private val subscriptionManager: SubscriptionManager,
    private val cacheInjector: CacheInjector,
    private val viewModel: YnraViewModel,
    private val iriSource: IriSource,
    private val reviewSource: ReviewSource,
    private val localeSettings: LocaleSettings,
    private val listener: YnraListener?,
    style: YnraStyle,
    headerStyle: HeaderStyle,
    @StringRes titleId: Int,
    componentFactory: ComponentFactory,
    private val applicationSettings: ApplicationSettings,
    private val sourceManager: PhotoUploadSourceManager,
    private val mainClock: Clock,
    footerStyle: FooterStyle,
    private val sourceFlow: SourceFlow,
    private val questionBasedEntryHelper: QuestionBasedEntryHelper = QuestionBasedEntryHelper()
) : ComponentGroup(), StatefulComponent, YnraPresenter, NearbyComponent, YnraFooterViewHolder.Presenter {

    /**
     * Ensures the "suggestions viewed" metric is logged at most once per component instance; it is
     * set only once a request has finished.
     */
    private var componentSeen = false

    /**
     * fetchData ends every load with onComplete, so refresh installs a new instance before loading
     * again. getStateObservable returns whichever instance is current at the time of the call.
     */
    private var stateObservable: com.dalrolio.android.ak0.d<ComponentStateProvider.State> = com.dalrolio.android.ak0.d.K()
    /**
     * Read when each fetch trims the list, in loadMore and in the span lookup. The list
     * component's view holder class and column count are fixed in init, so a later change only
     * affects group sizes and header/footer span.
     */
    var ynraStyle: YnraStyle = style

    /**
     * The source string is sent with the suggestion request so the server knows which screen
     * asked.
     */
    enum class SourceFlow(val source: String) {
        HOMEPAGE("homepage"),
        WRITE_A_REVIEW("war_landing"),
        ME_TAB("me_tab"),
        POST_REVIEW("post_review"),
        UNKNOWN("unknown"),
    }

    /**
     * All three styles keep the defaults of one column and groups of three. Only LEGACY_DYNAMIC
     * takes its first group size from the SHOW_MORE_YNRA experiment parameter instead of
     * maxGroupSize.
     */
    enum class YnraStyle(
        val isDynamicGroupSize: Boolean,
        var viewHolderClass: java.lang.Class<out YnraViewHolder>,
        val columns: Int = 1,
        val maxGroupSize: Int = 3
    ) {
        LEGACY_DYNAMIC(
            isDynamicGroupSize = true,
            viewHolderClass = LegacyYnraViewHolder::class.java
        ),
        LEGACY(
            isDynamicGroupSize = false,
            viewHolderClass = LegacyYnraViewHolder::class.java
        ),
        PABLO_CARD(
            isDynamicGroupSize = false,
            viewHolderClass = PabloYnraViewHolder::class.java
        )
    }

    /**
     * Each constant builds the section header from the title resource; it is always added as the
     * group's first child, at position 0.
     */
    enum class HeaderStyle {
        LEGACY_BLACK {
            override fun createHeader(
                componentFactory: ComponentFactory,
                subscriptionManager: SubscriptionManager?,
                titleId: Int
            ): Component {
                return SectionHeaderComponent(titleId).apply {
                    this.setTitleTextAppearance(Styles.black_regular_interface)
                }
            }
        },
        LEGACY {
            override fun createHeader(
                componentFactory: ComponentFactory,
                subscriptionManager: SubscriptionManager?,
                titleId: Int
            ): Component {
                return SectionHeaderComponent(titleId)
            }
        },
        PABLO {
            override fun createHeader(
                componentFactory: ComponentFactory,
                subscriptionManager: SubscriptionManager?,
                titleId: Int
            ): Component {
                // The title is set by resource id, and the plain title text is explicitly left
                // null.
                val builder = PabloSectionHeaderComponent.Builder()
                builder.titleId = titleId
                builder.title = null
                return builder.build()
            }
        };

        abstract fun createHeader(
            componentFactory: ComponentFactory,
            subscriptionManager: SubscriptionManager?,
            titleId: Int
        ): Component
    }

    /**
     * Both footers are YnraFooterComponent with this component as presenter; the styles differ
     * only in the view holder class.
     */
    enum class FooterStyle {
        LEGACY {
            override fun createFooter(presenter: YnraFooterViewHolder.Presenter): Component {
                return YnraFooterComponent(presenter, YnraFooterViewHolder::class.java)
            }
        },
        PABLO {
            override fun createFooter(presenter: YnraFooterViewHolder.Presenter): Component {
                return YnraFooterComponent(presenter, PabloYnraFooterViewHolder::class.java)
            }
        };

        abstract fun createFooter(presenter: YnraFooterViewHolder.Presenter): Component
    }

    /**
     * Maps each suggestion to the exact Data object handed to the list, so onSuggestionRemoved can
     * remove that same object. Lookups rely on ReviewSuggestion's equality, and toDataItems
     * overwrites entries when the same suggestion is wrapped again.
     */
    private val baseYnraDataLookup: MutableMap<ReviewSuggestion, YnraViewHolder.Data> = HashMap()
    private val ynraListComponent: ListComponent<YnraPresenter, YnraViewHolder.Data>
    private var footerComponent: Component

    /**
     * The order of children matters: header first, then the list. Items therefore sit at positions
     * 1 through n, and a footer added later lands at n + 1, which is what getSpanSizeLookup
     * assumes.
     */
    init {
        ynraListComponent = YnraListComponent(
            this,
            ynraStyle.viewHolderClass,
            bunsen,
            iriSource,
            style,
            mainClock
        )
        ynraListComponent.setShouldShowDivider(false)
        this.ynraListComponent.notifyDataChanged()

        // The footer is built here but only added after a successful fetch that has mShowSeeMore
        // set.
        this.footerComponent = footerStyle.createFooter(this)

        val header: Component = headerStyle.createHeader(componentFactory, subscriptionManager, titleId)
        addComponent(header)
        addComponent(ynraListComponent)
    }

    /**
     * Returning 0 hides the header and footer as well, since they are children of this group.
     */
    override fun getCount(): Int {
        // Skip rendering if the suggestions are empty or failed to load
        if (viewModel.mDisplayedReviewSuggestions == null || viewModel.mDisplayedReviewSuggestions.isEmpty() ||
            viewModel.mErrorType !== ErrorType.NO_ERROR
        ) {
            return 0
        }
        return super.getCount()
    }

    override fun isPinned(): Boolean {
        return false
    }

    /**
     * Clears the repository's cached suggestions so the following fetch reaches for fresh data
     * rather than a stored result.
     */
    override fun refresh() {
        stateObservable = com.dalrolio.android.ak0.d.K()
        dataRepository.invalidateReviewSuggestions()
        fetchData()
    }

    /**
     * Clears the completion flag first, so onItemVisible cannot log the viewed metric for a load
     * that is still in flight.
     */
    override fun fetchData() {
        viewModel.mIsReviewSuggestionRequestComplete = false
        stateObservable.onNext(ComponentStateProvider.State.LOADING)
        subscriptionManager.subscribeSingle(
            dataRepository.getReviewSuggestions(sourceFlow.source),
            object : com.dalrolio.android.wj0.d<UserReviewSuggestionResponseV1>() {
                // looks up YNRAPrompt request and wraps them in YNRAPrompts for list item
                override fun onSuccess(response: UserReviewSuggestionResponseV1?) {
                    // A null response becomes an empty list and so follows the NO_RESULTS branch
                    // below.
                    val reviewSuggestions: List<ReviewSuggestion> = if (response == null) {
                        ArrayList()
                    } else {
                        // Photo ids missing from basicPhotoIdMap are dropped. A suggestion whose
                        // business is missing keeps a null businessInfo and a null business photo.
                        // An unknown actionType string falls back to REVIEW_STARS.
                        response.suggestions.map { suggestion ->
                            // Convert BasicPhotoIds to BasicPhotos
                            val photos = suggestion.photoIds.mapNotNull { photoId ->
                                response.basicPhotoIdMap[photoId]
                            }
                            val businessInfo = response.basicBusinessInfoIdMap[suggestion.businessId]
                            ReviewSuggestion(
                                suggestion.suggestionUuid,
                                businessInfo,
                                businessInfo?.let { response.basicPhotoIdMap[it.photoId] },
                                suggestion.motivationText,
                                suggestion.latestReviewRating,
                                photos,
                                suggestion.draftTimeUpdated,
                                ActionType.values().find { it.serviceString == suggestion.actionType }
                                    ?: ActionType.REVIEW_STARS
                            )
                        }
                    }

                    // An empty result is treated as an error state, so getCount returns 0 and the
                    // listener is told there is nothing to show.
                    if (reviewSuggestions.isEmpty()) {
                        viewModel.mErrorType = ErrorType.NO_RESULTS
                        stateObservable.onNext(ComponentStateProvider.State.ERROR)
                        listener?.onNoSuggestions()
                    } else {
                        viewModel.mReviewSuggestions = reviewSuggestions
                        // For example, with 10 suggestions and mShowSeeMore set, LEGACY shows
                        // min(3, 10) = 3, and LEGACY_DYNAMIC with the parameter at 5 shows 5.
                        // Without mShowSeeMore all 10 are shown. toMutableList copies the slice,
                        // so later add or remove calls on the displayed list leave
                        // mReviewSuggestions alone.
                        viewModel.mDisplayedReviewSuggestions = reviewSuggestions.subList(
                            0,
                            min(
                                if (viewModel.mShowSeeMore) {
                                    if (ynraStyle.isDynamicGroupSize) {
                                        bunsen.getIntParam(IntParam.SHOW_MORE_YNRA)
                                    } else {
                                        ynraStyle.maxGroupSize
                                    }
                                } else {
                                    reviewSuggestions.size
                                },
                                reviewSuggestions.size
                            )
                        ).toMutableList()
                        ynraListComponent.setData(toDataItems(viewModel.mDisplayedReviewSuggestions))

                        // Update footer component
                        if (!containsComponent(footerComponent) && viewModel.mShowSeeMore) {
                            addComponent(footerComponent)
                        }

                        viewModel.mErrorType = ErrorType.NO_ERROR
                        stateObservable.onNext(ComponentStateProvider.State.READY)
                    }
                    // Set on both success paths; onItemVisible waits for this flag before logging
                    // a view.
                    viewModel.mIsReviewSuggestionRequestComplete = true

                    // Notifies the whole group because getCount may have changed between 0 and
                    // non-zero.
                    this@YnraComponent.notifyDataChanged()

                    stateObservable.onComplete()
                }

                // Location failures and API failures get their own error types; any other
                // throwable becomes GENERIC_ERROR.
                override fun onError(e: Throwable) {
                    val errorType = when (e) {
                        is NoLocationException -> {
                            ErrorType.NO_LOCATION
                        }
                        is ApiException -> {
                            ErrorType.getTypeFromException(e)
                        }
                        else -> {
                            ErrorType.GENERIC_ERROR
                        }
                    }

                    // The displayed suggestions are left as they were, but a non-NO_ERROR type
                    // makes getCount return 0, hiding the section.
                    viewModel.mErrorType = errorType
                    viewModel.mIsReviewSuggestionRequestComplete = true

                    this@YnraComponent.notifyDataChanged()

                    stateObservable.onNext(ComponentStateProvider.State.ERROR)
                    stateObservable.onComplete()
                }
            }
        )
    }

    override fun getStateObservable(): n<
        ComponentStateProvider.State> {
        return stateObservable
    }

    /**
     * Wraps each suggestion with the locale settings and records the wrapper in
     * baseYnraDataLookup, keeping the order of the input.
     */
    private fun toDataItems(ynraPrompts: List<ReviewSuggestion>): List<YnraViewHolder.Data> {
        val dataItems: MutableList<YnraViewHolder.Data> = ArrayList(ynraPrompts.size)
        for (prompt in ynraPrompts) {
            val itemData = YnraViewHolder.Data(prompt, localeSettings)
            dataItems.add(itemData)
            baseYnraDataLookup[prompt] = itemData
        }
        return dataItems
    }

    /**
     * The upload source is set before routing so the photo flow is attributed to review
     * suggestions.
     */
    override fun onAddPhotoClicked(reviewSuggestionItem: ReviewSuggestion) {
        sourceManager.mPhotoUploadSource = PhotoUploadSource.REVIEW_SUGGESTIONS
        metricsManager.logWithParameter(EventIri.ReviewSuggestionAddPhoto, "business_id", reviewSuggestionItem.businessInfo?.id)
        router.showAddPhoto(reviewSuggestionItem.businessInfo?.id)
    }

    override fun onBusinessClicked(reviewSuggestionItem: ReviewSuggestion) {
        metricsManager.logWithParameter(EventIri.ReviewSuggestionViewBusiness, "business_id", reviewSuggestionItem.businessInfo?.id)
        router.showBusiness(reviewSuggestionItem.businessInfo?.id)
    }

    /**
     * Only asks the repository to remove the suggestion and logs the event; the list and viewModel
     * are not changed here. A null business id is passed through as is.
     */
    override fun onDismissSuggestion(reviewSuggestionItem: ReviewSuggestion) {
        subscriptionManager.subscribeCompletable(
            dataRepository.removeYnraSuggestion(reviewSuggestionItem.businessInfo?.id),
            SilentCompletionObserver()
        )
        metricsManager.logWithParameter(EventIri.ReviewSuggestionRemoved, "business_id", reviewSuggestionItem.businessInfo?.id)
    }

    /**
     * A suggestion without a uuid counts as already answered.
     */
    override fun isQuestionAnswered(uuid: String?): Boolean {
        return uuid == null || questionBasedEntryHelper.hasAnswer(uuid)
    }

    /**
     * Records the chosen rating on the suggestion itself and logs a click event with the time in
     * whole seconds; for example, 90,500 ms becomes 90, because toSeconds truncates. A null IRI
     * parameter is sent as an empty string.
     */
    override fun onRatingSelected(reviewSuggestionItem: ReviewSuggestion, rating: Int, answer: QuestionBasedEntrypointAnswer?) {
        reviewSuggestionItem.latestReviewRating = rating
        bunsen.logEvent(
            YnraClickEvent(
                reviewSuggestionItem.suggestionUuid,
                iriSource.getParameterValue() ?: "",
                TimeUnit.MILLISECONDS.toSeconds(mainClock.currentTimeMillis()),
                reviewSuggestionItem.actionType.serviceString
            )
        )

        // The business is placed in the cache before any routing, so the write-review screen can
        // read it from there.
        cacheInjector.injectBusiness(
            reviewSuggestionItem.businessInfo,
            reviewSuggestionItem.businessInfo?.id
        )
        // When businessInfo is null nothing is saved or routed beyond the logging and caching
        // above.
        reviewSuggestionItem.businessInfo?.let { businessInfo ->
            var uuidToUse = reviewSuggestionItem.suggestionUuid
            if (answer != null) {
                questionBasedEntryHelper.saveAnswer(businessInfo.id, answer)

                // Refresh only the suggestion with this component
                val suggestionIndex = viewModel.mDisplayedReviewSuggestions.indexOf(reviewSuggestionItem)
                if (suggestionIndex >= 0) {
                    ynraListComponent.notifyItemRangeChanged(suggestionIndex, 1)
                } else {
                    notifyDataChanged()
                }
            }
            router.showWriteReview(businessInfo.id, rating, uuidToUse, reviewSource, questionBasedEntryHelper.getEntryPoint(answer))
        }
    }

    /**
     * Keeps the displayed list a leading slice of the full list. For example, with 10 suggestions
     * and 3 shown, removing a shown one leaves 9 and 2. Then full[2], formerly the fourth item, is
     * appended, giving 9 and 3.
     */
    override fun onSuggestionRemoved(reviewSuggestionItem: ReviewSuggestion) {
        baseYnraDataLookup[reviewSuggestionItem]?.let { ynraListComponent.removeData(it) }

        viewModel.mReviewSuggestions.remove(reviewSuggestionItem)
        viewModel.mDisplayedReviewSuggestions.remove(reviewSuggestionItem)

        // If there are more suggestions than are displayed, insert the next suggestion only
        if (viewModel.mReviewSuggestions.size > viewModel.mDisplayedReviewSuggestions.size) {
            val nextItemIndex = viewModel.mDisplayedReviewSuggestions.size
            viewModel.mDisplayedReviewSuggestions.add(viewModel.mReviewSuggestions[nextItemIndex])

            ynraListComponent.appendData(toDataItems(listOf(viewModel.mReviewSuggestions[nextItemIndex])))
        }

        // When every suggestion is now shown, the whole group is notified, for example after
        // removing one of 3 shown out of 3.
        if (viewModel.mReviewSuggestions.size == viewModel.mDisplayedReviewSuggestions.size) {
            this@YnraComponent.notifyDataChanged()
        }
    }

    /**
     * Compares the sizes of the displayed slice and the full list.
     */
    override fun canLoadMore(): Boolean {
        return viewModel.mDisplayedReviewSuggestions.size < viewModel.mReviewSuggestions.size
    }

    /**
     * Grows the slice by up to maxGroupSize and rebuilds all items. With 10 suggestions and 3
     * shown, the steps go 3 + min(3, 7) = 6, then 9, then 9 + min(3, 1) = 10.
     */
    override fun loadMore() {
        val displayedSuggestionsSize: Int = viewModel.mDisplayedReviewSuggestions.size
        val remainingSuggestionsSize: Int = viewModel.mReviewSuggestions.size - viewModel.mDisplayedReviewSuggestions.size
        viewModel.mDisplayedReviewSuggestions = viewModel.mReviewSuggestions.subList(
            0,
            displayedSuggestionsSize + min(ynraStyle.maxGroupSize, remainingSuggestionsSize)
        ).toMutableList()
        ynraListComponent.setData(toDataItems(viewModel.mDisplayedReviewSuggestions))

        metricsManager.log(EventIri.ReviewSuggestionLoadedMore)
    }

    /**
     * Header at position 0 and footer at displayed size + 1 take all columns, and every item takes
     * one. With the default single column every span is 1.
     */
    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup? {
        // The header and the footer span all columns
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 || position == viewModel.mDisplayedReviewSuggestions.size + 1) {
                    ynraStyle.columns
                } else {
                    1
                }
            }
        }
    }

    /**
     * The view metric fires on the first visible item after a completed request, and only once.
     */
    override fun onItemVisible(position: Int) {
        super.onItemVisible(position)

        if (!componentSeen && viewModel.mIsReviewSuggestionRequestComplete) {
            metricsManager.log(ViewIri.ReviewSuggestionsViewed)
            componentSeen = true
        }
    }

    /**
     * Reports the lowest priority among nearby components.
     */
    override fun getNearbyComponentPriority(): NearbyComponent.NearbyComponentPriority {
        return NearbyComponent.NearbyComponentPriority.LOW
    }

    /**
     * A list component whose column count comes from the style. It logs an impression through
     * ReviewSuggestionHelper each time an item becomes visible.
     */
    class YnraListComponent<ViewHolder>(
        presenter: YnraPresenter,
        listItemViewHolder: java.lang.Class<out ComponentViewHolder<YnraPresenter, ViewHolder>>,
        bunsen: Bunsen,
        private val source: IriSource,
        style: YnraStyle,
        clock: Clock
    ) : ListComponent<YnraPresenter, ViewHolder>(presenter, listItemViewHolder, style.columns) {
        private val reviewSuggestionHelper: ReviewSuggestionHelper

        init {
            this.reviewSuggestionHelper = ReviewSuggestionHelper(bunsen, clock)
        }

        override fun onListItemVisible(position: Int) {
            // Positions with no item yield null and log nothing.
            val reviewSuggestionItem = getItem(position) as YnraViewHolder.Data?
            reviewSuggestionItem?.let {
                reviewSuggestionHelper.logImpression(it.reviewSuggestion, source)
            }
        }
    }
}
