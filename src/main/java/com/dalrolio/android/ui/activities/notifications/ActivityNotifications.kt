/*
 * Hosts the notifications fragment in the content frame and styles the toolbar and status bar with
 * a white background and dark foreground. onCreate adds the fragment only when the frame is empty,
 * tints the navigation icon and registers a ToolbarIconTintListener with the same color. newIntent
 * builds the launch intent.
 */
package com.dalrolio.android.ui.activities.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.navitems.NotificationsNavItem
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.toolbar.ToolbarIconTintListener

class ActivityNotifications : YelpActivity() {
    override fun getIri(): Iri? {
        return null
    }

    override fun getNavItem(): Class<NotificationsNavItem> {
        return NotificationsNavItem::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a configuration change the fragment manager restores the earlier fragment, so
        // adding only when the frame is empty avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, NotificationsFragment())
                .commit()
        }

        // Set Notifications Center Toolbar color
        val toolbarBgColor = resources.getColor(R.color.white)
        val toolbarFgColor = resources.getColor(R.color.core_color_grayscale_black_dark)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        // The toolbar is looked up as nullable, so a layout without R.id.toolbar skips this
        // styling.
        toolbar?.apply {
            setBackgroundColor(toolbarBgColor)
            navigationIcon?.setTint(toolbarFgColor)

            this.viewTreeObserver?.addOnGlobalLayoutListener(
                    ToolbarIconTintListener(this, toolbarFgColor))
        }

        // The status bar takes the toolbar's white background, and the light-status-bar flag makes
        // the system icons dark so they stay visible on it.
        window.apply {
            // adding the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // changing the status bar color
            statusBarColor = toolbarBgColor

            // request a light status bar
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, ActivityNotifications::class.java)
    }
}
