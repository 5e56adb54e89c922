package com.dalrolio.android.ui.activities.gallery

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.mediauploadgallery.GalleryIntents
import com.dalrolio.android.mediauploadrouting.MediaUploadManager
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu

/**
 * The gallery the check-in steps open: the device's photos under the library's header; a photo
 * tapped is picked, counted on "next", which hands it back as the screen's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class ChooseFromGalleryScreenTest {

    /** The device's media store: the photos of [ids]. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "media_type", "latitude", "longitude")).apply {
                ids.forEach { addRow(arrayOf<Any?>(it, 1, null, null)) }
            }

        override fun getType(uri: Uri): String = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            var ids = listOf(7, 8)
        }
    }

    private lateinit var menu: RoboMenu

    /** The gallery as a check-in step opens it, once the device's photos are in its grid. */
    private fun open(limit: Int? = null): Pair<ActivityChooseFromGallery, RecyclerView> {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(AppData.instance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = MediaUploadManager().getRouter().getGalleryRouter().createIntent(AppData.instance(),
            "CheckInFirstStepFragment", "b1", MediaUploadMode.WRITE_REVIEW, GalleryIntents.Options(false), true)
        limit?.let { intent.putExtra("extra_media_upload_limit", it) }
        val screen = Robolectric.buildActivity(ActivityChooseFromGallery::class.java, intent).setup().get()
        menu = RoboMenu(screen)
        screen.onCreateOptionsMenu(menu)
        val grid = screen.findViewById<RecyclerView>(android.R.id.list)
        val end = System.currentTimeMillis() + 10_000
        // The library's header and its take-a-photo and take-a-video cells, then the photos
        while (grid.adapter!!.itemCount < 3 + MediaStoreProvider.ids.size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return screen to grid
    }

    private fun cell(grid: RecyclerView, position: Int): View {
        val adapter = grid.adapter!!
        val holder = adapter.createViewHolder(grid, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun aPhotoTappedIsCountedAndHandedBackByNext() {
        MediaStoreProvider.ids = listOf(7, 8)
        val (screen, grid) = open()

        assertEquals(5, grid.adapter!!.itemCount)
        assertEquals("Your photo library", (cell(grid, 0) as TextView).text.toString())
        assertEquals("content://media/external/images/media/7", cell(grid, 3).contentDescription)
        assertEquals("content://media/external/images/media/8", cell(grid, 4).contentDescription)

        cell(grid, 4).performClick()
        assertTrue(cell(grid, 4).isActivated)
        val next = menu.findItem(R.id.done_button)
        assertEquals("Next (1)", next.title.toString())
        assertTrue(next.isEnabled)

        shadowOf(screen).clickMenuItem(R.id.done_button)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        val picked = Uri.parse("content://media/external/images/media/8")
        assertEquals(setOf(picked), (result.getSerializableExtra("extra_selected_media") as Map<*, *>).keys)
        assertEquals(1, result.getStringArrayListExtra("extra_media_upload_ids")!!.size)
        assertEquals("GALLERY", result.getStringExtra("extra_media_source"))
    }

    @Test
    fun aPickPastTheLimitIsRefused() {
        MediaStoreProvider.ids = listOf(7, 8, 9)
        val (screen, grid) = open(limit = 2)

        cell(grid, 3).performClick()
        cell(grid, 4).performClick()
        cell(grid, 5).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(cell(grid, 5).isActivated)
        assertEquals("Next (2)", menu.findItem(R.id.done_button).title.toString())
        assertFalse(screen.isFinishing)
    }
}
