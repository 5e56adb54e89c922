package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspage

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.connect.ui.singlebusinesspostview.BusinessPostViewAction
import com.dalrolio.android.connectmodels.ConnectPost
import com.dalrolio.android.connectmodels.PostReaction
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.model.connect.ReactionType
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The heart of a post page: liking counts up and animates, unliking never goes below zero, the post view hears of it when the business is known. */
class PostDetailsPagePresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @Test
    fun heartTapsToggleTheLikeAndTellThePostView() {
        val bus = EventBusRx(Immediate)
        val parent = EventBusRx(Immediate)
        val parentEvents = mutableListOf<Any>()
        parent.subscribeEvents { parentEvents.add(it) }
        BusinessPostDetailsPagePresenter(bus).parentEventBus = parent
        val states = mutableListOf<Any>()
        bus.subscribeStates { states.add(it) }

        // A post nobody liked yet: the like starts from zero.
        bus.post(BusinessPostDetailsPageEvent.HeartButtonTapped(ConnectPost("p1", "biz1", emptyList())))
        // A selected like at zero (stale count) and no business: unliking stays at zero, and only the page updates.
        val stale = PostReaction(ReactionType.LIKE, 0, true)
        bus.post(BusinessPostDetailsPageEvent.HeartButtonTapped(ConnectPost("p2", null, listOf(stale))))

        assertEquals(
            listOf(
                BusinessPostDetailsPageState.HeartAnimated,
                BusinessPostDetailsPageState.ReactionUpdated(PostReaction(ReactionType.LIKE, 1, true)),
                BusinessPostDetailsPageState.ReactionUpdated(PostReaction(ReactionType.LIKE, 0, false)),
            ),
            states
        )
        assertEquals(PostReaction(ReactionType.LIKE, 0, false), stale)
        assertEquals(listOf<Any>(BusinessPostViewAction.HeartButtonTapped(true, "biz1", "p1")), parentEvents)
    }
}
