/*
 * Carries MVI events and states between views and presenters on Rx subjects. post and postState
 * first pass through an optional interceptor. They then wrap each payload in an Envelope with a
 * timestamp, the payload's class and any metadata, and push it into a replaying subject. Event
 * subscribers receive envelopes with consecutive duplicates removed. State subscribers are gated
 * by the observed lifecycle, so states posted while it is inactive wait until it resumes.
 * observeLifecycle must be called before lifecycle is read. Every subscription made here is
 * cleared when that lifecycle is destroyed.
 */
package com.dalrolio.android.automvi.core.bus

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.clock.Clock
import com.dalrolio.android.clock.DefaultClock
import com.dalrolio.android.eventbus.BusInterceptor
import com.dalrolio.android.eventbus.Envelope
import com.dalrolio.android.eventbus.EventBus
import com.dalrolio.android.eventbus.EventConsumer
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.eventbus.StateConsumer
import hu.akarnokd.rxjava3.operators.FlowableTransformers
import com.dalrolio.android.events.MviEvent
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import com.dalrolio.android.metadata.MetadataProvider
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import com.dalrolio.android.states.MviState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

open class EventBusRx(
    val schedulerConfig: SchedulerConfig
) : DefaultLifecycleObserver, EventBus {
    /**
     * Set only by observeLifecycle; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycle: Lifecycle

    /**
     * An interceptor that filters the events and states through this [EventBusRx].
     */
    var interceptor: BusInterceptor? = null

    val clock: Clock = DefaultClock

    /**
     * Replays only the last event, and only if it was posted within the previous millisecond, so a
     * late subscriber rarely sees old events.
     */
    val eventSubject = ReplaySubject.createWithTime<Envelope<MviEvent>>(
        1,
        TimeUnit.MILLISECONDS,
        schedulerConfig.subscribeScheduler()
    )

    /**
     * Replays the last state posted within the previous second, so a subscriber that joins just
     * after a post still receives the current state.
     */
    val stateSubject = ReplaySubject.createWithTime<Envelope<MviState>>(
        1,
        TimeUnit.SECONDS,
        schedulerConfig.subscribeScheduler()
    )

    /**
     * Carries bare state payloads with no replay; it is the source for ofStateType.
     */
    val stateRelay = io.reactivex.rxjava3.subjects.PublishSubject.create<MviState>()

    /**
     * Emits whether the observed lifecycle is active; posted states are held back while it is not.
     */
    val lifecycleActive = io.reactivex.rxjava3.processors.BehaviorProcessor.create<Boolean>()

    /**
     * Holds the subscriptions from subscribeEvents and subscribeStates; onDestroy clears it.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Pass the activity/fragment lifecycle events into our system.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    override fun post(event: MviEvent) {
        val interceptor = interceptor
        // An interceptor that returns false drops the event before it is wrapped or emitted.
        if (interceptor != null && !interceptor.interceptEvent(this, event)) {
            return
        }
        val envelope = Envelope<MviEvent>(clock.currentTimeMillis(), event, event.javaClass)
        if (event is MetadataProvider) {
            envelope.attachMetadata(event.metadata())
        }
        eventSubject.onNext(envelope)
    }

    /**
     * Observes the events dispatched to the [EventBusRx].
     */
    fun subscribeEvents(consumer: (MviEvent) -> Unit): LambdaObserver<*> {
        // Envelopes equal by equals to the one just before are suppressed, so only consecutive
        // repeats are removed.
        val subscribe = ObservableDistinctUntilChanged(
            eventSubject
                .observeOn(schedulerConfig.observeScheduler()),
            Functions.identity(), io.reactivex.rxjava3.internal.functions.ObjectHelper.equalsPredicate()
        ).subscribe(EventConsumer(consumer), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        disposables.add(subscribe)

        return subscribe as LambdaObserver<*>
    }

    /** Posts [state] to the bus's states (the same as [postState]). */
    fun publish(state: MviState) = postState(state)

    /** Posts [event] to the bus's events (the same as [post]). */
    fun sendEvent(event: MviEvent) = post(event)

    /**
     * Posts a new state into the state streams of this [EventBusRx].
     */
    fun postState(state: MviState) {
        val interceptor = interceptor
        if (interceptor != null) {
            // With an interceptor set, this method emits nothing to the subjects itself.
            interceptor.interceptState(this, state)
        } else {
            val envelope = Envelope<MviState>(clock.currentTimeMillis(), state, state.javaClass)
            if (state is MetadataProvider) {
                envelope.attachMetadata(state.metadata())
            }
            // The enveloped state goes to the replay subject first, then the bare payload to the
            // relay; only the relay feeds ofStateType.
            stateSubject.onNext(envelope)
            stateRelay.onNext(envelope.payload)
        }
    }

    /**
     * Creates an observable that emits the posted states of a particular type.
     */
    fun ofStateType(clazz: Class<*>): ObservableMap<*, *> {
        // Keeps only states that are instances of clazz, including subtypes, then casts them; for
        // example, ofStateType(CommonViewState::class.java) passes only those states.
        return ObservableMap(ObservableFilter(stateRelay, Functions.isInstanceOf<MviState, Any>(clazz as Class<Any>)), Functions.castFunction<MviState, Any>(clazz))
    }

    /**
     * Observes the states posted to the [EventBusRx].
     */
    fun subscribeStates(consumer: (MviState) -> Unit): io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber<*> {
        val states = stateSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(schedulerConfig.subscribeScheduler())
            .observeOn(schedulerConfig.observeScheduler())
        val source = states
        // The valve starts open; after lifecycleActive emits false, states are held back until it
        // emits true, with 1024 as the valve's buffer size.
        val subscribe = (FlowableTransformers.valve<Envelope<MviState>>(lifecycleActive, true, 1024)
            .apply(source) as io.reactivex.rxjava3.core.Flowable<Envelope<MviState>>)
            .subscribe(StateConsumer(consumer), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        disposables.add(subscribe)

        return subscribe as io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber<*>
    }

    ////region Automatic lifecycle handling.
    override fun onResume(owner: LifecycleOwner) {
        // Opening on resume but closing only on stop means states still flow between onPause and
        // onStop.
        lifecycleActive.onNext(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleActive.onNext(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes every subscription but keeps the container usable for later ones.
        disposables.clear()
    }
    ////endregion
}
