package com.dalrolio.android.eventbus

import com.dalrolio.android.states.MviState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the state of each envelope to [consumer].
 */
class StateConsumer(private val consumer: (MviState) -> Unit) : Consumer<Envelope<MviState>> {
    override fun accept(envelope: Envelope<MviState>) {
        consumer(envelope.payload)
    }
}
