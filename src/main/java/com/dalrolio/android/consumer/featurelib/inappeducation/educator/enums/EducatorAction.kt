package com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums

/**
 * An action taken on an educator, with the value logged for it.
 */
enum class EducatorAction(val value: String) {
    /**
     * These strings are the logged values, so renaming a constant is safe but changing a string
     * alters the logs.
     */
    CTA_CLICKED("cta_clicked"),
    CBIL_MODAL_PROMPT_SHOWN("cbil_modal_prompt_shown"),
    CBIL_MODAL_CTA_CLICKED("cbil_modal_cta_clicked"),
    DISMISS_PROMPT_SHOWN("dismiss_prompt_shown"),
    DISMISSED("dismissed")
}
