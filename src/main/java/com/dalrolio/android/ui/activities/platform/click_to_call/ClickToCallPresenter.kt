package com.dalrolio.android.ui.activities.platform.click_to_call

import android.os.Bundle
import com.dalrolio.android.clicktocall.ClickToCallInfo
import com.dalrolio.android.model.app.ClickToCallViewModel

/** Shows the business's call sheet: its title (the info's, else the business's name) and its numbers. */
class ClickToCallPresenter(
    private val view: ClickToCallContract.View,
    private val viewModel: ClickToCallViewModel,
    private val router: ClickToCallRouter
) : ClickToCallContract.Presenter {

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun start() {
        val info = viewModel.clickToCallInfo
        (info?.title ?: viewModel.businessName)?.let { view.setHeaderTitle(it) }
        view.addComponent(ClickToCallOptionsComponent(this, info?.options.orEmpty()))
    }

    override fun onOptionClicked(option: ClickToCallInfo.Option) {
        router.call(option.phoneNumber)
    }
}
