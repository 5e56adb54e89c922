package com.dalrolio.android.home.ui.urlcatchers.yelpconnect

import android.content.Intent
import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.home.HomeRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A business post's link keeps the post for the home and opens it; a link without a post opens nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class ActivityConnectViewPostUrlCatcherTest {

    private fun open(link: String): Intent? {
        val catcher = Robolectric.buildActivity(ActivityConnectViewPostUrlCatcher::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get()
        return shadowOf(catcher).nextStartedActivity
    }

    @Test
    fun thePostWaitsForTheHome() {
        val opened = open("yelp:///view_posts?post_id=p1")!!
        assertEquals(HomeRouter.instance().homeIntent(RuntimeEnvironment.getApplication()).component, opened.component)
        assertEquals("p1", AppData.instance().settings().preferences.getString("pending_post_id", null))
    }

    @Test
    fun aLinkWithoutAPostOpensNothing() {
        assertNull(open("yelp:///view_posts"))
    }
}
