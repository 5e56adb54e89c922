package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist

import android.content.Intent
import android.os.Looper
import com.dalrolio.android.appdata.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The recognitions list: opened with a recognitions id it shows its list fragment for that id, whose
 * presenter answers a fetch with the loading spinner; opened without one it shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class ActivityRecognitionsListTest {

    private fun open(id: String?): ActivityRecognitionsList {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityRecognitionsList::class.java)
        id?.let { intent.putExtra("recognitionsEncId", it) }
        return Robolectric.buildActivity(ActivityRecognitionsList::class.java, intent).setup().get()
    }

    @Test
    fun showsTheListOfTheRecognitionsAndFetchingShowsTheSpinner() {
        val fragment = open("rec-1").supportFragmentManager.findFragmentById(android.R.id.content) as RecognitionsListFragment
        assertEquals("rec-1", fragment.recognitionsEncId)
        assertTrue(fragment.presenter is RecognitionsListPresenter)

        val states = mutableListOf<Any>()
        fragment.eventBus.subscribeStates { states.add(it) }
        fragment.sendEvent(RecognitionsListEvent.FetchRecognitions)
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf<Any>(RecognitionsListState.ShowLoadingSpinner), states)
    }

    @Test
    fun turnedTheScreenKeepsOneList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityRecognitionsList::class.java)
            .putExtra("recognitionsEncId", "rec-1")
        val screen = Robolectric.buildActivity(ActivityRecognitionsList::class.java, intent).setup().recreate().get()
        assertEquals(1, screen.supportFragmentManager.fragments.filterIsInstance<RecognitionsListFragment>().size)
    }

    @Test
    fun backLeavesTheScreen() {
        val screen = open("rec-1")
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutARecognitionsIdNothingIsShown() {
        assertNull(open(null).supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
