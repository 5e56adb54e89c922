package com.dalrolio.android.featurelib.chaos.ui.screens

/** Whether a screen takes global modals now (a screen that shows one of its own holds them back). */
class ChaosGlobalModalsBridge {
    @Volatile
    var isHoldingModals: Boolean = false
}
