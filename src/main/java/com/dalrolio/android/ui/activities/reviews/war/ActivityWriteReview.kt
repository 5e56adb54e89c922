/*
 * Hosts WriteReviewFragment inside the content frame and passes the intent's extras as its
 * arguments.
 */
package com.dalrolio.android.ui.activities.reviews.war

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

/**
 * Hosts the [WriteReviewFragment].
 */
class ActivityWriteReview : YelpActivity() {
  override fun getIri(): Iri? = null

  /**
   * Adds the [WriteReviewFragment] to the content frame unless one is already there.
   */
  public override fun onCreate(savedInstanceState: Bundle?) {
    mIsFragmentShell = true
    super.onCreate(savedInstanceState)

    // Extras are read only on first creation. A restored fragment keeps its original arguments
    // even if the activity's intent changes.
    if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
      val intent = intent
      val fragment: Fragment = WriteReviewFragment()
      fragment.arguments = intent.extras
      // replace rather than add clears anything else in the frame, although this branch runs only
      // when the frame is empty.
      supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, null).commit()
    }
  }
}
