package com.dalrolio.android.mvicore

import com.dalrolio.android.automvi.presenter.AutoMviPresenter

/** A step's state machine: the MVI presenter that takes its events and posts its states. */
typealias MviStateMachine<Event, State> = AutoMviPresenter<Event, State>
