package com.dalrolio.android.presence

import io.reactivex.rxjava3.core.Observable

/**
 * Stand-in for the realtime presence service: typing and presence of the other side of a
 * conversation. The app has no realtime service, so the user's typing goes nowhere and neither
 * the other side's typing nor its presence ever comes.
 */
class RxPresenceService {
    fun setTypingState(conversationId: String, isTyping: Boolean) = Unit

    fun observeTypingActivity(conversationId: String): Observable<Boolean> = Observable.never()

    fun observePresence(conversationId: String): Observable<Boolean> = Observable.never()
}
