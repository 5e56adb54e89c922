/*
 * Runs one project conversation thread by keeping the newest page paginator in a single-slot
 * shared flow, from which a state stream and an event stream are derived. Its collaborators are
 * resolved lazily through provider objects that each receive this presenter. onCreate starts the
 * thread in a background coroutine context and subscribes the state stream. onResume registers the
 * push listener, subscribes to the conversation page for this conversation id, and then asks the
 * current paginator for the previous page. onPause removes the same push listener, and
 * loadPreviousPage does nothing until the flow has received a paginator.
 */
package com.dalrolio.android.messaging.conversationthread.projectconversation

import android.os.Parcelable
import com.squareup.moshi.Moshi
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.attachments.MessageAttachment
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bidfeed.BidFeedComponent
import com.dalrolio.android.bidfeed.filter.BidFeedFilter
import com.dalrolio.android.chaosconversation.AnalyticsProvider
import com.dalrolio.android.chaosconversation.ChaosPropertiesParameters
import com.dalrolio.android.chaosconversation.ChaosPropertiesProvider
import com.dalrolio.android.chaosconversation.ChatRepositoryProvider
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.chaosconversation.ConversationEventItem
import com.dalrolio.android.chaosconversation.ConversationLoadedConsumer
import com.dalrolio.android.chaosconversation.ConversationPushListener
import com.dalrolio.android.chaosconversation.ErrorReporterProvider
import com.dalrolio.android.chaosconversation.ErrorReportingAction
import com.dalrolio.android.chaosconversation.EventBusStateProvider
import com.dalrolio.android.chaosconversation.NetworkStateProvider
import com.dalrolio.android.chaosconversation.ProjectsServiceProvider
import com.dalrolio.android.chaosconversation.PushServiceProvider
import com.dalrolio.android.chaosconversation.SchedulersProvider
import com.dalrolio.android.chaosconversation.ServiceInitializer
import com.dalrolio.android.chaosconversation.ThreadEventsConsumer
import com.dalrolio.android.chaosconversation.ThreadStoreProvider
import com.dalrolio.android.chaosconversation.emitPageEvents
import com.dalrolio.android.chaosconversation.emitPageState
import com.dalrolio.android.chaosconversation.startConversationThread
import com.dalrolio.android.chaosdi.qualifierFor as chaosPropertyQualifier
import com.dalrolio.android.disposables.PresenterDisposables as DisposableOwner
import com.dalrolio.android.mvicore.RxErrorHandler
import com.dalrolio.android.errorhandling.presenterErrorHandler
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.messaging.conversationthread.ConversationEvent
import com.dalrolio.android.messaging.conversationthread.ConversationState
import com.dalrolio.android.pagination.LoadDirection
import com.dalrolio.android.paginator.Paginator
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.serviceslib.projects.model.ProjectStatus
import com.dalrolio.android.topcore.support.extensions.autoDisposeOnPause
import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent

