/*
 * Drives a messaging screen. On create, it copies launch values from saved state into the shared
 * bizParams and lowercases the category alias. It then logs request-id links, fetches categories,
 * and emits either ShowQoc with the categories or, on error, ShowDefault. Handlers annotated with
 * @Event react to view events: one pushes the outcome of creating unclaimed project bidders into
 * the relay, and another waits on that relay before emitting start states. The relay is the state
 * these two handlers share. Dependencies come from Koin lazily, with no locking on first access.
 */
package com.dalrolio.android.messaging.mtbdelegate

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.FeatureHelper
import com.dalrolio.android.appdata.LoginStatus
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizparams.MtbBizParams
import com.dalrolio.android.eventbus.EventBus
import com.dalrolio.android.featureflags.MtbFeatureFlags
import com.dalrolio.android.featureprovider.FeatureProvider
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.mtbdata.MtbRepository
import com.dalrolio.android.mtbenabled.MtbEnabledChecker
import com.dalrolio.android.mtblogging.BizPageRequestIdLog
import com.dalrolio.android.mtblogging.SearchRequestIdLog
import com.dalrolio.android.events.EventHandler as Event
import com.dalrolio.android.photosuggestions.PhotoSuggestionsApi
import com.dalrolio.android.projectbidders.ProjectBiddersFailure
import com.dalrolio.android.projectbidders.ProjectBiddersRepository
import com.dalrolio.android.projectbidders.ProjectBiddersResult
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.settings.UserSettings
import com.dalrolio.android.util.ListUtils
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import java.util.UUID

/**
 * This presenter handles the Mtb state and shows the matching views.
 * It loads its parameters from the saved state when it is created.
 */
