package com.dalrolio.android.search.ui.filters

import com.dalrolio.android.events.MviEvent

sealed class SearchFiltersIntent : MviEvent() {
    object CloseClick : SearchFiltersIntent()
}
