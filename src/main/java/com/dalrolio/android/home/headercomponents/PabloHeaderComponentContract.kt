/*
 * Holds the data that a contextual header is bound with: one ViewModel with content, image, text,
 * button action and logging fields, plus two enums that carry each style's string form.
 */
package com.dalrolio.android.home.headercomponents

import com.dalrolio.android.home.model.app.v1.HomeScreenContextualHeaderAction
import com.dalrolio.android.inappeducation.InAppEducationLoggingProps

internal interface PabloHeaderComponentContract {
    /**
     * shouldShowGradient is the only var, so it can change after construction; it is in the
     * primary constructor, so it counts in equals and hashCode.
     */
    data class ViewModel(
        val requestId: String?,
        val contentId: String,
        val imageUrl: String?,
        val style: PabloContextualHeaderStyle,
        val buttonStyle: PabloContextualHeaderButtonStyle?,
        val tagline: String,
        val buttonText: String,
        val buttonIcon: String,
        val buttonAction: HomeScreenContextualHeaderAction,
        val title: String?,
        val titleIcon: String?,
        val searchBarGhostText: String?,
        val inAppEducationLoggingProps: InAppEducationLoggingProps? = null,
        var shouldShowGradient: Boolean = false,
    ) {
        @Suppress("ktlint")
        enum class PabloContextualHeaderStyle(val style: String) {
            LIGHT("light"),
            DARK("dark"),;

            /**
             * The empty companion lets extension functions be declared on the enum type itself.
             */
            companion object
        }

        @Suppress("ktlint")
        enum class PabloContextualHeaderButtonStyle(val typeName: String) {
            /**
             * typeName can differ from the constant's name: PRIMARY_HEADER maps to
             * "primary-header".
             */
            PRIMARY("primary"),
            PRIMARY_HEADER("primary-header"),
            SECONDARY("secondary"),;

            companion object
        }
    }
}
