package com.dalrolio.android.businesspage.ui.newbizpage.businesspitch

import com.dalrolio.android.R

internal class BusinessPitchBizPageComponentContract {
    enum class ModalButtonStyle(
        val style: String,
        val layoutId: Int
    ) {
        /**
         * Each style string is paired with the layout that renders it; a new style needs both a
         * string and a layout.
         */
        PRIMARY("primary", R.layout.pablo_multiple_choice_primary_button), SECONDARY(
            "secondary",
            R.layout.pablo_multiple_choice_secondary_button
        );

        companion object {
            /**
             * Looks up the enum instance by its style or returns [PRIMARY] if none matches.
             *
             * @param style [String] style from a card input.
             * @return [ModalButtonStyle] matching the style.
             */
            fun fromStyle(style: String?): ModalButtonStyle {
                // Matching is exact and case-sensitive, so a null, empty or unknown style falls
                // back to PRIMARY instead of failing.
                return values().firstOrNull { it.style == style }
                    ?: PRIMARY
            }
        }
    }
}
