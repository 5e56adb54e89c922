package com.dalrolio.android.reviewlink

import android.content.Context
import android.view.View
import com.dalrolio.android.bizpagerouter.BusinessPageRouter
import com.dalrolio.android.messaging.conversationthread.ConversationThreadState

/** The line saying a conversation is about a review: opens the page of the business reviewed. */
class ReviewLinkClickListener(
    private val viewState: ConversationThreadState.LinkToReview,
    private val context: Context,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val businessId = viewState.conversation.business ?: return
        context.startActivity(BusinessPageRouter.instance().businessPageIntent(context, businessId, null))
    }
}
