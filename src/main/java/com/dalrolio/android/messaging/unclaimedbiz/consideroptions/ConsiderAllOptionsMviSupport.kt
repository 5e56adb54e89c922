package com.dalrolio.android.messaging.unclaimedbiz.consideroptions

import android.view.View
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment

/*
 * The names the sheet and its presenter use for their MVI base's members: a click binding, an
 * event dispatched to the sheet's bus, a state emitted by posting it.
 */

internal fun AutoMviBottomSheetFragment<*, *>.bindClick(id: Int, onClick: (View) -> Unit): Lazy<View> =
    bindClickableView(id, onClick)

internal fun <E : MviEvent> AutoMviBottomSheetFragment<E, *>.bindClickEvent(id: Int, event: E): Lazy<View> =
    viewHelper.eventClickView(id, event)

internal fun <E : MviEvent> AutoMviBottomSheetFragment<E, *>.dispatchViewEvent(event: E) = sendEvent(event)

internal fun <S : MviState> AutoMviPresenter<*, S>.emitState(state: S) = postState(state)
