package com.dalrolio.android.dialogs.inappeducation

/**
 * Each constant carries the lowercase string it is matched against.
 */
enum class EducatorButtonStyle(val style: String) {
    PRIMARY("primary"),
    SECONDARY("secondary");

    companion object {
        // Falls back to PRIMARY when no style matches.
        fun fromStyle(style: String?): EducatorButtonStyle =
            values().firstOrNull { it.style == style } ?: PRIMARY
    }
}
