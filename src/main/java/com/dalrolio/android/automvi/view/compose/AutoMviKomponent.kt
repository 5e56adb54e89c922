package com.dalrolio.android.automvi.view.compose

/**
 * MVI komponent built on [ComposeViewDelegateBase].
 */
abstract class AutoMviKomponent<Event : com.dalrolio.android.mvievent.MviEvent, State : com.dalrolio.android.mvistate.MviState> :
    ComposeViewDelegateBase<Event, State>()
