package com.dalrolio.android.mediaupload.ui.mediachooser

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.ui.activities.ActivityCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowToast

/**
 * Picking photos for a business: the grid starts with the camera, then the device's photos; a
 * photo tapped or taken is picked and counted on "next", which hands them on and closes.
 */
@RunWith(RobolectricTestRunner::class)
class MediaChooserScreenTest {

    /** The device's media store, holding three photos of one folder; the last has no file. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val photos = MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "_data"))
            for (id in listOf(7L, 8L, 9L)) {
                if (uri.lastPathSegment == "media" || uri.lastPathSegment == id.toString()) {
                    photos.addRow(arrayOf<Any?>(id, "b9", "Camera", if (id < 9) "/sdcard/DCIM/p$id.jpg" else null))
                }
            }
            return photos
        }

        override fun getType(uri: Uri): String = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private lateinit var menu: RoboMenu

    /** The chooser for a business, its grid once the device's photos are in it. */
    private fun open(): Pair<MediaChooserActivity, GridView> {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(AppData.instance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(MediaChooserActivity::class.java,
            Intent(AppData.instance(), MediaChooserActivity::class.java).putExtra("business_id", "b1")).setup().get()
        // The app's theme has no action bar: the menu is made as one would make it.
        menu = RoboMenu(screen)
        screen.onCreateOptionsMenu(menu)
        val grid = screen.findViewById<GridView>(android.R.id.list)
        waitUntil { grid.adapter.count == 4 }
        return screen to grid
    }

    @Test
    fun aPhotoTappedAndOneTakenAreCountedAndHandedOnByNext() {
        val (screen, grid) = open()

        assertEquals("Take a photo", (grid.adapter.getView(0, null, grid) as TextView).text.toString())
        grid.adapter.getView(2, null, grid).performClick()
        grid.adapter.getView(0, null, grid).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ActivityCamera::class.java.name, camera.intent.component!!.className)
        val shot = camera.intent.getStringExtra(ActivityCamera.INTENT_EXTRA_OUT_FILE_PATH)
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra(ActivityCamera.INTENT_EXTRA_OUT_FILE_PATH, shot))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(grid.adapter.getView(2, null, grid).isActivated)
        val next = menu.findItem(R.id.next)
        assertEquals("Next (2)", next.title.toString())
        assertTrue(next.isEnabled)
        shadowOf(screen).clickMenuItem(R.id.next)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPhotoWithoutAFileIsToldAndNothingIsHandedOn() {
        val (screen, grid) = open()
        grid.adapter.getView(3, null, grid).performClick()
        assertEquals("Next (1)", menu.findItem(R.id.next).title.toString())

        shadowOf(screen).clickMenuItem(R.id.next)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("This photo can't be read. Please choose another.", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
