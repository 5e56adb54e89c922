package com.dalrolio.android.onboarding.ui.landingpage

import com.dalrolio.android.educator.EducatorViewModel

/** The landing page's educator has loaded: its taps are logged as the educator's from now on. */
internal class EducatorLoadSuccess(private val presenter: LandingPagePresenter) : (EducatorViewModel) -> Unit {
    override fun invoke(viewModel: EducatorViewModel) {
        presenter.viewModel = viewModel
        presenter.educatorEnabled = true
    }
}

/** The landing page's educator could not be loaded: the page stays as it is. */
internal class EducatorLoadError(private val presenter: LandingPagePresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.postState(LandingPageState.EducatorError)
    }
}
