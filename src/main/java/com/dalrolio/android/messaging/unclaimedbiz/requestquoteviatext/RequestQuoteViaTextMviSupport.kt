package com.dalrolio.android.messaging.unclaimedbiz.requestquoteviatext

import android.view.View
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment

/*
 * The names the sheet and its presenter use for their MVI base's members: the sheet's delegate is
 * the sheet itself, an event is published to its bus, a state is published by posting it.
 */

internal val <E : MviEvent, S : MviState> AutoMviBottomSheetFragment<E, S>.mviDelegate: AutoMviBottomSheetFragment<E, S>
  get() = this

internal fun AutoMviBottomSheetFragment<*, *>.bindClick(id: Int, onClick: (View) -> Unit): Lazy<View> =
  bindClickableView(id, onClick)

internal fun <E : MviEvent> AutoMviBottomSheetFragment<E, *>.bindClickEvent(id: Int, event: E): Lazy<View> =
  viewHelper.eventClickView(id, event)

internal fun <E : MviEvent> AutoMviBottomSheetFragment<E, *>.publishEvent(event: E) = sendEvent(event)

internal fun <S : MviState> AutoMviPresenter<*, S>.publishState(state: S) = postState(state)
