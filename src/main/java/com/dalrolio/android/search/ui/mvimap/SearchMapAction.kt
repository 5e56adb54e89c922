package com.dalrolio.android.search.ui.mvimap

/**
 * What the user does on the search map screen, sent on its map fragment's event bus.
 */
sealed class SearchMapAction {
    /** The back key left the map. */
    object BackPressedAction : SearchMapAction()
}