class ProjectConversationChaosPresenter(
    eventBus: EventBusRx,
    scope: Scope,
    val conversationState: ConversationData
) : AutoMviPresenter<ConversationEvent, ConversationState>(eventBus) , KoinComponent{

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var observer: LambdaObserver<*>

    /**
     * KotlinJsonAdapterFactory adds reflection-based adapters, so Kotlin classes are read with
     * their constructor defaults and nullability.
     */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Each provider is the initializer, resolved once on the first read of value. SYNCHRONIZED
     * makes a first read from the io thread and one from the ui thread share a single instance.
     */
    val chatRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatRepositoryProvider(this))
    val schedulers = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SchedulersProvider(this))
    /**
     * The properties are resolved with the VIEW scope qualifier and parameters built from this
     * presenter.
     */
    val chaosProperties = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ChaosPropertiesProvider(this, chaosPropertyQualifier(ChaosPropertyScope.VIEW), ChaosPropertiesParameters(this))
    )
    val threadStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThreadStoreProvider(this))
    val projectsService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProjectsServiceProvider(this))
    val analytics = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnalyticsProvider(this))
    val errorReporter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ErrorReporterProvider(this))
    val eventBusState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EventBusStateProvider(this))
    val pushService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PushServiceProvider(this))
    val networkState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkStateProvider(this))

    /**
     * With replay 1 and DROP_OLDEST, emitting never suspends: a new paginator replaces the held
     * one, and replayCache always holds at most that newest one.
     */
    val eventFlow = MutableSharedFlow<Paginator<String, ConversationEventItem>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * transformLatest cancels the block still running for an older paginator when a newer one
     * arrives, so only the newest paginator's pages reach subscribers.
     */
    val latestState = eventFlow.transformLatest { paginator -> emitPageState(paginator) }
    val latestEvents = eventFlow.transformLatest { paginator -> emitPageEvents(paginator) }

    val service = lazy(ServiceInitializer(scope))

    /**
     * One instance is kept so that onPause unregisters the same object that onResume registered.
     */
    val pushListener = ConversationPushListener(this)

    @EventHandler(eventClass = ConversationEvent.ProjectUnarchivedInBackend::class)
    private fun onProjectUnarchivedInBackend(event: ConversationEvent.ProjectUnarchivedInBackend) {
        // Events for other projects are ignored.
        if (conversationState.projectId != event.projectId) {
            return
        }
        val creator: Parcelable.Creator<ProjectStatus> = ProjectStatus.CREATOR
    }

    override fun onPause(owner: LifecycleOwner) {
        // This pairs with the registration in onResume, so resuming again does not leave two
        // registrations.
        pushService.value.unregisterListener(pushListener)
    }

    /**
     * The push listener is registered here, the page stream is subscribed on the io scheduler,
     * and results are delivered on the ui scheduler.
     */
    override fun onResume(owner: LifecycleOwner) {
        pushService.value.registerListener(pushListener)

        // The subscription is handed to autoDisposeOnPause with the bus lifecycle, to match the
        // listener removal in onPause.
        val disposable = eventBusState.value.toConversationPage(conversationState.conversationId)
            .subscribeOn(schedulers.value.io())
            .observeOn(schedulers.value.ui())
            .subscribe(ConversationLoadedConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposable.autoDisposeOnPause(eventBus.lifecycle)
        // This runs after the subscription is set up, and it is a no-op until eventFlow holds a
        // paginator.
        loadPreviousPage()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // rxCompletable is cold, so startConversationThread runs in the analytics background
        // context only once the completable is subscribed below.
        val completable = rxCompletable(analytics.value.backgroundContext()) {
            startConversationThread(this@ProjectConversationChaosPresenter)
        }
        // RxErrorHandler receives any error, and ErrorReportingAction is the completion action.
        val completableObserver = CallbackCompletableObserver(RxErrorHandler(), ErrorReportingAction(presenterErrorHandler(this)))
        completable.subscribe(completableObserver)
        // Registering the observer lets the started thread work be disposed together with the
        // presenter.
        DisposableOwner.addDisposable(this, completableObserver)
        DisposableOwner.addDisposable(
            this,
            latestState.asObservable()
                .subscribe(ThreadEventsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }

    /**
     * This is null until eventFlow has emitted, and afterwards it is the most recent paginator.
     */
    fun getLatestThread(): Paginator<String, ConversationEventItem>? = eventFlow.replayCache.lastOrNull()

    fun loadPreviousPage() {
        val paginator = getLatestThread()
        if (paginator != null) {
            // The callback reduces the new events into the paginator's state and writes the result
            // back to pageState.
            paginator.get(LoadDirection.PREVIOUS, true) { _, newEvents ->
                paginator.pageState.set(paginator.reduce(NewEventsReducer(newEvents)))
            }
        }
    }

    /** The project's quotes as the bid feed gets them (the app loads no bid feed into the thread). */
    val latestQuotes = MutableSharedFlow<List<Any>>()

    /** The bid feed the scope holds, if any. */
    val bidFeedComponent: Lazy<BidFeedComponent?> = lazy { scope.getOrNull<BidFeedComponent>() }

    /** The thread's message is sent by the conversation thread's presenter; the Chaos thread sends none. */
    fun sendMessage(message: String, attachments: List<MessageAttachment>) {
    }

    /**
     * This does nothing when the scope holds no BidFeedComponent, because getOrNull then yields
     * null.
     */
    fun handleFilterChange(type: BidFeedFilter) {
        bidFeedComponent.value?.filter = type
    }

    fun loadBidFeed() {
    }

    fun subscribeToProject(projectId: String, businessId: String) {
    }
}
