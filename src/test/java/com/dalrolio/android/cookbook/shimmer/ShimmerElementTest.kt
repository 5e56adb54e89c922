package com.dalrolio.android.cookbook.shimmer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The shimmer placeholder paints its light band where the progress it is given puts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShimmerElementTest {

    @Test
    fun theBandFollowsANewProgress() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val progress = mutableStateOf(0.dp)
        val view = ComposeView(activity)
        view.setContent { Box(Modifier.size(100.dp).then(ShimmerElement(progress.value))) }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        progress.value = 100.dp
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        // The band's right edge is now the box's right side, so the box's middle is lighter than the
        // base grey (0xcc) it showed at progress 0.
        val middle = (50 * activity.resources.displayMetrics.density).toInt()
        assertTrue(Color.red(bitmap.getPixel(middle, middle)) > 0xcc)
    }
}
