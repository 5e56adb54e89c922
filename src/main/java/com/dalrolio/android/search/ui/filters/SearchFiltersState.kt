package com.dalrolio.android.search.ui.filters

import com.dalrolio.android.states.MviState

sealed class SearchFiltersState : MviState() {
    object CloseState : SearchFiltersState()
}
