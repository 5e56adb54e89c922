package com.dalrolio.android.messaging.qoc.jobstaxonomy

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.R
import com.dalrolio.android.qocdata.QocRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The jobs-taxonomy question: when the request named several job categories, the user is asked
 * which one it is about, each shown by its name and image; with one category there is nothing to ask.
 */
@RunWith(RobolectricTestRunner::class)
class QocTaxonomyFragmentTest {

    @Test
    fun severalCategoriesAreAskedAbout() {
        val pager = open(
            QocRepository.Option("plumbing", "Plumbing", "https://media.example/plumbing.png"),
            QocRepository.Option("electricians", "Electricians", "https://media.example/electricians.png"),
            QocRepository.Option(null, "No id", "https://media.example/none.png"))

        val page = pager.getChildAt(0)
        assertEquals("Which of these best describes your project?", page.findViewById<TextView>(R.id.question).text.toString())
        val choices = page.findViewById<RecyclerView>(R.id.image_radio_group_parent)
        fun shown(): List<RadioButton> {
            choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            choices.layout(0, 0, 1080, choices.measuredHeight)
            return (0 until choices.childCount).map { choices.getChildAt(it) as RadioButton }
        }
        assertEquals(listOf("Plumbing", "Electricians"), shown().map { it.text.toString() })
        assertNotNull(shown()[1].compoundDrawables[1])

        // The choice tapped shows picked, the other not.
        shown()[0].performClick()
        shown()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), shown().map { it.isChecked })
    }

    @Test
    fun oneCategoryAsksNothing() {
        val pager = open(QocRepository.Option("plumbing", "Plumbing", "https://media.example/plumbing.png"))

        assertEquals(0, pager.adapter!!.count)
    }

    private fun open(vararg options: QocRepository.Option): ViewPager {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        ViewModelProvider(host)[QocRepository::class.java].response =
            QocRepository.QocResponse(QocRepository.Disambiguation(options.toList()))
        val fragment = QocTaxonomyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return fragment.requireView().findViewById(R.id.questions_view_pager)
    }
}
