/*
 * Maps a cohort string to one of five verification customization options, each carrying a flag for
 * whether subtitles are shown.
 */
package com.dalrolio.android.bizonboard.verification

class VerificationContract {

    enum class CustomizeVerificationOption(
        val cohort: String,
        val showSubtitles: Boolean
        ) {
        STATUS_QUO("status_quo", true),
        RECOMMENDED_OPTION("recommended_option", false),
        MORE_OPTIONS_DROPDOWN("more_options_dropdown", false),
        RECOMMENDED_OPTION_WITH_SUBTITLES("recommended_option_with_subtitles", true),
        MORE_OPTIONS_DROPDOWNS_WITH_SUBTITLES("more_options_dropdown_with_subtitles", true);

        companion object {
            fun findByCohort(cohort: String?): CustomizeVerificationOption {
                // Null, or any string matching no cohort, falls back to STATUS_QUO. For example,
                // "more_options_dropdown_with_subtitles" yields
                // MORE_OPTIONS_DROPDOWNS_WITH_SUBTITLES.
                return values().firstOrNull { it.cohort == cohort } ?: STATUS_QUO
            }
        }
    }
}
