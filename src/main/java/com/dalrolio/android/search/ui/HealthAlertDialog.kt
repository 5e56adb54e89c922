/*
 * Bottom sheet that shows a health alert, taking its title, body and button text from the given
 * alert type. The button logs an analytics event, opens the alert's link in another activity and
 * closes the sheet, while the dismiss text only closes it.
 */
package com.dalrolio.android.search.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.search.R
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.styleguide.widgets.FlatButton

@SuppressLint("ValidFragment")
class HealthAlertDialog(
  val alertType: HealthAlertUtils.AlertType,
  val requestId: String
) : BottomSheetDialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Inflated without a parent because the dialog created by super becomes its container at
    // setContentView below.
    val bottomSheetContentView = View.inflate(context, R.layout.dialog_health_alert, null)

    val showMoreButton = bottomSheetContentView.findViewById<FlatButton>(R.id.health_alert_view_button)
    val dismissText = bottomSheetContentView.findViewById<TextView>(R.id.dismiss_title)
    val title = bottomSheetContentView.findViewById<TextView>(R.id.dialog_title)
    val bodyText = bottomSheetContentView.findViewById<TextView>(R.id.body_text)

    title.text = alertType.dialogHeader
    bodyText.text = alertType.dialogText
    showMoreButton.text = alertType.websiteCtaText

    showMoreButton.setOnClickListener {
      // The event payload carries the search request id and the alert type's identifier.
      val map = ArrayMap<String, Any>()
      map["search_request_id"] = requestId
      map["dialog_type"] = alertType.iriIdentifier
      AppData.sendAnalyticsEvent(SearchEventIri.SearchHealthAlert, map)
      // ACTION_VIEW lets the system choose an app for the alert's uri, and dismiss runs after
      // startActivity so the sheet closes once the link is launched.
      val i = Intent(Intent.ACTION_VIEW, alertType.uri)
      startActivity(i)
      dismiss()
    }

    dismissText.setOnClickListener {
      dismiss()
    }

    dialog.setContentView(bottomSheetContentView)
    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
