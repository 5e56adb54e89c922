/*
 * Shell activity that hosts the photo-upload success fragment in content_frame. It copies the
 * business id, photo list and WAR-transition flag from its start intent into the fragment's
 * arguments under the same keys. If there is no business id it finishes without showing anything.
 */
package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri as SearchViewIriEvent
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.support.YelpActivity

class ActivityPhotoUploadSuccess : YelpActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The Koin module is loaded before super.onCreate so it exists before the base activity
        // and fragment are set up.
        PhotoUploadSuccessKoinModule.load()
        mIsFragmentShell = true
        super.onCreate(savedInstanceState)
        val startIntent = intent

        @Suppress("UNCHECKED_CAST")
        val photos = startIntent.getSerializableExtra("extra_initialization_photos") as ArrayList<Photo>?
        val businessId = intent.getStringExtra("extra_business_id")

        // A null business id falls through to finish(); the photo list may still be null and is
        // passed on as is.
        businessId?.let {
            // Skips the transaction when a fragment already fills content_frame, as after
            // recreation, so a second copy is not stacked on top.
            if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
                // A missing extra reads as false, which leads the presenter to the Default state.
                val shouldTransitionToWarRedesignFlow = startIntent.getBooleanExtra("extra_transition_to_war_from_biz_page", false)

                val fragment = PhotoUploadSuccessFragment().apply {
                    arguments = Bundle().apply {
                        putString("extra_business_id", businessId)
                        putSerializable("extra_initialization_photos", photos)
                        putBoolean("extra_transition_to_war_from_biz_page", shouldTransitionToWarRedesignFlow)
                    }
                }

                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit()
            }
        } ?: finish()
    }

    override fun getIri(): SearchViewIriEvent? = null
}
