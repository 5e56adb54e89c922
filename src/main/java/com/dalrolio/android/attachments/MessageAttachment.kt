package com.dalrolio.android.attachments

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A photo or file added to a message: where it is on the device and, once uploaded, its id on the server. */
data class MessageAttachment(val id: String, val uri: Uri, var uploadedId: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(uploadedId)
    }

    companion object CREATOR : Parcelable.Creator<MessageAttachment> {
        override fun createFromParcel(parcel: Parcel) = MessageAttachment(
            parcel.readString()!!,
            parcel.readParcelable(Uri::class.java.classLoader)!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MessageAttachment?> = arrayOfNulls(size)
    }
}
