package com.dalrolio.android.review

/** A category a review pairs with: its name, its count, its icon's name and its name in a sentence. */
data class Pairing(val name: String, val count: Int, val iconName: String, val displayText: String)
