package com.dalrolio.android.messaging.qoc.jobstaxonomy

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.R
import com.dalrolio.android.qocdata.QocRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The jobs-taxonomy question: when the request named several job categories, the user is asked
 * which one it is about; with one category there is nothing to ask.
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
        val choices = page.findViewById<RadioGroup>(R.id.radio_group)
        assertEquals(listOf("plumbing", "electricians"), (0 until choices.childCount)
            .map { choices.getChildAt(it) }.filterIsInstance<RadioButton>().map { it.text.toString() })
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
