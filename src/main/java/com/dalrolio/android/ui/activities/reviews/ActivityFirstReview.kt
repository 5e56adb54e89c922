package com.dalrolio.android.ui.activities.reviews

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity

/**
 * Hosts the [FirstReviewFragment], shown after a user posts their first review.
 */
class ActivityFirstReview : YelpActivity() {
  override fun getIri(): Iri? = null

  /**
   * Adds the [FirstReviewFragment] to the content frame unless one is already there.
   */
  public override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the base activity sees this is a fragment shell while it builds
    // its layout.
    mIsFragmentShell = true
    super.onCreate(savedInstanceState)

    // After a configuration change the restored fragment is already in the frame, so adding
    // another would stack duplicates.
    if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
      val intent = intent
      val fragment: Fragment = FirstReviewFragment()
      fragment.arguments = intent.extras
      supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, null).commit()
    }
  }
}
