package com.dalrolio.android.composer

import android.os.Parcel
import android.os.Parcelable

/** One answer of the questions on the composer as it is sent: the question's id and the answers given. */
class MessagingComposerAnswer(val questionId: String, val answers: List<String>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(questionId)
        dest.writeStringList(answers)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessagingComposerAnswer> {
        override fun createFromParcel(source: Parcel): MessagingComposerAnswer =
            MessagingComposerAnswer(source.readString()!!, source.createStringArrayList().orEmpty())

        override fun newArray(size: Int): Array<MessagingComposerAnswer?> = arrayOfNulls(size)
    }
}
