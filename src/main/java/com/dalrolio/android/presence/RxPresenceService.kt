package com.dalrolio.android.presence

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * Typing and presence in a conversation. The app has no realtime service: the typing state set for
 * a conversation is kept here and observed as set, and no presence comes.
 */
class RxPresenceService {
    private val typing = ConcurrentHashMap<String, BehaviorSubject<Boolean>>()

    private fun typingIn(conversationId: String) = typing.getOrPut(conversationId) { BehaviorSubject.create() }

    fun setTypingState(conversationId: String, isTyping: Boolean) = typingIn(conversationId).onNext(isTyping)

    fun observeTypingActivity(conversationId: String): Observable<Boolean> = typingIn(conversationId)

    fun observePresence(conversationId: String): Observable<Boolean> = Observable.never()
}
