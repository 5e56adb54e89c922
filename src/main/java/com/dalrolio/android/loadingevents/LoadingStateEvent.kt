package com.dalrolio.android.loadingevents

import com.dalrolio.android.states.CommonViewState

/** A screen's load went into [state] (loading, loaded...). */
data class LoadingStateEvent(val state: CommonViewState)
