package com.dalrolio.android.conversation

import com.dalrolio.android.messagingmodels.MessagingUser

/** Who takes part in a conversation. */
data class ConversationParticipants(val users: List<MessagingUser>)
