package com.dalrolio.android.search.ui.maplist.subpresenter

import android.os.Looper
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.model.network.GenericSearchFilter
import com.dalrolio.android.model.network.Sort
import com.dalrolio.android.model.search.network.SearchFilterSet
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter
import com.dalrolio.android.search.ui.maplist.SearchMapListState
import com.dalrolio.android.searchresults.FilterState
import com.dalrolio.android.searchsupport.SearchRequestFactory
import com.dalrolio.android.searchsupport.SearchState
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A filter applied on the search map-list: the presenters search again from the current search
 * with the filter and sort, the API is asked for them, and the filtered answer is posted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppData::class)
class MapFiltersSubPresenterTest {
    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private val server = MockWebServer()
    private val bus = EventBusRx(Immediate)
    private val states = mutableListOf<Any>()
    private lateinit var mapList: SearchMapListPresenter

    @Before
    fun start() {
        server.start()
        val root = server.url("/").toString()
        AppData.instance().settings().setApiRoots(root, root)
        val current = SearchRequest("San Francisco", 0).apply { searchTerm = "tacos" }
        mapList = SearchMapListPresenter(bus, current, SearchState())
        MapFiltersSubPresenter(PublishSubject.create(), bus, FilterState(), mapList.searchState, mapList,
            SearchRequestFactory(), AppData.instance().analyticsTracker)
        bus.subscribeStates { states.add(it) }
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun aFilterSearchesAgainWithIt() {
        server.enqueue(MockResponse().setBody(
            "{\"results\": [{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Abierta\"}}], \"total\": 1}"))
        val openNow = GenericSearchFilter("open_now", GenericSearchFilter.FilterType.OpenNow, true)
        bus.post(SearchMapListEvent.NewFilterSearch(SearchFilterSet(null, Sort.Rating, mutableListOf(openNow))))

        val url = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/search", url.encodedPath)
        assertEquals("tacos", url.queryParameter("term"))
        assertEquals("San Francisco", url.queryParameter("location"))
        assertEquals("rating", url.queryParameter("sort"))
        assertEquals("open_now", url.queryParameter("filters"))

        var loaded: SearchMapListState.SearchResultsLoaded? = null
        for (i in 0 until 100) {
            if (loaded != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            loaded = states.filterIsInstance<SearchMapListState.SearchResultsLoaded>().firstOrNull()
        }
        assertEquals(listOf("Taqueria Abierta"), loaded!!.response.results.map { it.business.name })
        assertEquals(Sort.Rating, mapList.searchRequest!!.searchFilter!!.sort)
    }

    @Test
    fun theSortAlreadyInUseSearchesNothing() {
        mapList.searchRequest!!.searchFilter = SearchFilterSet(null, Sort.Distance)
        bus.post(SearchMapListEvent.SortSelected(Sort.Distance))
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        assertEquals(emptyList<Any>(), states)
    }
}
