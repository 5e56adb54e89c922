package com.dalrolio.android.search.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The health-alert sheet shows its alert, and "view more" opens the alert's page and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class HealthAlertDialogTest {

    @Test
    fun viewMoreOpensTheAlertsPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val alert = object : HealthAlertUtils.AlertType {
            override val dialogHeader = "Health advisory"
            override val dialogText = "Some businesses may have changed their hours."
            override val websiteCtaText = "Learn more"
            override val iriIdentifier = "hours_advisory"
            override val uri: Uri = Uri.parse("https://www.dalrolio.example/advisory")
        }
        val dialog = HealthAlertDialog(alert, "request-1")
        dialog.show(activity.supportFragmentManager, "health_alert_dialog")
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = dialog.dialog!!
        assertEquals("Health advisory", sheet.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals("Some businesses may have changed their hours.", sheet.findViewById<TextView>(R.id.body_text).text.toString())
        sheet.findViewById<TextView>(R.id.health_alert_view_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.dalrolio.example/advisory", opened.dataString)
        assertFalse(sheet.isShowing)
    }
}
