/*
 * Keeps a conversation thread's toolbar title and menu in step with view states from the event
 * bus. A loaded conversation is stored here and passed to the messaging actions helper. The
 * single-conversation states flip a flag. After either kind of state, updateMenu recomputes the
 * delete, block and unblock items from the current pair of values. Because both the conversation
 * and the flag are needed, these states can arrive in any order. The menu settles once both are
 * present. The toolbar is assigned from outside; while it is null, states still update the stored
 * fields.
 */
package com.dalrolio.android.messaging.conversationthread.userconversation

import androidx.appcompat.view.menu.f
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.core.states.AutoMviViewState
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.conversationmodel.ConversationState
import com.dalrolio.android.messaging.MessagingActionsHelper
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState
import com.dalrolio.android.util.ResourceProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ToolbarDelegate(
    lifecycle: Lifecycle,
    eventBus: EventBusRx,
    private val messagingActionsHelper: MessagingActionsHelper,
) : DefaultLifecycleObserver, KoinComponent {
    /**
     * Resolved lazily on the first .value, which happens only inside updateMenu.
     */
    private val userAppStringsLazy = inject<ResourceProvider>()
    /**
     * Supplies the current user id, used to find the other participant.
     */
    private val conversationHelperLazy = inject<ConfigRepository>()

    var toolbar: Toolbar? = null
    /**
     * Starts false; only SingleConversationEnabled sets it true, so delete stays hidden until that
     * state arrives.
     */
    private var isSingleConversation: Boolean = false
    /**
     * Holds the last loaded conversation; this class never clears it.
     */
    private var conversationState: ConversationState? = null

    init {
        lifecycle.a(this)
        eventBus.observeLifecycle(lifecycle)
        eventBus.subscribeStates(::handleStates)
    }

    private fun handleStates(state: AutoMviViewState) {
        when {
            // A title update leaves the menu untouched.
            state is ConversationThreadState.ToolbarTitleUpdated -> toolbar?.L(state.title)
            state is ConversationThreadState.ConversationLoaded -> {
                // The same conversation goes to messagingActionsHelper and is kept for updateMenu.
                state.conversation.also {
                    messagingActionsHelper.conversation = it
                    conversationState = it
                }
                // The menu is recomputed with the new conversation and the current
                // single-conversation flag.
                updateMenu(toolbar?.p())
                toolbar?.u()
            }

            state is ConversationThreadState.SingleConversationDisabled -> {
                // Clearing the flag hides delete and the other-user group on the next updateMenu.
                isSingleConversation = false
                updateMenu(toolbar?.p())
                toolbar?.u()
            }

            state is ConversationThreadState.SingleConversationEnabled -> {
                isSingleConversation = true
                updateMenu(toolbar?.p())
                toolbar?.u()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        toolbar?.I(null)
    }

    /**
     * Accepts a null menu; every access is a safe call, so a null menu changes nothing.
     */
    fun updateMenu(menu: f?) {
        val deleteItem = menu?.findItem(R.id.delete_conversation)
        val conversation = conversationState
        // Example: SingleConversationEnabled arrives before ConversationLoaded, so this check
        // fails and everything is hidden. When the conversation later loads, both conditions hold
        // and the items are shown.
        if (conversation != null && isSingleConversation) {
            deleteItem?.isVisible = true
            // The other user is looked up relative to the signed-in user's id. Null means there is
            // no other participant, and the whole block/unblock group is then hidden.
            val otherUser = conversation.getOtherUser(conversationHelperLazy.value.getUserId())
            if (otherUser != null) {
                menu?.setGroupVisible(R.id.single_conversation_has_other_user_group, true)
                menu?.findItem(R.id.block_user)?.apply {
                    // With a reportContext, the generic block_and_report string is used. Otherwise
                    // block_user is formatted with the other user's name.
                    title =
                        if (conversation.reportContext != null) {
                            userAppStringsLazy.value.getString(R.string.block_and_report)
                        } else {
                            userAppStringsLazy.value.getFormattedString(R.string.block_user, otherUser.name)
                        }
                    // Block and unblock visibility are complementary: a blocked user shows only
                    // unblock, and an unblocked user shows only block.
                    isVisible = !otherUser.isBlocked()
                }
                menu?.findItem(R.id.unblock_user)?.apply {
                    title =
                        if (conversation.reportContext != null) {
                            userAppStringsLazy.value.getString(R.string.unblock)
                        } else {
                            userAppStringsLazy.value.getFormattedString(R.string.unblock_user, otherUser.name)
                        }
                    isVisible = otherUser.isBlocked()
                }
            } else {
                menu?.setGroupVisible(R.id.single_conversation_has_other_user_group, false)
            }
        } else {
            // Without a loaded conversation or with the flag off, both delete and the other-user
            // group are hidden.
            deleteItem?.isVisible = false
            menu?.setGroupVisible(R.id.single_conversation_has_other_user_group, false)
        }
    }
}
