package com.dalrolio.android.chaosnavigation

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.featurelib.chaos.ui.screens.ActivityChaos
import com.dalrolio.android.featurelib.chaos.ui.screens.ChaosScreenAppearance

/** From a modal, opens view [viewId] of [screenId] as a screen of its own. */
fun openViewFromModal(screenId: String, viewId: String) {
    val context = AppData.instance()
    context.startActivity(
        ActivityChaos.createIntent(context, screenId, viewId, ChaosScreenAppearance.STANDARD)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}

/** From a modal, opens the modal view [modalViewId] of [screenId] as a full-screen modal. */
fun openModalFromModal(screenId: String, modalViewId: String) {
    val context = AppData.instance()
    context.startActivity(
        ActivityChaos.createIntent(context, screenId, modalViewId, ChaosScreenAppearance.FULL_SCREEN_MODAL)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
