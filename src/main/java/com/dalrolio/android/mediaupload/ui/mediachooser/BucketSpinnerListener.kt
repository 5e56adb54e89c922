package com.dalrolio.android.mediaupload.ui.mediachooser

import android.view.View
import android.widget.AdapterView
import com.dalrolio.android.ui.activities.gallery.MediaBucketAdapter.MediaBucket

/** Hands the bucket chosen in the chooser's spinner to its presenter. */
class BucketSpinnerListener(private val activity: MediaChooserActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        (parent.getItemAtPosition(position) as? MediaBucket)?.let { activity.presenter.onBucketSelected(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