class MtbDelegatePresenter(
    eventBusRx: EventBusRx,
    val bizParams: MtbBizParams,
) : AutoMviPresenter<MtbDelegateEvent, MtbDelegateState>(
    eventBusRx
),
    KoinComponent {
    val eventBus by inject<PhotoSuggestionsApi>(mode = LazyThreadSafetyMode.NONE)
    val featureHelper = FeatureHelper(eventBus)
    val featureFlags by inject<MtbFeatureFlags>(mode = LazyThreadSafetyMode.NONE)
    val repository by inject<MtbRepository>(mode = LazyThreadSafetyMode.NONE)
    val projectRepository by inject<ProjectBiddersRepository>(mode = LazyThreadSafetyMode.NONE)
    val schedulers by inject<SchedulerProvider>(mode = LazyThreadSafetyMode.NONE)
    val userSettings by inject<UserSettings>(mode = LazyThreadSafetyMode.NONE)
    val iriLogger by inject<EventBus>(mode = LazyThreadSafetyMode.NONE)
    val featureProvider by inject<FeatureProvider>(mode = LazyThreadSafetyMode.NONE)
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a result pushed before the
     * dialog click still reaches the take(1) subscription later. It starts empty, so a subscriber
     * waits until the first result or failure arrives.
     */
    val relay: BehaviorSubject<ProjectBiddersResult> = BehaviorSubject.create()
    val mtbEnabledChecker by inject<MtbEnabledChecker>(mode = LazyThreadSafetyMode.NONE)

    val loginStatus by inject<LoginStatus>(mode = LazyThreadSafetyMode.NONE)
    
    @Event(
        eventClass = MtbDelegateEvent.CreateUnclaimedProjectBidders::class
    )
    public fun createUnclaimedProjectBidders(
        event: MtbDelegateEvent.CreateUnclaimedProjectBidders,
    ) {
        // With the flag off, nothing is pushed to the relay. The click handler checks the same
        // flag and skips the relay in that case.
        if (featureFlags.isEnabled()) {
            val projectId = event.projectId
            // A null projectId or a disabled checker skips the repository call and pushes a
            // failure at once, so anything waiting on the relay still receives a value.
            if (projectId != null && mtbEnabledChecker.isEnabled()) {
                // The error callback turns any Throwable into a ProjectBiddersFailure passed with
                // onNext. The relay therefore never receives onError and stays usable for later
                // subscribers.
                autoDispose(
                    projectRepository
                        .createUnclaimedProjectBidders(projectId, bizParams.categoryAliases)
                        .subscribe(
                            { result ->
                                relay.onNext(result)
                            },
                            { _: Throwable ->
                                relay.onNext(ProjectBiddersFailure())
                            }
                        )
                )
            } else {
                relay.onNext(ProjectBiddersFailure())
            }
        }
    }

    @Event(eventClass = MtbDelegateEvent.InvisibizSuccessDialogLoggedInClicked::class)
    public fun invisibizSuccessDialogLoggedInClicked(event: MtbDelegateEvent.InvisibizSuccessDialogLoggedInClicked) {
        // The analytics event is posted before any branching, so it is recorded once per click
        // whatever the flag or login state.
        iriLogger.post(EventIri.MessagingInvisibizSuccessContinue)
        if (featureFlags.isEnabled()) {
            // Loading shows while waiting. take(1) ends after the first relay value, result or
            // failure, and then emits start states. If the relay already holds a value, this
            // happens immediately.
            emitState(MtbDelegateState.Loading)
            autoDispose(relay.take(1).subscribe { emitStartState() })
        } else {
            emitStartState()
        }
    }

    /**
     * States are emitted in a fixed order: first LoggedInStart or LoggedOutStart depending on
     * login, then StartComplete, so observers see the variant before completion.
     */
    fun emitStartState() {
        if (loginStatus.isLoggedIn()) {
            emitState(MtbDelegateState.LoggedInStart)
        } else {
            emitState(MtbDelegateState.LoggedOutStart)
        }
        emitState(MtbDelegateState.StartComplete)
    }

    /**
     * The first with block rebuilds bizParams, and the second uses those values. The order matters
     * because the fetch must see categoryAliases only after it has been replaced and lowercased.
     */
    override fun onCreate(owner: LifecycleOwner) {
        with(bizParams) {
            // Each value is cast with as to a nullable type, so a stored null gives null, while a
            // value of another type throws ClassCastException.
            businessId = savedState.get("business_id") as String?
            mtbSource = savedState.get("mtb_source") as MessageTheBusinessSource?
            searchRequestId = savedState.get("search_request_id") as String?
            bizPageRequestId = savedState.get("biz_page_request_id") as String?
            bannerTitle = savedState.get("banner_title") as String?
            city = savedState.get("city") as String?
            state = savedState.get("state") as String?
            country = savedState.get("country") as String?
            accuracy = savedState.get("accuracy") as String?
            latitude = savedState.get("latitude") as String?
            longitude = savedState.get("longitude") as String?
            zipCode = savedState.get("zipCode") as String?
            isOriginating = savedState.get("is_originating") as Boolean? ?: false
            thirdPartyUser = savedState.get("third_party_user") as String?
            categoryAliases = savedState.get("category_aliases") as String?
            if (savedState.values.containsKey("button_url")) {
                // A button_url takes precedence over deep_link_uri and overwrites the
                // categoryAliases read just above. Sources not listed in the when below read
                // find_desc. For example, CP_MODULE with a URL ending ?cflt=Plumbers sets the
                // alias to Plumbers, which later becomes plumbers.
                val uri = Uri.parse(savedState.get("button_url") as String?)
                // the category alias is read from the Uri parameter that matches the MtbSource
                categoryAliases = when (mtbSource) {
                    MessageTheBusinessSource.RECOMMENDATIONS,
                    MessageTheBusinessSource.SOLE_CHANNEL -> uri.getQueryParameter("category_aliases")
                    MessageTheBusinessSource.CP_PAGE,
                    MessageTheBusinessSource.CP_MODULE -> uri.getQueryParameter("cflt")
                    // For this source the parsed Uri is ignored, and the alias stored in saved
                    // state is kept.
                    MessageTheBusinessSource.DEFERRED_DEEPLINK -> savedState.get("category_aliases") as String?
                    else -> uri.getQueryParameter("find_desc")
                }
            } else if (savedState.values.containsKey("deep_link_uri")) {
                // The stored value is cast to Uri rather than parsed from a String. The city from
                // the link overwrites the saved city and becomes null when the parameter is
                // absent.
                val uri = savedState.get("deep_link_uri") as Uri?
                categoryAliases = uri?.getQueryParameter("category_alias")
                city = uri?.getQueryParameter("city")
            }
            // This runs after every branch and uses the device default locale, so HomeCleaning
            // becomes homecleaning; a null alias stays null.
            categoryAliases = categoryAliases?.lowercase(Locale.getDefault())
        }

        with(bizParams) {
        // One random id is made per onCreate and is passed both to the request-id logs and to the
        // category request, so all of them share one value.
        val request_id = UUID.randomUUID().toString()
            val category_aliases = categoryAliases
            val search_request_id = searchRequestId
            val biz_page_request_id: String? = bizPageRequestId
            // Each link is logged only when its id is present. Both may be logged, each against
            // the same request_id.
            if (search_request_id != null) {
                eventBus.log(SearchRequestIdLog(request_id, search_request_id))
            }
            if (biz_page_request_id != null) {
                eventBus.log(BizPageRequestIdLog(request_id, biz_page_request_id))
            }

            // A non-empty alias with featureHelper enabled fetches categories for that single
            // alias. Otherwise the top-categories call is used. In both branches an error falls
            // back to emitDefaultState.
            if (!category_aliases.isNullOrEmpty() && featureHelper.isEnabled()) {
                disposables.add(
                    repository.getCategoriesByAliases(mtbSource.toString(), businessId, ListUtils.singletonList(category_aliases), request_id)
                        .subscribeOn(schedulers.io())
                        .subscribe(
                            { mtbTopCategories ->
                                emitState(MtbDelegateState.ShowQoc(businessId,
                                    mtbSource,
                                    mtbTopCategories,
                                    category_aliases,
                                    search_request_id,
                                    biz_page_request_id,
                                    accuracy,
                                    latitude,
                                    longitude,
                                    location(),
                                    zipCode,
                                    bannerTitle,
                                    isOriginating,
                                    thirdPartyUser,
                                    userSettings.getSetting("BIZ_OWNER_MESSAGE_EMAIL")
                                ))
                            },
                            { _ ->
                                emitDefaultState()
                            }
                        )
                )
            } else {
                // Because subscribeOn sits below doOnSubscribe, the Loading emission runs when
                // subscription reaches it on the io scheduler. observeOn routes the result
                // callbacks to main. categoryAliases is passed through as is, even when null or
                // empty.
                disposables.add(
                    repository.getTopCategories(mtbSource.toString(), null, businessId, categoryAliases, request_id)
                        .doOnSubscribe { emitState(MtbDelegateState.Loading) }
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .subscribe(
                            { mtbTopCategories ->
                                emitState(MtbDelegateState.ShowQoc(businessId,
                                    mtbSource,
                                    mtbTopCategories,
                                    category_aliases,
                                    search_request_id,
                                    biz_page_request_id,
                                    accuracy,
                                    latitude,
                                    longitude,
                                    location(),
                                    zipCode,
                                    bannerTitle,
                                    isOriginating,
                                    thirdPartyUser,
                                    userSettings.getSetting("BIZ_OWNER_MESSAGE_EMAIL")
                                ))
                            },
                            { _ ->
                                emitDefaultState()
                            }
                        )
                )
            }
        }
    }

    /**
     * This is the fallback after a failed fetch. It carries the same launch values as ShowQoc but
     * no category list, reads categoryAliases from bizParams as onCreate left it, and reads
     * location() and the email setting at each call.
     */
    fun emitDefaultState() {
        with(bizParams) {
            emitState(
                MtbDelegateState.ShowDefault(businessId,
                    mtbSource,
                    categoryAliases,
                    searchRequestId,
                    bizPageRequestId,
                    accuracy,
                    latitude,
                    longitude,
                    location(),
                    zipCode,
                    bannerTitle,
                    isOriginating,
                    thirdPartyUser,
                    userSettings.getSetting("BIZ_OWNER_MESSAGE_EMAIL")
                )
            )
        }
    }

    /**
     * This builds ShowQoc with a null category list from the current bizParams. It reads
     * location() and the email setting again at each call.
     */
    fun emitQocState() {
        with(bizParams) {
            emitState(
                MtbDelegateState.ShowQoc(businessId,
                    mtbSource,
                    null,
                    categoryAliases,
                    searchRequestId,
                    bizPageRequestId,
                    accuracy,
                    latitude,
                    longitude,
                    location(),
                    zipCode,
                    bannerTitle,
                    isOriginating,
                    thirdPartyUser,
                    userSettings.getSetting("BIZ_OWNER_MESSAGE_EMAIL")
                )
            )
        }
    }

    @Event(
        eventClass = MtbDelegateEvent.InitiateQoc::class
    )
    /**
     * This emits ShowQoc straight from bizParams with no repository call, and it does not read the
     * event's contents.
     */
    public fun initiateQoc(
        event: MtbDelegateEvent.InitiateQoc
    ) {
        emitQocState()
    }

}
