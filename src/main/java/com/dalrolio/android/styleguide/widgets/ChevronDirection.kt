/*
 * Maps each chevron direction to the integer key read from layout attributes.
 */
package com.dalrolio.android.styleguide.widgets

enum class ChevronDirection private constructor(val direction: Int) {

    RIGHT(1), DOWN(2), UP(3)
}
