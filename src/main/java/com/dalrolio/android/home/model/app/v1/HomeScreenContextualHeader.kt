package com.dalrolio.android.home.model.app.v1

import com.dalrolio.android.education.InAppEducationLoggingProps

/**
 * Model for a home screen contextual header, holding its text, icons, style and the action its
 * button triggers.
 */
data class HomeScreenContextualHeader(
    var requestId: String?,
    val contentId: String,
    val imageUrl: String?,
    val style: ContextualHeaderStyle,
    val tagline: String,
    val buttonText: String,
    val buttonIcon: String,
    val buttonAction: HomeScreenContextualHeaderAction,
    val title: String?,
    val titleIcon: String?,
    val inAppEducationLoggingProps: InAppEducationLoggingProps? = null
) {
    enum class ContextualHeaderStyle(val style: String) {
        /**
         * Each constant carries a lowercase string form in style.
         */
        LIGHT("light"),
        DARK("dark");

        /**
         * An empty companion lets extension functions be declared on
         * ContextualHeaderStyle.Companion.
         */
        companion object
    }
}
