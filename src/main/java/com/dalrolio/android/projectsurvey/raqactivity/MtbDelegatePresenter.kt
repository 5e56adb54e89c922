/*
 * Reads launch arguments from the saved state into the shared MessageTheBusinessDelegate, works
 * out the category aliases and source from whichever URL argument is present, and then either
 * posts a state that messages the business directly or requests QOC questions. The presenter and
 * the delegate share state: loadArguments fills params, and emitMessageBusinessState and
 * initiateQoc later read those same fields to build their launch states, so loadArguments must run
 * first. Request-id analytics events are published while loading, and event handlers answer UI
 * events by posting states.
 */
package com.dalrolio.android.projectsurvey.raqactivity

import android.net.Uri
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.graphqlinputs.PrefilledQuestionInput
import com.dalrolio.android.graphqlinputs.PrefilledQuestionSetInput
import com.dalrolio.android.invisibiz.InvisibizTracker
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.messaginganalytics.BizPageRequestIdEvent
import com.dalrolio.android.messaginganalytics.SearchRequestIdEvent
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.mtbdelegate.ErrorHandler
import com.dalrolio.android.mtbdelegate.MessageTheBusinessDelegate
import com.dalrolio.android.prefilledquestions.PrefilledQuestionGroup
import com.dalrolio.android.prefilledquestions.SkipModeDomainModel
import com.dalrolio.android.projectsurvey.qoc.MessagingUseCase
import com.dalrolio.android.qoclaunch.QocLaunchParams
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.shared.type.SkipMode
import com.dalrolio.android.subscriptions.SubscriptionHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * A presenter object to control the flow of message the business deep links. This will determine if
 * the option to send a message is for a services business that needs to go through QOC or if it is
 * for a biz owner to send the business owner an email.
 *
 * The param [params] is the existing [MessageTheBusinessDelegate], whose fields the presenter fills
 * and reads.
 */
