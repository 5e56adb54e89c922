package com.dalrolio.android.screenerrorbinding

import com.dalrolio.android.screenerrorstate.ScreenErrorState
import com.dalrolio.android.serviceslib.ui.screenerror.ScreenErrorView

/** Shows the error of [state]. */
fun ScreenErrorView.showScreenError(state: ScreenErrorState) {
    message.text = state.message
}
