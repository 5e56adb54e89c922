package com.dalrolio.android.eventbus

import com.dalrolio.android.events.MviEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands the event of each envelope to [consumer].
 */
class EventConsumer(private val consumer: (MviEvent) -> Unit) : Consumer<Envelope<MviEvent>> {
    override fun accept(envelope: Envelope<MviEvent>) {
        consumer(envelope.payload)
    }
}
