package com.dalrolio.android.model.bizpage.network

import android.os.Parcel
import android.os.Parcelable

/** An alert that posting about a business is paused: its kind, texts and the news that caused it. */
class SpamAlert(val version: Int) : Parcelable {
    /** Why posting is paused. */
    enum class Type { RACIST, TRAGEDY, POSITIVE, NEUTRAL }

    var alertId: String = ""
    var title: String = ""
    var body: String = ""
    var evidenceUrl: String = ""
    var footer: String = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeStringList(listOf(alertId, title, body, evidenceUrl, footer))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpamAlert> {
        override fun createFromParcel(source: Parcel): SpamAlert = SpamAlert(source.readInt()).apply {
            val texts = source.createStringArrayList()!!
            alertId = texts[0]
            title = texts[1]
            body = texts[2]
            evidenceUrl = texts[3]
            footer = texts[4]
        }

        override fun newArray(size: Int): Array<SpamAlert?> = arrayOfNulls(size)
    }
}
