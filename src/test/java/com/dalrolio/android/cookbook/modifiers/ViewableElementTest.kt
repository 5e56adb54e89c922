package com.dalrolio.android.cookbook.modifiers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The cookbook's "seen" modifier in a ComposeView on an activity's window. */
@RunWith(RobolectricTestRunner::class)
class ViewableElementTest {

    @Test
    fun contentOnTheWindowIsSeenOnceAndContentOffItIsNot() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var seen = 0
        var offScreenSeen = 0
        val view = ComposeView(activity)
        view.setContent {
            Box(Modifier.size(50.dp).then(ViewableElement({ seen++ }, 50f, null, null)))
            Box(Modifier.offset(x = 5000.dp).size(50.dp).then(ViewableElement({ offScreenSeen++ }, null, null, null)))
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, seen)
        assertEquals(0, offScreenSeen)
    }
}
