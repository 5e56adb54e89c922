package com.dalrolio.android.loginoptions

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.util.ResourceProvider

/**
 * The sign-in options under the login form: the Google sign-in, which its presenter starts, unless its view model
 * hides it.
 */
class LoginOptionsComponent(
    private val metricsManager: AnalyticsTracker,
    private val localeSettings: LocaleSettings,
    private val resourceProvider: ResourceProvider,
    private val schedulers: SchedulerProvider,
    private val presenter: LoginOptionsPresenter,
    val viewModel: LoginOptionsViewModel,
) : Component() {

    override fun getCount(): Int = if (viewModel.hideGoogleLogin) 0 else 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = GoogleLoginViewHolder::class.java

    override fun getPresenter(position: Int): Any = presenter

    override fun getItem(position: Int): Any = viewModel

    class GoogleLoginViewHolder : ComponentViewHolder<LoginOptionsPresenter, LoginOptionsViewModel>() {
        private lateinit var button: Button

        override fun createView(parent: ViewGroup): View =
            Button(parent.context).apply { setText(R.string.continue_with_google) }.also { button = it }

        override fun bind(presenter: LoginOptionsPresenter, data: LoginOptionsViewModel) {
            button.setOnClickListener { presenter.onGoogleLoginClicked(data) }
        }
    }
}
