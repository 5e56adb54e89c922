package com.dalrolio.android.connect.ui.multibusinesspostview

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.connect.BusinessPost
import com.dalrolio.android.model.connect.SingleBusinessStory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The viewer opens on the business and post asked for; a tap past a business's last post moves to the
 * next business, and past the last business's last post it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class MultiBusinessPostViewDialogTest {

    @Test
    fun pagesThroughTheBusinessesPostsAndClosesAfterTheLast() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val dialog = MultiBusinessPostViewDialog().apply {
            arguments = bundleOf(
                "business_ids" to arrayOf("b1", "b2"),
                "single_business_stories" to arrayListOf(
                    SingleBusinessStory("b1", "Bakery", listOf(post("Fresh bread"), post("Croissants"))),
                    SingleBusinessStory("b2", "Cafe", listOf(post("Latte art")))
                ),
                "starting_business_id" to 0,
                "starting_post_index" to 1,
                "source" to "feed"
            )
        }
        dialog.show(activity.supportFragmentManager, "posts")
        idle()

        assertEquals("Croissants", shown(dialog, R.id.single_business_post_title))
        assertEquals("Bakery", shown(dialog, R.id.single_business_post_business_name))

        tapRight(dialog)
        assertEquals(1, dialog.requireView().findViewById<ViewPager>(R.id.multi_business_post_view_pager).currentItem)
        assertEquals("Latte art", shown(dialog, R.id.single_business_post_title))

        tapRight(dialog)
        assertFalse(dialog.isAdded)
    }

    private fun post(title: String) = BusinessPost(title, null, null, null, false)

    private fun shown(dialog: MultiBusinessPostViewDialog, id: Int): String =
        dialog.currentSingleBusinessPostView!!.requireView().findViewById<TextView>(id).text.toString()

    private fun tapRight(dialog: MultiBusinessPostViewDialog) {
        dialog.currentSingleBusinessPostView!!.requireView().findViewById<View>(R.id.single_business_post_right_tap).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
