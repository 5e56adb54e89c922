package com.dalrolio.android.mvievents

/** A row of a list component was tapped: [item] is what it shows. */
data class ComponentClickEvent<T>(val item: T)
