package com.dalrolio.android.businessrelationship

import android.app.Activity
import android.content.Intent

/**
 * Ends the relationship chooser with the relationship picked, for the screen that started it for a
 * result (read as the int extra [EXTRA_RELATIONSHIP]).
 */
class BusinessRelationshipRouter(private val activity: Activity) {

    fun finishWithRelationship(relationship: Int) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RELATIONSHIP, relationship))
        activity.finish()
    }

    companion object {
        const val EXTRA_RELATIONSHIP = "relationship"
    }
}
