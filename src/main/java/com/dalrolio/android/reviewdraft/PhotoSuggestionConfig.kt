package com.dalrolio.android.reviewdraft

/**
 * Whether the write-a-review screen suggests photos from the device taken at the business, and
 * whether it shows all of them.
 */
data class PhotoSuggestionConfig(val isEnabled: Boolean, val showAll: Boolean)
