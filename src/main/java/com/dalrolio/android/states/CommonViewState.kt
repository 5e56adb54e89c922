package com.dalrolio.android.states

/**
 * The view states that many MVI screens share: their loading shown and hidden, a load's stages, an
 * error, the components cleared, a navigation to a destination with its data. Also named
 * `LoadingState` where a screen posts only its loading.
 */
sealed class CommonViewState : StateChange {
    object ShowLoading : CommonViewState()
    object HideLoading : CommonViewState()
    object Loading : CommonViewState()
    object Loaded : CommonViewState()
    object Ready : CommonViewState()
    object LoadingStarted : CommonViewState()
    object LoadingFinished : CommonViewState()
    object ClearComponents : CommonViewState()

    data class ShowError(val error: Throwable) : CommonViewState()

    data class NavigationState<T>(val destination: Any, val data: T) : CommonViewState()
}
