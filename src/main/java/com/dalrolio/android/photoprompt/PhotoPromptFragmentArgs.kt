package com.dalrolio.android.photoprompt

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.ui.activities.reviews.PhotoPromptType

/** The photo prompt's arguments where a navigation graph hosts it: the same keys its activity passes. */
class PhotoPromptFragmentArgs(val photoPromptType: PhotoPromptType, val nextIntent: Intent?, val userName: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoPromptFragmentArgs = PhotoPromptFragmentArgs(
            PhotoPromptType.getType(bundle), bundle.getParcelable("next_intent"), bundle.getString("user_name"))
    }
}
