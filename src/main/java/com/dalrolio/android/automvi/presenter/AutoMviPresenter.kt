package com.dalrolio.android.automvi.presenter

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.annotations.RegisterHandlersAction
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.config.AutoMvi
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.events.MviEvent
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import com.dalrolio.android.presentation.DispatchCompleteAction
import com.dalrolio.android.presentation.DispatchErrorConsumer
import com.dalrolio.android.presentation.DispatchEventAction
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.CommonViewState
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateChange
import androidx.lifecycle.LifecycleOwner

/**
 * Base presenter of the MVI triad. When created it registers its [EventHandler] methods and subscribes
 * to the view events posted to the [EventBusRx], dispatching each event to its matching handler.
 * States are posted back to the bus with [postState].
 */
abstract class AutoMviPresenter<Event : MviEvent, State : MviState>(
    val eventBus: EventBusRx,
) : Presenter<Event> {

    /**
     * Handler lookup used by the annotation dispatching.
     *
     * It uses a [LinkedHashMap] to preserve insertion order.
     */
    final override val stateHandlers = LinkedHashMap<Any, Any>()

    /**
     * Handler lookup used by the annotation dispatching.
     *
     * It uses a [LinkedHashMap] to preserve insertion order.
     */
    final override val eventHandlers = LinkedHashMap<Any, Any>()

    /**
     * A disposable bag of subscriptions to clear once the presenter is done.
     */
    final override val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Posts a state to the bus.
     */
    fun postState(state: State) {
        eventBus.postState(state = state)
    }

    /**
     * Posts a state change to the bus.
     */
    fun postStateChange(state: StateChange) {
        eventBus.postState(state = state)
    }

    /**
     * Posts a view state to the bus (the same as [postState]).
     */
    fun presentViewState(state: State) {
        postState(state)
    }

    /**
     * Posts a loading state (show or hide the loading indicator) to the bus.
     */
    fun presentLoadingState(state: CommonViewState) {
        eventBus.postState(state = state)
    }

    /**
     * Keeps [disposable] in the presenter's bag, disposed with the presenter.
     */
    fun autoDispose(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        addDisposable(disposable)
    }

    /** The same as [autoDispose]: disposed when the presenter is destroyed. */
    fun subscribeTillDestroy(disposable: io.reactivex.rxjava3.disposables.Disposable) = autoDispose(disposable)

    /** Keeps this subscription in [bag]'s disposables, disposed with that presenter. */
    fun io.reactivex.rxjava3.disposables.Disposable.addTo(bag: AutoMviPresenter<*, *>) {
        bag.addDisposable(this)
    }

    /**
     * Registers the annotated handlers and forwards the view events of the bus to them.
     */
    init {
        // Handlers are registered before the bus is subscribed, so the first event finds them.
        addDisposable(
            CompletableFromAction(RegisterHandlersAction(this, this))
                .subscribe()
        )

        // The subscription is owned by the bus and disposed when its lifecycle is destroyed.
        eventBus.subscribeEvents { viewEvent ->
            handleViewEvent(viewEvent)
        }
    }

    /**
     * Dispatches a view event to its annotated handler; when async dispatch is enabled in the config,
     * the dispatch runs on the configured scheduler.
     *
     * @param event View event
     */
    final override fun handleViewEvent(event: Any) {
        val config = AutoMvi.config
        // The config is read on every event, so switching asyncDispatch affects later events only.
        if (config.asyncDispatch) {
            val dispatch = CompletableFromAction(DispatchEventAction(this, event)).subscribeOn(config.dispatchScheduler)
            val observer = CallbackCompletableObserver(DispatchErrorConsumer(), DispatchCompleteAction)
            dispatch.subscribe(observer)
            // Tracked in the presenter's bag so pending dispatches can be cleared with it.
            addDisposable(observer)
        } else {
            // Synchronous dispatch runs on the bus's observe scheduler.
            dispatchAnnotation(this, event)
        }
    }

    final override fun getHandledClass(annotation: Any): Class<*> = (annotation as EventHandler).eventClass.java

    final override val annotationType: Class<EventHandler>
        get() = EventHandler::class.java

    /**
     * Register the LifeCycleObserver for the presenter and the eventbus
     */
    override fun observeLifecycle(lifecycle: Lifecycle) = bindLifecycle(lifecycle)

    /**
     * Follows [lifecycle] (the same as [observeLifecycle], through which it is called); a presenter
     * binds the presenters it holds here too, through their [observeLifecycle].
     */
    open fun bindLifecycle(lifecycle: Lifecycle) {
        eventBus.observeLifecycle(lifecycle)
        // observeLifecycle on the bus must run first, since it sets the lateinit lifecycle read
        // here.
        eventBus.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /** Posts a state to the bus (the same as [postState]). */
    fun publish(state: State) = postState(state)

    /** Runs once the view is created: where a presenter posts its first states. */
    open fun onInitialize(state: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        onInitialize(owner)
    }

    /** Posts a state to the bus (the same as [postState]). */
    fun emitState(state: State) = postState(state)

    /** Posts a state to the bus (the same as [postState]). */
    fun renderState(state: State) = postState(state)

    /** Posts [event] to the bus, for the presenters sharing it. */
    fun postEvent(event: MviEvent) = eventBus.post(event)
}
