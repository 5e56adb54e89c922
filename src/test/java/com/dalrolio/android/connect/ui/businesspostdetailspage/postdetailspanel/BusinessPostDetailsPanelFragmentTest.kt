package com.dalrolio.android.connect.ui.businesspostdetailspage.postdetailspanel

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalrolio.android.R
import com.dalrolio.android.model.connect.BusinessPost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A business post's details panel shows its title, text, caption and why the user follows the business. */
@RunWith(RobolectricTestRunner::class)
class BusinessPostDetailsPanelFragmentTest {

    @Test
    fun thePanelShowsThePost() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val post = BusinessPost("Spring menu", "Three new dishes this week.",
            BusinessPost.Caption("Posted 2 days ago", 0),
            BusinessPost.Media("https://media.example/bphoto/p1/", ".jpg", BusinessPost.MediaInfo(null)), false)
        val panel = BusinessPostDetailsPanelFragment().apply {
            arguments = bundleOf("business_post" to post, "follow_reason" to "You follow Cafe Rio")
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()

        val view = panel.requireView()
        assertEquals("Spring menu", view.findViewById<TextView>(R.id.business_post_details_panel_title).text.toString())
        assertEquals("Three new dishes this week.", view.findViewById<TextView>(R.id.business_post_details_panel_content).text.toString())
        assertEquals("Posted 2 days ago", view.findViewById<TextView>(R.id.business_post_details_panel_caption).text.toString())
        val followReason = view.findViewById<TextView>(R.id.business_post_details_follow_reason)
        assertEquals(View.VISIBLE, followReason.visibility)
        assertEquals("You follow Cafe Rio", followReason.text.toString())
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.business_post_details_panel_top_shadow).visibility)
    }
}
