package com.dalrolio.android.messaging.addtoproject

import android.view.View
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment

/*
 * The names the add-to-project sheet uses for its MVI base's members: its view events are the
 * sheet's view helper, whose click bindings post to the sheet's bus.
 */

internal val <E : MviEvent, S : MviState> AutoMviBottomSheetFragment<E, S>.viewEvents: BaseMviViewHelper<E, S>
    get() = viewHelper

internal fun <P : View> BaseMviViewHelper<*, *>.bindClick(id: Int, block: (View) -> Unit): Lazy<P> = clickView(id, block)

internal fun <E : MviEvent, P : View> BaseMviViewHelper<E, *>.bindClickEvent(id: Int, event: E): Lazy<P> =
    eventClickView(id, event)
