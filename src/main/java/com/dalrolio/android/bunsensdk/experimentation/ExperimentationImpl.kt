/*
 * Tracks a registration lifecycle with a volatile state that starts at WAITING_REGISTRATION. A
 * listener, when invoked, moves the state to REGISTRATION_FINISHED under the instance lock and
 * then broadcasts InitializationCompleted. An inner ParamsProvider serves as the
 * ParamValueProvider.
 */
package com.dalrolio.android.bunsensdk.experimentation

import com.dalrolio.android.assignments.AssignmentsRepository
import com.dalrolio.android.bunsensdk.experimentation.domain.ExperimentsInitializer
import com.dalrolio.android.experimentation.Experimentation
import com.dalrolio.android.experimentation.ExperimentationLogger
import com.dalrolio.android.experimentation.InitializationCompleted
import com.dalrolio.android.experimentation.InitializationEvent
import com.dalrolio.android.observables.EventObservable
import com.dalrolio.android.paramparsing.CompositeParamParser
import com.dalrolio.android.params.ParamValueProvider
import com.dalrolio.android.params.ParamsWatcher

internal class ExperimentationImpl(
    private val paramsWatcher: ParamsWatcher,
    private val logger: ExperimentationLogger,
    private val compositeParamParser: CompositeParamParser,
    private val experimentsInitializer: ExperimentsInitializer,
    private val assignmentsRepository: AssignmentsRepository,
) : Experimentation {

    /**
     * Volatile so that reads outside the synchronized blocks see the latest value.
     */
    @Volatile
    private var state: State = State.WAITING_REGISTRATION

    private val paramsProvider: ParamsProvider = ParamsProvider()

    private val initializationObservable: EventObservable<InitializationEvent> =
        EventObservable<InitializationEvent>()

    private val onExperimentsReadyListener: () -> Unit = {
        synchronized(this@ExperimentationImpl) {
            state = State.REGISTRATION_FINISHED
        }
        initializationObservable.emit(InitializationCompleted)
    }

    inner class ParamsProvider internal constructor() : ParamValueProvider

    enum class State {
        WAITING_REGISTRATION,
        REGISTRATION_IN_PROGRESS,
        REGISTRATION_FINISHED,
    }
}
