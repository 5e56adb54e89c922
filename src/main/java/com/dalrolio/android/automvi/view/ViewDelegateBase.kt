/*
 * Builds a view helper in its constructor and forwards the binder members and lifecycle callbacks
 * to it, so the helper owns the handler maps and the disposables. Construction runs in a fixed
 * order: create the helper, bind this delegate as its parent, pass this delegate to the lifecycle,
 * create the presenter, call initView, then attach the lifecycle to the bus and the presenter.
 */
package com.dalrolio.android.automvi.view

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.bus.EventBus
import com.dalrolio.android.serviceslib.shared.MviViewHelper
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.disposal.DisposableRegistry
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presenter.MviPresenter
import com.dalrolio.android.states.MviState
import com.dalrolio.android.states.StateHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.dalrolio.android.viewbinding.MviViewBinder
import com.dalrolio.android.viewbinding.MviViewDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import java.lang.reflect.Method

/**
 * [ViewDelegateBase] binds [MviViewHelper] with
 * Android lifecycle methods.
 * Should be extended to make functional views.
 */
abstract class ViewDelegateBase<Event : MviEvent, State : MviState>(
    val view: View?,
    val lifecycle: Lifecycle,
    val schedulerConfig: SchedulerConfig,
    strictEventBus: EventBus<Event, State>
) : MviViewBinder<Event, State>, MviViewDelegate<Event, State>, DefaultLifecycleObserver {

    /**
     * Assigned in the init block. eventBus is initialized above that block, so it is already set
     * when the helper is built.
     */
    val viewHelper: BaseAndroidMviViewHelper<Event, State>
    val eventBus: EventBus<Event, State> = strictEventBus
    /**
     * Lateinit, but assigned during construction before attach receives it.
     */
    lateinit var presenter: MviPresenter<Event, State>

    final override val compositeDisposable: CompositeDisposable
        get() = viewHelper.compositeDisposable

    final override fun getHandledClass(stateEvent: Any): Class<*> {
        return (stateEvent as StateHandler).let { viewHelper.getHandledClass(it) }
    }

    final override val eventMethods: Map<Class<*>, Method>
        get() = viewHelper.eventMethods

    final override val methodPriorities: Map<Method, Int>
        get() = viewHelper.methodPriorities

    final override val annotationType: Class<StateHandler>
        get() = viewHelper.annotationType

    /**
     * Bind a disposable to the [MviViewHelper]
     */
    fun Disposable.addDisposable(): Boolean {
        // Registered under viewHelper rather than this delegate, so the helper's onDestroy
        // releases it.
        return DisposableRegistry.register(viewHelper, this)
    }

    // Lifecycle callbacks are forwarded to the view helper.
    final override fun T9(owner: LifecycleOwner) {
        viewHelper.T9(owner)
    }

    final override fun db(owner: LifecycleOwner) {
        viewHelper.db(owner)
    }

    /**
     * The only open forwarder here. An override that skips super stops this callback from reaching
     * the helper.
     */
    override fun j1(owner: LifecycleOwner) {
        viewHelper.j1(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        viewHelper.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        viewHelper.onStop(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        viewHelper.onDestroy(owner)
    }

    /**
     * Called from the constructor after the presenter is created and before it is attached to the
     * [MviViewHelper].
     */
    abstract fun initView(view: View?)

    init {
        viewHelper = MviViewHelper<Event, State>(eventBus)
        viewHelper.bindParent(this)

        lifecycle.a(this)

        // createPresenter and initView run from the base constructor, so properties declared in a
        // subclass still hold their default values (null or zero) while they execute.
        presenter = createPresenter()
        initView(view)

        viewHelper.attach(lifecycle, presenter)
    }
}
