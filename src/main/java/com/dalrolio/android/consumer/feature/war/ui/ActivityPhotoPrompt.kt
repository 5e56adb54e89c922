/*
 * Hosts the photo prompt fragment in the content frame and passes it the activity's intent extras
 * as its arguments.
 */
package com.dalrolio.android.consumer.feature.war.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

/**
 * This activity is used to prompt the user to take/choose a photo. See [PhotoPromptFragment]
 * for more info.
 */
class ActivityPhotoPrompt : YelpActivity() {

    override fun getIri(): Iri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate so the flag is already in place during the base class setup.
        mIsFragmentShell = true
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added on first creation.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            val fragment: Fragment = PhotoPromptFragment()
            fragment.arguments = intent.extras
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment, null)
                .commit()
        }
    }
}
