package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.ui.activities.reviews.ActivityWarFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The message after photos were added to a business: it tells how many were posted, then goes back
 * to the business's page, or on to write a review when the opener asked for it.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadSuccessScreenTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun open(toReview: Boolean): ActivityPhotoUploadSuccess {
        val photos = arrayListOf(Photo("p1", "https://example.com/p1.jpg", null, "b1"),
            Photo("p2", "https://example.com/p2.jpg", null, "b1"))
        val intent = Intent(AppData.instance(), ActivityPhotoUploadSuccess::class.java)
            .putExtra("extra_business_id", "b1")
            .putExtra("extra_initialization_photos", photos)
            .putExtra("extra_transition_to_war_from_biz_page", toReview)
        val screen = Robolectric.buildActivity(ActivityPhotoUploadSuccess::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun text(screen: ActivityPhotoUploadSuccess, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun nextScreen(screen: ActivityPhotoUploadSuccess): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun thePhotosPostedAreToldThenTheBusinessPageOpensWithTheirCount() {
        val screen = open(toReview = false)

        assertEquals("Nice shots!", text(screen, R.id.nice_shot))
        assertEquals("Your content has been posted.", text(screen, R.id.your_photo_has_been_posted))
        val page = nextScreen(screen)!!
        assertEquals("com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage", page.component!!.className)
        assertEquals("b1", page.getStringExtra("business_id"))
        assertEquals(2, page.getIntExtra("posted_media_count", 0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun askedToGoOnToAReviewItOpensTheReviewOfTheBusiness() {
        val screen = open(toReview = true)

        assertEquals("Your photos have been posted.", text(screen, R.id.your_photo_has_been_posted))
        val review = nextScreen(screen)!!
        assertEquals(ActivityWarFlow::class.java.name, review.component!!.className)
        assertEquals("b1", review.getStringExtra("business_id"))
        assertEquals("business/media/post_uploading", review.getStringExtra("review_source"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutABusinessTheScreenCloses() {
        val screen = Robolectric.buildActivity(ActivityPhotoUploadSuccess::class.java,
            Intent(AppData.instance(), ActivityPhotoUploadSuccess::class.java)).setup().get()

        assertTrue(screen.isFinishing)
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }
}
