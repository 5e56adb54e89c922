/*
 * Shows a MediaDetailViewFragment edge to edge: onCreate lets the window draw behind a transparent
 * status bar, hides any toolbar, then copies four string extras from the launching intent into the
 * fragment's arguments and places it in the content frame.
 */
package com.dalrolio.android.consumer.feature.mediadetailview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.systembars.SystemBarUtils

/**
 * Generic activity that hosts the media detail view Fragment
 */
class ActivityMediaDetailView : YelpActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Make the status bar transparent.
        window.statusBarColor = Color.TRANSPARENT

        SystemBarUtils.setLightStatusBar(window, false)
        // The safe call makes this a no-op when the layout has no toolbar view.
        findViewById<Toolbar?>(R.id.toolbar)?.visibility = View.GONE

        val fm: FragmentManager = supportFragmentManager
        val transaction = fm.beginTransaction()

        // A missing extra gives null, which is still stored under its key in the arguments below.
        val startAt = intent.getStringExtra("start_at")
        val arrangement = intent.getStringExtra("arrangement")
        val bizId = intent.getStringExtra("biz_id")
        val experienceType = intent.getStringExtra("experience_type")

        val fragment: Fragment = MediaDetailViewFragment()
        val bundle = bundleOf(
            "start_at" to startAt,
            "arrangement" to arrangement
        )
        bundle.putString("biz_id", bizId)
        bundle.putString("experience_type", experienceType)

        fragment.arguments = bundle
        // This runs on every onCreate, including recreation, so any restored fragment in the frame
        // is swapped for a fresh one built from the intent.
        transaction.replace(R.id.content_frame, fragment, null)
        transaction.commit()
    }

    override fun getIri(): Iri? = null
}
