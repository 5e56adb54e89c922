/*
 * Displays a follow-up screen with three actions, each of which logs an analytics event before it
 * runs. The actions are learning more in a web view, starting the write-review flow again, and
 * closing. Closing forwards this fragment's arguments to the review-complete destination. It goes
 * through the navigation controller when one exists, otherwise through an activity intent. The
 * screen then finishes.
 */
package com.dalrolio.android.ui.activities.reviews

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.enums.BackBehavior
import com.dalrolio.android.model.reviews.enums.ReviewSource
import com.dalrolio.android.model.enums.WebViewFeature
import com.dalrolio.android.support.YelpNavFragment
import com.dalrolio.android.ui.activities.reviews.complete.ActivityReviewComplete
import com.dalrolio.android.ui.activities.support.WebViewActivity
import com.dalrolio.android.ui.widgets.LeftDrawableButton
import java.util.EnumSet

class FirstReviewFragment : YelpNavFragment() {
  override fun getIri(): ViewIri = ViewIri.FirstReviewSplash

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // attachToRoot is false because the fragment manager attaches the returned view itself;
    // passing true would add it to the container twice.
    return inflater.inflate(R.layout.fragment_first_review, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<View>(R.id.learn_more).setOnClickListener { displayEliteInformation() }

    with(view.findViewById<LeftDrawableButton>(R.id.write_another_review)) {
      // textView belongs to LeftDrawableButton, so the all-caps styling applies to the button's
      // label rather than the button as a whole.
      textView.setAllCaps(true)
      setOnClickListener { goToWriteAnotherReview() }
    }

    view.findViewById<View>(R.id.close).setOnClickListener { close() }
  }

  private fun goToWriteAnotherReview() {
    AppData.logEvent(EventIri.FirstReviewWriteAnotherReview)
    val intent = WarFlowRouter.getWriteReviewIntent(ReviewSource.PostReviewFirstReview)
    startActivity(intent)
    // finish() comes after startActivity, so the write-review screen is already launched when this
    // one is dismissed.
    finish()
  }

  private fun close() {
    AppData.logEvent(EventIri.FirstReviewClose)
    // Copying the property into a local lets the null check smart-cast, and the navigate call uses
    // the same instance that was checked.
    val navController = navController
    if (navController != null) {
      // The fragment's arguments, originally the host activity's intent extras, are carried into
      // the complete screen in either branch.
      navController.navigate(WarFlowRouter.getWriteReviewCompleteFragmentDirection(arguments))
    } else {
      // Not hosted in a navigation graph, so open the review complete screen as an activity.
      context?.startActivity(
          Intent(context, ActivityReviewComplete::class.java)
              .replaceExtras(arguments))
    }
    // This runs in both branches, only after the destination has been requested.
    finish(true)
  }

  private fun displayEliteInformation() {
    AppData.logEvent(EventIri.FirstReviewShowElite)
    // When the fragment is detached and context is null, no page opens, but the event at 97 has
    // still been logged.
    context?.let {
      val intent =
          WebViewActivity.getWebIntent(
              it,
              Uri.parse(getString(R.string.elite_url)),
              getString(R.string.loading),
              ViewIri.ReviewPostedEliteLearnMore,
              EnumSet.noneOf(WebViewFeature::class.java),
              BackBehavior.NONE,
              null)
      startActivity(intent)
    }
  }
}
