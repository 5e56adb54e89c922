package com.dalrolio.android.automvi.view

import android.view.View
import androidx.annotation.IdRes
import com.dalrolio.android.bus.EventBus
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.viewbinding.MviViewBinder
import com.dalrolio.android.viewbinding.ResettableLazy
import com.dalrolio.android.viewbinding.UninitializedValue

/**
 * The [CoreMviViewHelper] for Android.  This is meant to be extended with the view's event
 * and state.
 */
abstract class BaseAndroidMviViewHelper<Event : MviEvent, State : MviState>(eventBus: EventBus<in Event, in State>) :
    CoreMviViewHelper<Event, State>(eventBus), MviViewBinder<Event, State> {

    /**
     * Stays null until attachRootView, and every lazy lookup throws while it is null.
     */
    var rootView: View? = null
    /**
     * Every delegate created by the bind helpers is kept here so attachRootView and resetViews can
     * reach it.
     */
    val lazyViews = ArrayList<ResettableLazy<View>>()

    /**
     * Lazy bind a view.  This View can be referenced but will not be found until it is accessed.
     *
     * This uses [BindViewLookup] as a delegate.
     *
     * @return A [Lazy<View>] which can be used as a delegate.
     * @throws IllegalStateException - If the view is accessed before the root [View] is attached.
     */
    @Suppress("UNCHECKED_CAST")
    fun <P : View> bindView(@IdRes id: Int): Lazy<P> {
        class BindViewLookup : () -> P {
            override fun invoke(): P {
                // findViewById also returns null for a wrong id, so both cases give the same
                // exception.
                val view = rootView?.findViewById<P>(id)
                    ?: throw IllegalStateException("Error encountered when trying to find that view. " +
                            "Either the root view was null or the id passed to the bindView was incorrect.")
                return view
            }
        }

        // Use new delegate for this lazy variable.
        val viewDelegate = ResettableLazy(BindViewLookup())

        // The cast holds because P is a View, which lets the list hold delegates of mixed view
        // types.
        lazyViews.add(viewDelegate as ResettableLazy<View>)

        return viewDelegate
    }

    /**
     * Reset all cached view references.
     */
    fun resetViews() {
        // Only clears the cached views; the next access searches rootView again, so call this
        // before switching roots.
        lazyViews.forEach { lazyView ->
            lazyView.cachedValue = UninitializedValue
        }
    }

    /**
     * Bind a click event.  This will lazy load the {@param id} and attach a click listener that will push
     * the {@param event} to the event bus.
     *
     * This uses a [ClickEventLookup] as a delegate.
     *
     * @param id     The id reference for the view.
     * @param event  An event that will be fired when the {@param id} is clicked.
     * @param <P>    The type of the view.  Make sure this is the exact type, or an exception will be thrown when accessed.
     * @return  A [Lazy<View> ] which can be used as a delegate.
     */
    @Suppress("UNCHECKED_CAST")
    fun <P : View> clickViewEvent(@IdRes id: Int, event: Event): Lazy<P> {

        // Lazy get the click view with a lookup
        class ClickEventLookup : () -> P {
            override fun invoke(): P {
                val view = rootView?.findViewById<P>(id)
                    ?: throw IllegalStateException("Error encountered when trying to find that view. " +
                            "Either the root view was null or the id passed to the clickView was incorrect.")
                // The listener is set only when the lazy value is first resolved, so a view that
                // is never accessed sends no clicks.
                view.setOnClickListener { eventBus.emitEvent(event) }
                return view
            }
        }

        // Use new delegate for this lazy variable.
        val viewDelegate = ResettableLazy(ClickEventLookup())
        lazyViews.add(viewDelegate as ResettableLazy<View>)

        return viewDelegate
    }

    /**
     * Bind a click listener.  This will lazy load the {@param id} and attach a click listener that will run the
     * {@param listener} when clicked.
     *
     * This uses a [ClickListenerLookup] as a delegate.
     *
     * @param id           The id reference for the view.
     * @param listener  a callback that will be fired when the {@param id} is clicked.
     * @param <P>       The type of the view.  Make sure this is the exact type, or an exception will be thrown when accessed.
     * @return  A [Lazy<View> ] which can be used as a delegate.
     */
    @Suppress("UNCHECKED_CAST")
    fun <P : View> clickViewListener(@IdRes id: Int, listener: (View) -> Unit): Lazy<P> {
        // Lazy get the click view with a lookup
        class ClickListenerLookup : () -> P {
            override fun invoke(): P {
                val view = rootView?.findViewById<P>(id)
                    ?: throw IllegalStateException("Error encountered when trying to find that view. " +
                            "Either the root view was null or the id passed to the clickView was incorrect.")
                // Resolving again after resetViews replaces the earlier listener rather than
                // adding a second one.
                view.setOnClickListener(listener)
                return view
            }
        }

        // Use new delegate for this lazy variable.
        val viewDelegate: ResettableLazy<P> = ResettableLazy(ClickListenerLookup())
        lazyViews.add(viewDelegate as ResettableLazy<View>)

        return viewDelegate
    }

    /**
     * Attaches the entirety of the [BaseAndroidMviViewHelper] to a master root view.  This will force
     * Any {@link Lazy} views to initialize and will be ready to use.
     */
    fun attachRootView(view: View) {
        // Set the root first, because resolving the delegates below reads rootView.
        this.rootView = view

        // resolve lazy views
        lazyViews.forEach { lazyView ->
            lazyView.value
        }
    }
}
