package com.dalrolio.android.searchmodel

/** A filter's value and the text shown for it. */
class FilterValue(val value: String?, val label: String?)
