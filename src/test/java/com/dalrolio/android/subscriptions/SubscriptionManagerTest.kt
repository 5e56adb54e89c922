package com.dalrolio.android.subscriptions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionManagerTest {
    private val manager = SubscriptionManager(Schedulers.trampoline(), Schedulers.trampoline())

    private class Recorder : DisposableSingleObserver<String>() {
        val values = mutableListOf<String>()
        override fun onSuccess(t: String) { values += t }
        override fun onError(e: Throwable) {}
    }

    @Test
    fun deliversTheResultAndClearDisposesWhatIsStillRunning() {
        val done = Recorder()
        manager.subscribe(Single.just("a"), done)
        assertEquals(listOf("a"), done.values)

        val request = SingleSubject.create<String>()
        val pending = Recorder()
        manager.subscribe(request, pending)
        assertTrue(request.hasObservers())

        manager.clear()
        assertTrue(pending.isDisposed)
        assertFalse(request.hasObservers())
        request.onSuccess("late")
        assertTrue(pending.values.isEmpty())
    }
}
