/*
 * Acts as a bare container for PhotoPromptFragment. After setting mIsFragmentShell ahead of
 * super.onCreate, it places the fragment into content_frame and passes the launching intent's
 * extras on as the fragment's arguments.
 */
package com.dalrolio.android.ui.activities.reviews

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.support.YelpActivity

class ActivityPhotoPrompt : YelpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFragmentShell = true
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the frame is empty.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            val fragment = PhotoPromptFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, null).commit()
        }
    }

    override fun getIri(): IriSource? = null
}
