package com.dalrolio.android.ui.activities.reviews

import android.os.Bundle
import com.dalrolio.android.R

/**
 * What the photo prompt follows: a posted review or a saved draft (a tip). Its screen is titled
 * after it, and its page view logs it.
 */
enum class PhotoPromptType(val type: String, val titleText: Int) {
    REVIEW("review", R.string.photo_prompt_review_title),
    TIP("tip", R.string.photo_prompt_tip_title);

    val additionalParametersForIri: Map<String, Any>
        get() = mapOf("prompt_type" to type)

    companion object {
        /** The type the screen's arguments name ("photo_prompt_type"); a review when they name none. */
        @JvmStatic
        fun getType(arguments: Bundle?): PhotoPromptType =
            arguments?.getSerializable("photo_prompt_type") as? PhotoPromptType ?: REVIEW
    }
}
