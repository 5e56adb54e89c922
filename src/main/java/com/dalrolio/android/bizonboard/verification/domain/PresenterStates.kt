package com.dalrolio.android.bizonboard.verification.domain

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.states.CommonViewState

/** Posts a state of the claim flow's step to its bus (the same as [AutoMviPresenter.postState]). */
internal fun <State : Any> AutoMviPresenter<*, State>.presentState(state: State) = postState(state)

/** Posts a state every step shares (its loading) to the step's bus. */
internal fun AutoMviPresenter<*, *>.presentGlobalState(state: CommonViewState) = presentLoadingState(state)