class MtbDelegatePresenter(
    eventBusRx: EventBusRx,
    val params: MessageTheBusinessDelegate,
) : AutoMviPresenter<MtbDelegateEvent, MtbDelegateState>(eventBusRx), KoinComponent {

    /**
     * Writes into params rather than into presenter fields, so every later reader of the delegate
     * sees these values.
     */
    override fun loadArguments(arguments: LifecycleOwner) {
        params.apply {
            val stateArgs = savedStateHandle

            // Each plain get yields null when its key is absent; only is_originating falls back to
            // a default, which is false.
            this.businessId = stateArgs.get<String>("business_id")
            mtbSource = stateArgs.get<MessageTheBusinessSource>("mtb_source")
            searchRequestId = stateArgs.get<String>("search_request_id")
            bizPageRequestId = stateArgs.get<String>("biz_page_request_id")
            bannerTitle = stateArgs.get<String>("banner_title")
            city = stateArgs.get<String>("city")
            state = stateArgs.get<String>("state")
            country = stateArgs.get<String>("country")
            accuracy = stateArgs.get<String>("accuracy")
            latitude = stateArgs.get<String>("latitude")
            longitude = stateArgs.get<String>("longitude")
            zipCode = stateArgs.get<String>("zipCode")
            isOriginating = stateArgs.get<Boolean>("is_originating") ?: false
            thirdPartyUserData = stateArgs.get<String>("third_party_user")
            categoryAliases = stateArgs.get<String>("category_aliases")
            jobAliases = stateArgs.get<ArrayList<String>>("job_aliases")

            // When button_url is present, deep_link_uri is never read. The aliases chosen here
            // replace the category_aliases argument read above, except for CONSUMER_HOME_WIDGET,
            // which reads that same argument again.
            if (stateArgs.contains("button_url")) {
                val buttonUrl = stateArgs.get<Uri>("button_url")
                // Which query parameter is used depends on the mtbSource read above. For example,
                // a HISTORY source with a button URL ending in ?cflt=plumbing gives "plumbing". A
                // null button Uri gives null aliases.
                categoryAliases = when (mtbSource) {
                    MessageTheBusinessSource.YELP_TEXT_MESSAGE,
                    MessageTheBusinessSource.YELP_TEXT_MESSAGE_REENGAGEMENT,
                    MessageTheBusinessSource.YELP_TEXT_MESSAGE_BIZ -> buttonUrl?.getQueryParameter("category_aliases")
                    MessageTheBusinessSource.HISTORY,
                    MessageTheBusinessSource.MESSAGE_INBOX,
                    -> buttonUrl?.getQueryParameter("cflt")
                    MessageTheBusinessSource.CONSUMER_HOME_WIDGET -> stateArgs.get<String>("category_aliases")
                    else -> buttonUrl?.getQueryParameter("find_desc")
                }
            } else if (stateArgs.contains("deep_link_uri")) {
                val deepLinkUri = stateArgs.get<Uri>("deep_link_uri")
                // The source is replaced outright, not merged with the mtb_source argument. Only
                // an exact path match selects RETARGETING_PUSH; any other path uses the
                // entry_point parameter through fromString.
                mtbSource = if (deepLinkUri?.path == "/message_the_business_omakase") {
                    MessageTheBusinessSource.RETARGETING_PUSH
                } else {
                    MessageTheBusinessSource.fromString(deepLinkUri?.getQueryParameter("entry_point"))
                }
                val categoryAlias = deepLinkUri?.getQueryParameter("category_alias")
                // The singular category_alias wins over the plural form. For example,
                // ?category_alias=a&category_aliases=b,c gives "a".
                categoryAliases = if (deepLinkUri != null && categoryAlias != null) {
                    categoryAlias
                } else {
                    deepLinkUri?.getQueryParameter("category_aliases")
                }
                // The city is overwritten even when the URI has no city parameter, so a city
                // argument read above becomes null in that case.
                city = deepLinkUri?.getQueryParameter("city")
                // Job aliases are replaced only when the parameter exists; for example,
                // "roofing,gutters" becomes a two-element list.
                deepLinkUri?.getQueryParameter("job_aliases")?.let {
                    jobAliases = it.split(",")
                }
            }
            // These are read after both URL branches, so they apply whichever branch ran.
            prefilledQuestions =
                stateArgs.get<ArrayList<PrefilledQuestionGroup>>("explicit_prefilled_questions")
            messagingUseCase =
                stateArgs.get<MessagingUseCase>("messaging_use_case")
            // lowercase category aliases
            categoryAliases = categoryAliases?.lowercase(Locale.getDefault())

            // Ties the search request id to this job request id. orEmpty only satisfies the type,
            // since the value was non-null at the check.
            if (searchRequestId != null) {
                analyticsBus.value.publish(SearchRequestIdEvent(jobRequestId, searchRequestId.orEmpty()))
            }

            if (bizPageRequestId != null) {
                analyticsBus.value.publish(BizPageRequestIdEvent(jobRequestId, bizPageRequestId.orEmpty()))
            }

            // Only MESSAGE_BUSINESS skips the questions request; any other use case, including a
            // null one, fetches QOC questions.
            if (messagingUseCase == MessagingUseCase.MESSAGE_BUSINESS) {
                emitMessageBusinessState()
            } else {
                // Comma-separated aliases become a list, so "plumbing,hvac" gives two entries and
                // null aliases give an empty list. A null prefilledQuestions list is passed
                // through as null.
                val questionsSingle = messagingService.value.getQocQuestions(
                    mtbSource.toString(),
                    businessId,
                    categoryAliases?.split(",") ?: emptyList(),
                    jobRequestId,
                    jobAliases,
                    prefilledQuestions?.map {
                        // Each prefilled question group becomes one input set that keeps the
                        // group's banner and converts each of its questions.
                        PrefilledQuestionSetInput(
                            it.questions.map { question ->
                                PrefilledQuestionInput(
                                    question.text,
                                    question.tags,
                                    when (question.skipMode) {
                                        // The domain skip mode maps one-to-one onto the GraphQL
                                        // enum. Because the when is exhaustive, adding a domain
                                        // value requires a new branch here.
                                        SkipModeDomainModel.ALWAYS -> SkipMode.ALWAYS
                                        SkipModeDomainModel.NEVER -> SkipMode.NEVER
                                        SkipModeDomainModel.ONCE -> SkipMode.ONCE
                                        SkipModeDomainModel.UNKNOWN__ -> SkipMode.UNKNOWN__
                                    },
                                )
                            },
                            it.banner,
                        )
                    },
                ).n(scheduler.value.defaultScheduler())
                // The observer sends a successful result to SuccessHandler and an error to
                // ErrorHandler, and both are given this presenter.
                val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
                    SuccessHandler(
                        this@MtbDelegatePresenter
                    ),
                    ErrorHandler(
                        this@MtbDelegatePresenter
                    )
                )
                questionsSingle.a(observer)

                // The observer itself, not the Single, is registered with the presenter, so the
                // registration refers to this one subscription.
                SubscriptionHelper.addTo(this@MtbDelegatePresenter, observer)
            }
        }
    }

    /**
     * Builds the direct-message launch state only from params, so it reflects whatever
     * loadArguments stored. The email flag is read from the feature flags each time this is
     * called.
     */
    fun emitMessageBusinessState() {
        postState(
            MtbDelegateState.LaunchMessageBusiness(
                params.businessId,
                params.mtbSource,
                params.categoryAliases,
                params.searchRequestId,
                params.bizPageRequestId,
                params.accuracy,
                params.latitude,
                params.longitude,
                params.formattedLocation(),
                params.zipCode,
                params.bannerTitle,
                params.isOriginating,
                params.thirdPartyUserData,
                experimentManager.value.isEnabled("BIZ_OWNER_MESSAGE_EMAIL"),
            ),
        )
    }

    /**
     * Starts QOC with the parameters currently held by [params].
     */
    @EventHandler(eventClass = MtbDelegateEvent.InitiateQoc::class)
    fun initiateQoc(event: MtbDelegateEvent.InitiateQoc) {
        // Arguments are positional and must match the QocLaunchParams constructor. The order here
        // differs from LaunchMessageBusiness: the email flag comes before thirdPartyUserData, and
        // jobRequestId and prefilledAnswers are added.
        postState(
            MtbDelegateState.LaunchQoc(
                QocLaunchParams(
                    params.businessId,
                    params.searchRequestId,
                    params.bizPageRequestId,
                    params.bannerTitle,
                    params.mtbSource,
                    params.accuracy,
                    params.latitude,
                    params.longitude,
                    params.formattedLocation(),
                    params.isOriginating,
                    experimentManager.value.isEnabled("BIZ_OWNER_MESSAGE_EMAIL"),
                    params.thirdPartyUserData,
                    params.jobRequestId,
                    params.prefilledAnswers,
                ),
            ),

        )
    }

    /**
     * Logs the event and notifies the tracker before posting any state. It then posts
     * InvisibizSuccessContinue before Finish, so the continue state comes ahead of the finish
     * state.
     */
    @EventHandler(eventClass = MtbDelegateEvent.InvisibizSuccessDialogLoggedInClicked::class)
    fun invisibizSuccessDialogLoggedInClicked(event: MtbDelegateEvent.InvisibizSuccessDialogLoggedInClicked) {
        iriLogger.value.log(EventIri.MessagingInvisibizSuccessContinue)
        tracker.value.onContinueClicked()
        postState(MtbDelegateState.InvisibizSuccessContinue(event.mtbSource))
        postState(MtbDelegateState.Finish)
    }

    /**
     * These dependencies are injected lazily: each is resolved from Koin on its first .value
     * access, inside loadArguments or a handler, and is not resolved when the presenter is
     * constructed.
     */
    val analyticsBus: Lazy<EventPublisher> = inject()
    val messagingService: Lazy<MessagingRepository> = inject()
    val scheduler: Lazy<SchedulerProvider> = inject()
    val experimentManager: Lazy<FeatureFlags> = inject()
    val iriLogger: Lazy<AnalyticsTracker> = inject()
    val tracker: Lazy<InvisibizTracker> = inject()
}
