package com.dalrolio.android.messaging.qoc.jobstaxonomy

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.messaging.qoc.ActivityQuestionsOnComposer
import com.dalrolio.android.model.enums.MessageTheBusinessSource
import com.dalrolio.android.ui.activities.messaging.ActivityMTBDelegate
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The jobs-taxonomy step of the questions: when the business's message options name several job
 * categories, the user is asked which one the request is about, each shown by its name and image;
 * with one category (beside any without an id or a name) there is nothing to ask.
 */
@RunWith(RobolectricTestRunner::class)
class QocTaxonomyFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun eachCategoryShowsItsImageAndCanBePicked() {
        val screen = open("""[{"id": "thai", "text": "Thai", "image_url": "https://media.example/thai.png"},
            {"id": "noodles", "text": "Noodles"}, {"id": "ramen", "text": "Ramen"}]""")
        val step = taxonomy(screen)!!.requireView()
        val page = step.findViewById<ViewPager>(R.id.questions_view_pager).getChildAt(0)
        assertEquals("Which of these best describes your project?", page.findViewById<TextView>(R.id.question).text.toString())
        val choices = page.findViewById<RecyclerView>(R.id.image_radio_group_parent)
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        choices.layout(0, 0, 1080, choices.measuredHeight)
        val shown = (0 until choices.childCount).map { choices.getChildAt(it) as RadioButton }
        assertEquals(listOf("Thai", "Noodles", "Ramen"), shown.map { it.text.toString() })
        // The image the app holds under the name the category's image has, else the placeholder.
        assertEquals(listOf(R.drawable.thai, R.drawable.qoc_non_plah, R.drawable.qoc_non_plah),
            shown.map { shadowOf(it.compoundDrawables[1]).createdFromResId })
        assertFalse(step.findViewById<View>(R.id.next_button).isShown)

        shown[2].performClick()
        idle()
        assertNull(taxonomy(screen))
        assertTrue(screen.findViewById<View>(R.id.get_started_button).isShown)
    }

    @Test
    fun backAsksWhetherToLeaveAsTheQuestionsDo() {
        val screen = open("""[{"id": "thai", "text": "Thai"}, {"id": "ramen", "text": "Ramen"}]""")
        val toolbar = taxonomy(screen)!!.requireView().findViewById<Toolbar>(R.id.toolbar_qoc)
        val arrow = ArrayList<View>()
        toolbar.findViewsWithText(arrow, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        arrow.single().performClick()
        idle()

        assertTrue(screen.supportFragmentManager.fragments.any { it is AlertDialogFragment && it.dialog?.isShowing == true })
    }

    @Test
    fun oneUsableCategoryAsksNothing() {
        val screen = open("""[{"id": "thai", "text": "Thai", "image_url": "https://media.example/thai.png"},
            {"id": "noodles"}, {"text": "Ramen"}]""")

        assertNull(taxonomy(screen))
        assertTrue(screen.findViewById<View>(R.id.get_started_button).isShown)
    }

    /** The questions for the business b1, opened as the delegate opens them, with these job categories. */
    private fun open(categories: String): ActivityQuestionsOnComposer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.requestUrl!!.encodedPath == "/messaging/composer_info")
                    """{"questions": [{"id": "details", "text": "Anything else?", "type": "text", "is_skippable": true}],
                       "disambiguation": {"options": $categories}}"""
                else "{}")
        }
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        val delegate = Robolectric.buildActivity(ActivityMTBDelegate::class.java, ActivityMTBDelegate.createIntent(
            RuntimeEnvironment.getApplication(), "b1", MessageTheBusinessSource.BUSINESS_STICKY, null, null)).setup().get()
        for (i in 0 until 100) {
            if (shadowOf(delegate).peekNextStartedActivity() != null) break
            idle()
        }
        val questions = shadowOf(delegate).nextStartedActivity
        assertNotNull(questions)
        val screen = Robolectric.buildActivity(ActivityQuestionsOnComposer::class.java, questions).setup().visible().get()
        for (i in 0 until 100) {
            if (server.requestCount > 1) break
            idle()
        }
        repeat(5) { idle() }
        return screen
    }

    private fun taxonomy(screen: ActivityQuestionsOnComposer) =
        screen.supportFragmentManager.fragments.firstOrNull { it is QocTaxonomyFragment }

    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
