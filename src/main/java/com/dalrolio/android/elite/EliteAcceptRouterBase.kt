package com.dalrolio.android.elite

/**
 * Base of the routers that open the elite accept screens; [EliteAcceptMode] tells the terms screen
 * whether to show the terms or to record the consent at once.
 */
abstract class EliteAcceptRouterBase {
    companion object {
        enum class EliteAcceptMode {
            SHOW_TERMS,
            ACCEPT_TERMS,
        }
    }
}
