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
import com.dalrolio.android.eventbus.ValveTransformer
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.hj1.l
import com.dalrolio.android.metadata.MetadataProvider
import com.dalrolio.android.mj1.d0
import com.dalrolio.android.mj1.k
import com.dalrolio.android.mj1.r
import com.dalrolio.android.states.MviState
import com.dalrolio.android.x5.c
import com.dalrolio.android.x5.j
import com.dalrolio.android.yj1.d
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

open class EventBusRx(
    val schedulerConfig: SchedulerConfig
) : c, EventBus {
    lateinit var lifecycle: Lifecycle

    /**
     * An interceptor that filters the events and states through this [EventBusRx].
     */
    var interceptor: BusInterceptor? = null

    val clock: Clock = DefaultClock

    /**
     * Events are timestamped in milliseconds on the subscribe scheduler, while states use seconds.
     */
    val eventSubject = d.x<Envelope<MviEvent>>(
        TimeUnit.MILLISECONDS,
        schedulerConfig.subscribeScheduler()
    )

    val stateSubject = d.x<Envelope<MviState>>(
        TimeUnit.SECONDS,
        schedulerConfig.subscribeScheduler()
    )

    val stateRelay = com.dalrolio.android.yj1.c<MviState>()

    /**
     * Emits whether the observed lifecycle is active; posted states are held back while it is not.
     */
    val lifecycleActive = com.dalrolio.android.wj1.c<Boolean>()

    val disposables = com.dalrolio.android.bj1.a()

    /**
     * Pass the activity/fragment lifecycle events into our system.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        // Registers this bus as an observer, so the callbacks below toggle lifecycleActive and
        // clear subscriptions on destroy.
        lifecycle.a(this)
    }

    override fun post(event: MviEvent) {
        val interceptor = interceptor
        // An interceptor that returns false drops the event before it is wrapped or emitted.
        if (interceptor != null && !interceptor.interceptEvent(this, event)) {
            return
        }
        val envelope = Envelope<MviEvent>(clock.currentTimeMillis(), event, event.javaClass)
        // Metadata is attached only when the event itself provides it.
        if (event is MetadataProvider) {
            envelope.attachMetadata(event.metadata())
        }
        eventSubject.onNext(envelope)
    }

    /**
     * Observes the events dispatched to the [EventBusRx].
     */
    fun subscribeEvents(consumer: (MviEvent) -> Unit): l {
        val subscribe = k(
            eventSubject
                .q(schedulerConfig.subscribeScheduler())
                .l(schedulerConfig.observeScheduler()),
            Functions.a
        ).n(EventConsumer(consumer), Functions.e, Functions.c)

        // Tracked so that onDestroy disposes the subscription with the bus.
        disposables.b(subscribe)

        return subscribe as l
    }

    /**
     * Posts a new state into the state streams of this [EventBusRx].
     */
    fun postState(state: MviState) {
        val interceptor = interceptor
        // With an interceptor set, the state is handed only to it; neither stream receives it
        // here.
        if (interceptor != null) {
            interceptor.interceptState(this, state)
        } else {
            val envelope = Envelope<MviState>(clock.currentTimeMillis(), state, state.javaClass)
            if (state is MetadataProvider) {
                envelope.attachMetadata(state.metadata())
            }
            stateSubject.onNext(envelope)
            // The relay gets the bare payload for ofStateType, while subscribers of
            // subscribeStates receive the envelope.
            stateRelay.onNext(envelope.payload)
        }
    }

    /**
     * Creates an observable that emits the posted states of a particular type.
     */
    fun ofStateType(clazz: Class<*>): d0<*, *> {
        // Keeps only states that are instances of clazz and casts them to it.
        return d0(r(stateRelay, Functions.g(clazz)), Functions.f(clazz))
    }

    /**
     * Observes the states posted to the [EventBusRx].
     */
    fun subscribeStates(consumer: (MviState) -> Unit): com.dalrolio.android.qj1.c {
        val states = stateSubject
            .t(BackpressureStrategy.BUFFER)
            .m(schedulerConfig.subscribeScheduler())
            .h(schedulerConfig.observeScheduler())
        val source = com.dalrolio.android.jj1.j(states)
        // Holds states while lifecycleActive is false, buffering up to 1024, and starts open.
        val subscribe = (ValveTransformer<Envelope<MviState>>(null, lifecycleActive, true, 1024)
            .transform(source) as com.dalrolio.android.aj1.f<Envelope<MviState>>)
            .j(StateConsumer(consumer), Functions.e, Functions.c)

        disposables.b(subscribe)

        return subscribe as com.dalrolio.android.qj1.c
    }

    ////region Automatic lifecycle handling.
    override fun ef(owner: j) {
        // Resuming opens the valve; stopping closes it, so states posted between stop and resume
        // are delivered on the next resume.
        lifecycleActive.onNext(true)
    }

    override fun onStop(owner: j) {
        lifecycleActive.onNext(false)
    }

    override fun onDestroy(owner: j) {
        // Disposes every event and state subscription made through this bus.
        disposables.d()
    }
    ////endregion
}
