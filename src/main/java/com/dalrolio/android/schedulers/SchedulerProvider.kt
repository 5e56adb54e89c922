package com.dalrolio.android.schedulers

import com.dalrolio.android.eventbus.SchedulerConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The schedulers the app's presenters run their work on (the background) and deliver its results
 * on (the main thread). The app's code names the two under several names; each name gives one of
 * the two schedulers.
 */
open class SchedulerProvider @JvmOverloads constructor(
    private val work: Scheduler = Schedulers.io(),
    private val result: Scheduler = AndroidSchedulers.mainThread()
) : SchedulerConfig {

    /** The background scheduler. */
    val io: Scheduler get() = work

    /** The main-thread scheduler. */
    val main: Scheduler get() = result

    /** The main-thread scheduler. */
    val ui: Scheduler get() = result

    /** The two schedulers as fields, under the names the Java screens read. */
    @JvmField
    val ioScheduler: Scheduler = work

    @JvmField
    val ioThread: Scheduler = work

    @JvmField
    val mainScheduler: Scheduler = result

    @JvmField
    val mainThread: Scheduler = result

    override fun subscribeScheduler(): Scheduler = work
    override fun observeScheduler(): Scheduler = result

    fun subscribeOnScheduler(): Scheduler = work
    fun observeOnScheduler(): Scheduler = result
    fun getSubscribeOnScheduler(): Scheduler = work
    fun getObserveOnScheduler(): Scheduler = result
    fun backgroundScheduler(): Scheduler = work
    fun mainScheduler(): Scheduler = result
    fun ioScheduler(): Scheduler = work
    fun workScheduler(): Scheduler = work
    fun async(): Scheduler = work
    fun resultScheduler(): Scheduler = result
    fun uiScheduler(): Scheduler = result
    fun defaultScheduler(): Scheduler = work
    fun subscribeOnThread(): Scheduler = work
    fun observeOnThread(): Scheduler = result
    fun backgroundThread(): Scheduler = work
    fun background(): Scheduler = work
    fun io(): Scheduler = work
    fun main(): Scheduler = result
    fun ui(): Scheduler = result
    fun mainThread(): Scheduler = result
    fun getIoScheduler(): Scheduler = work
    fun getMainScheduler(): Scheduler = result

    companion object {
        private val shared by lazy { SchedulerProvider() }

        /** The app's schedulers: the background and the main thread. */
        @JvmStatic
        fun getInstance(): SchedulerProvider = shared

        @JvmStatic
        fun get(): SchedulerProvider = shared

        /**
         * The app's background scheduler, and a main-thread one that drops what is handed to it once
         * the lifecycle is destroyed, so that no result reaches a screen that is gone.
         */
        @JvmStatic
        fun forLifecycle(lifecycle: androidx.lifecycle.Lifecycle): SchedulerProvider {
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            val alive = { lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED }
            return SchedulerProvider(Schedulers.io(), Schedulers.from { task ->
                if (alive()) main.post { if (alive()) task.run() }
            })
        }
    }

    /** Runs a single's work in the background and hands its result to the main thread. */
    fun <T : Any> singleTransformer(): SingleTransformer<T, T> =
        SingleTransformer { it.subscribeOn(work).observeOn(result) }
}
