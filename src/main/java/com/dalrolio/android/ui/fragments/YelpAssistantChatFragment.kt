/*
 * Hosts a chat screen in a full-size frame built in code, adding the chat as a child fragment only
 * on a fresh start. The frame's id is kept in a field and in saved state, so a rebuilt view reuses
 * it and the restored child finds its container again.
 */
package com.dalrolio.android.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.commit
import com.dalrolio.android.consumer.featurelib.chat.ChatFragment
import com.dalrolio.android.consumer.featurelib.chat.ChatParams
import com.dalrolio.android.consumer.featurelib.chat.api.ChatJourneyType
import com.dalrolio.android.support.lightspeed.LightspeedFragment

@SuppressLint("A11yFragmentTestCoverage")
class YelpAssistantChatFragment : LightspeedFragment() {

    /**
     * Holds NO_ID until the first view is built, then keeps the frame's id for later views and for
     * onSaveInstanceState.
     */
    private var containerId = View.NO_ID

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FrameLayout(requireContext()).apply {
        // The child fragment is attached by this id, so the container needs a unique id before the
        // commit below, and the same id again when the view is recreated.
        id = containerId.takeIf { it != View.NO_ID }
            ?: savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        containerId = id
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Only on a fresh start: after a restore, the child fragment manager brings back the chat
        // fragment itself, so adding it here too would put a second copy in the frame.
        if (savedInstanceState == null) {
            // Arguments are positional, so their order must match the ChatParams constructor.
            val chatParams = ChatParams(
                "yelp_assistant_tab",
                "bottom_nav_bar",
                ChatJourneyType.CROSS_CATEGORY_ASSISTANT,
                "cross_category_assistant_session",
                null,
                null,
                null,
                null,
                listOf(
                    "Romantic dinner spots with outdoor seating",
                    "I need a plumber ASAP to fix a ceiling leak",
                    "Where to get UV gel nails filled in",
                    "Hidden gems locals love",
                    "Get pricing to deep clean carpets",
                ),
                null,
                false,
                false,
            )
            val fragment: ChatFragment = ChatFragment.newInstance(chatParams)
            childFragmentManager.commit { add(id, fragment) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the id so that, after process death, onCreateView reads it back under the same key
        // instead of generating a new one.
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "yelp_assistant_chat_container_id"
    }
}
