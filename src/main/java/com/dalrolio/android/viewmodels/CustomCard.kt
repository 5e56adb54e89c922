package com.dalrolio.android.viewmodels

/** A card a screen may show besides its own content; shown only when enabled. */
class CustomCard {
    var isEnabled: Boolean = false
}
