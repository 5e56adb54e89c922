package com.dalrolio.android.messaging.messagethebusiness

import android.view.View
import androidx.fragment.app.Fragment
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.support.YelpActivity

/*
 * The names the composer's view and presenter use for the MVI base's members: the view's delegate
 * is the fragment itself (its event bus), a state is presented by posting it to the bus.
 */

internal val AutoMviFragment<*, *>.mviDelegate: AutoMviFragment<*, *> get() = this

internal fun EventBusRx.sendEvent(event: MviEvent) = post(event)

internal fun <T : View> Fragment.findViewById(id: Int): T = requireView().findViewById(id)

internal fun Fragment.enableLoading() {
    (activity as? YelpActivity)?.enableLoading()
}

internal fun Fragment.disableLoading() {
    (activity as? YelpActivity)?.disableLoading()
}

internal fun <S : MviState> AutoMviPresenter<*, S>.presentState(state: S) = postState(state)
