/*
 * Shows a full-screen confirmation screen whose subtitle comes from the MESSAGE extra, which
 * createIntent packs together with a project id. onCreate inflates the layout, fills the subtitle
 * and wires two exits. The close icon just finishes the screen. The second button's label and
 * click behaviour depend on whether the user was logged in when the screen was created.
 */
package com.dalrolio.android.ui.activities.messaging

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri as IriWithCategory
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.intents.ActivityIntents
import com.dalrolio.android.messaging.InvisibizSuccessExtras
import com.dalrolio.android.support.YelpActivity

class ActivityInvisibizSuccessDialog : YelpActivity() {
    override fun getIri(): IriWithCategory = ViewIri.MessagingInvisibizSuccess

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invisibiz_success)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val successTextView = findViewById<TextView>(R.id.success_subtitle)
        val intent = intent
        // If the MESSAGE extra is absent, the subtitle is given null text.
        successTextView.text = intent?.getStringExtra(InvisibizSuccessExtras.MESSAGE)
        findViewById<AppCompatImageView>(R.id.close_button).setOnClickListener {
            finish()
        }
        val privacySettingsButton = findViewById<Button>(R.id.privacy_settings_button)
        // The login state is read once here, so both the label and the click handler keep the
        // value from creation time even if the user logs in or out while the screen is open.
        val isLoggedIn = AppData.instance().loginManager.isLoggedIn
        privacySettingsButton.text = getString(if (isLoggedIn) R.string.privacy_settings else R.string.learn_more)
        privacySettingsButton.setOnClickListener {
            if (isLoggedIn) {
                // Logged-out users see the learn-more label instead, and their click only closes
                // the screen.
                BriefActivityEvent.PRIVACY_SETTINGS.fire(this)
            }
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(message: String, projectId: String): ActivityIntents.IntentBuilder {
            val intent = Intent().apply {
                putExtra(InvisibizSuccessExtras.MESSAGE, message)
                putExtra(InvisibizSuccessExtras.PROJECT_ID, projectId)
            }
            return ActivityIntents.IntentBuilder(ActivityInvisibizSuccessDialog::class.java, intent)
        }
    }
}
