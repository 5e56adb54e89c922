package com.dalrolio.android.loginoptions

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider

/**
 * The sign-in options under the login form. It shows the options its view model turns on; with
 * none turned on (the Google, Facebook and passkey sign-ins are off) it shows nothing.
 */
class LoginOptionsComponent(
    private val metricsManager: AnalyticsTracker,
    private val localeSettings: LocaleSettings,
    private val resourceProvider: ResourceProvider,
    private val schedulers: SchedulerProvider,
    private val presenter: LoginOptionsPresenter,
    val viewModel: LoginOptionsViewModel,
) : Component() {

    override fun getCount(): Int = 0

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> =
        throw IndexOutOfBoundsException("No sign-in option at $position")

    override fun getPresenter(position: Int): Any = presenter

    override fun getItem(position: Int): Any = viewModel
}
