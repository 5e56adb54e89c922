package com.dalrolio.android.search.ui.filters

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.search.ui.ActivitySearchList
import com.dalrolio.android.search.ui.ActivitySearchMap
import com.dalrolio.android.ui.activities.search.SearchIntents
import com.dalrolio.android.ui.util.SuggestionType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The filters sheet runs the last attempted search again as it opens (the one the results list or
 * map ran last); a failed search closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class SearchFiltersBottomSheetFragmentTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        val latest = SearchRequest("San Francisco", 0).apply { searchTerm = "tacos" }
        GlobalContext.get().get<DataRepository>().searchRepository().getSearchRequestStore()
            .setLatestAttemptedSearchRequest(latest)
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun opensWithItsRowsAndRunsTheLastSearchAgain() {
        server.enqueue(MockResponse().setBody("{\"results\": [{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}}], \"total\": 1}"))
        val sheet = openSheet()

        val url = awaitRequest().requestUrl!!
        assertEquals("/search", url.encodedPath)
        assertEquals("tacos", url.queryParameter("term"))
        assertEquals("San Francisco", url.queryParameter("location"))
        val rows = sheet.dialog!!.findViewById<RecyclerView>(R.id.search_filters_recycler_view)
        assertEquals(20, rows.adapter!!.itemCount)
        assertEquals("Example Component 0!", (rows.getChildAt(0) as TextView).text.toString())
        assertTrue(sheet.dialog!!.isShowing)

        sheet.dialog!!.findViewById<android.view.View>(R.id.search_filters_close_icon).performClick()
        idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun afterASearchOfTheListOrMapTheSheetRunsThatSearch() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{\"results\": [], \"total\": 0}")
        }
        val app = RuntimeEnvironment.getApplication()
        val list = SearchIntents.createIntent(app, listOf("Current Location"), "pizza", "Oakland", SuggestionType.SEARCH, IriSource.Nearby)
        Robolectric.buildActivity(ActivitySearchList::class.java, list).setup().visible()
        assertEquals("pizza", awaitRequest().requestUrl!!.queryParameter("term"))
        openSheet()
        assertEquals("pizza", awaitRequest().requestUrl!!.queryParameter("term"))

        val map = Intent(app, ActivitySearchMap::class.java).putExtras(list.extras!!).putExtra(SearchManager.QUERY, "sushi")
        Robolectric.buildActivity(ActivitySearchMap::class.java, map).setup().visible()
        assertEquals("sushi", awaitRequest().requestUrl!!.queryParameter("term"))
        openSheet()
        assertEquals("sushi", awaitRequest().requestUrl!!.queryParameter("term"))
    }

    @Test
    fun aFailedSearchClosesTheSheet() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))
        val sheet = openSheet()

        awaitRequest()
        for (i in 0 until 100) {
            if (!sheet.isAdded) break
            Thread.sleep(20)
            idle()
        }
        assertFalse(sheet.isAdded)
    }

    private fun openSheet(): SearchFiltersBottomSheetFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.Theme_Yelp)
        val activity = host.setup().get()
        val sheet = SearchFiltersBottomSheetFragment()
        sheet.show(activity.supportFragmentManager, "search_filters")
        idle()
        return sheet
    }

    private fun awaitRequest(): RecordedRequest {
        var request: RecordedRequest? = null
        for (i in 0 until 100) {
            idle()
            request = server.takeRequest(50, TimeUnit.MILLISECONDS)
            if (request != null) break
        }
        return request!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
