package com.dalrolio.android.messagingmodels

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.model.network.Conversation

/**
 * What the conversation thread keeps across its life: the conversation's id and, once loaded, the
 * conversation; whether it was marked read; the suggested replies; its business and project; the
 * draft typed; whether it is a project's conversation and whether it shows in the projects
 * workspace's style. Saved with the thread's state.
 */
class ConversationThreadViewModel(
    val conversationId: String,
    var conversation: Conversation?,
    var isMarkedRead: Boolean,
    var quickReplies: QuickReplyOptions,
    var businessId: String?,
    var projectId: String?,
    var draftText: String?,
    var isProjectConversation: Boolean,
    val useProjectsWorkspaceStyle: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeParcelable(conversation, flags)
        parcel.writeInt(if (isMarkedRead) 1 else 0)
        parcel.writeParcelable(quickReplies, flags)
        parcel.writeString(businessId)
        parcel.writeString(projectId)
        parcel.writeString(draftText)
        parcel.writeInt(if (isProjectConversation) 1 else 0)
        parcel.writeInt(if (useProjectsWorkspaceStyle) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConversationThreadViewModel> {
        override fun createFromParcel(parcel: Parcel): ConversationThreadViewModel {
            val loader = ConversationThreadViewModel::class.java.classLoader
            return ConversationThreadViewModel(
                parcel.readString()!!,
                parcel.readParcelable(loader),
                parcel.readInt() != 0,
                parcel.readParcelable(loader) ?: QuickReplyOptions(emptyList()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConversationThreadViewModel?> = arrayOfNulls(size)
    }
}
