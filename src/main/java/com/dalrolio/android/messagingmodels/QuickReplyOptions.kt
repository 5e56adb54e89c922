package com.dalrolio.android.messagingmodels

import android.os.Parcel
import android.os.Parcelable

/** The replies the thread suggests; each puts the text of [Option.messageId] into the composer. */
class QuickReplyOptions(val options: List<Option>?) : Parcelable {

    /** A suggested reply: the string resource of its text. */
    data class Option(val messageId: Int)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(options?.map { it.messageId }?.toIntArray())
    }

    override fun equals(other: Any?) = other is QuickReplyOptions && other.options == options

    override fun hashCode() = options?.hashCode() ?: 0

    companion object CREATOR : Parcelable.Creator<QuickReplyOptions> {
        override fun createFromParcel(parcel: Parcel) =
            QuickReplyOptions(parcel.createIntArray()?.map { Option(it) })

        override fun newArray(size: Int): Array<QuickReplyOptions?> = arrayOfNulls(size)
    }
}
