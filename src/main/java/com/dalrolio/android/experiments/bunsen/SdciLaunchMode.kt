package com.dalrolio.android.experiments.bunsen

/**
 * Whether the questions about the business are asked before a review is written ([enabled]) or
 * not at all ([disabled]); the names are the values Bunsen serves.
 */
@Suppress("EnumEntryName")
enum class SdciLaunchMode {
    disabled,
    enabled
}
