package com.dalrolio.android.ui.activities.platform.click_to_call

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.clicktocall.ClickToCallInfo
import com.dalrolio.android.mvp.BasePresenter

/** The click-to-call sheet (a business's numbers, a tap calls one) and its presenter. */
interface ClickToCallContract {

    interface View {
        fun setHeaderTitle(titleText: String)

        fun addComponent(component: Component)
    }

    interface Presenter : BasePresenter {
        /** Shows the sheet's title and the numbers offered. */
        fun start()

        /** Calls the number tapped. */
        fun onOptionClicked(option: ClickToCallInfo.Option)
    }
}
