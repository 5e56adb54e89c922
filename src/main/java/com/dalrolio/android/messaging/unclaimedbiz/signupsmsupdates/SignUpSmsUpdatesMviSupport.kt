package com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment

/*
 * The names the sheet and its presenter use for their MVI base's members: the sheet's delegate is
 * the sheet itself, whose bus is its event bus; a state is presented by posting it.
 */

internal val <E : MviEvent, S : MviState> AutoMviBottomSheetFragment<E, S>.mviDelegate: AutoMviBottomSheetFragment<E, S>
    get() = this

internal val AutoMviBottomSheetFragment<*, *>.eventBusRx: EventBusRx get() = eventBus

internal fun <S : MviState> AutoMviPresenter<*, S>.presentState(state: S) = postState(state)
