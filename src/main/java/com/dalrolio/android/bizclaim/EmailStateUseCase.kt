package com.dalrolio.android.bizclaim

import io.reactivex.rxjava3.core.Observable

/** Whether the owner's e-mail was confirmed, as the claim flow keeps it, to read beside a verification's answer. */
class EmailStateUseCase(private val repository: EmailRepository) {

    fun observeEmailState(email: String) = EmailState(Observable.fromCallable { repository.isVerified(email) })

    /** An e-mail's confirmation. */
    class EmailState(private val confirmed: Observable<Boolean>) {
        /** [other] paired with the e-mail's confirmation. */
        fun <T : Any> combineWith(other: T): Observable<Pair<T, Boolean>> = confirmed.map { other to it }
    }
}
