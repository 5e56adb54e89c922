package com.dalrolio.android.model.connect

import android.os.Parcel
import android.os.Parcelable

/** One business's posts as the post viewer pages through them. */
class SingleBusinessStory(
    val businessId: String,
    val businessName: String?,
    val posts: List<BusinessPost>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(businessId)
        parcel.writeString(businessName)
        parcel.writeTypedList(posts)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SingleBusinessStory> {
        override fun createFromParcel(parcel: Parcel) = SingleBusinessStory(
            parcel.readString().orEmpty(),
            parcel.readString(),
            parcel.createTypedArrayList(BusinessPost.CREATOR).orEmpty()
        )

        override fun newArray(size: Int): Array<SingleBusinessStory?> = arrayOfNulls(size)
    }
}
