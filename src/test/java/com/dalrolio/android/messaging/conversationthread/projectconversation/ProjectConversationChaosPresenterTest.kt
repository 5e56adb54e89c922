package com.dalrolio.android.messaging.conversationthread.projectconversation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.messaging.MessagingKoinModule
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.services.push.PushNotificationManager
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** A project conversation hears pushes while its screen shows, and lets go of them once it is left. */
@RunWith(RobolectricTestRunner::class)
class ProjectConversationChaosPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @Test
    fun pushesAreHeardWhileTheScreenShowsAndReleasedWhenItIsLeft() {
        MessagingKoinModule.load()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val scope = GlobalContext.get().getOrCreateScope("c1", named("conversation"))
        val presenter = ProjectConversationChaosPresenter(EventBusRx(Immediate), scope, ConversationData("c1", "p1"))
        presenter.observeLifecycle(owner.lifecycle)

        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        assertTrue(PushNotificationManager.listeners.contains(presenter.pushListener))
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        assertFalse(PushNotificationManager.listeners.contains(presenter.pushListener))
    }
}
