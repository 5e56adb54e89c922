/*
 * Hosts ReviewSuggestionsFragment as a fragment shell, forwarding the launching intent's extras as
 * the fragment's arguments. getNavItem links this screen to the AddReview drawer entry.
 */
package com.dalrolio.android.ui.activities.reviews.suggestions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.drawer.AddReview
import com.dalrolio.android.support.YelpActivity

/**
 * Hosts the [ReviewSuggestionsFragment].
 */
class ActivityReviewSuggestions : YelpActivity() {
  override fun getNavItem(): Class<AddReview> = AddReview::class.java
  override fun getIri(): Iri? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate, so the value is already in place while the base class's onCreate
    // runs.
    mIsFragmentShell = true
    super.onCreate(savedInstanceState)
    // On recreation the fragment manager restores the earlier fragment, so this check prevents a
    // duplicate.
    if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
      val intent = intent
      val fragment: Fragment = ReviewSuggestionsFragment()

      // Pass the Intent's extras on to the fragment
      fragment.arguments = intent.extras
      supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, null).commit()
    }
  }
}
