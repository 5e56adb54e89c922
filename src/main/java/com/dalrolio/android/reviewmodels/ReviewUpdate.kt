package com.dalrolio.android.reviewmodels

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.model.enums.ReviewState
import java.util.Date

/** A user's review that changed, as the app's screens are told it: its stars before and now, its state. */
class ReviewUpdate() : Parcelable {
    var reviewId: String = ""
    var currentRating: Int = 0
    var previousRating: Int? = null
    var businessName: String = ""
    var date: Date? = null
    var isDraft = false
    var state: ReviewState? = null
        private set

    fun setReviewState(reviewState: ReviewState) {
        state = reviewState
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reviewId)
        dest.writeInt(currentRating)
        dest.writeValue(previousRating)
        dest.writeString(businessName)
        dest.writeValue(date?.time)
        dest.writeInt(if (isDraft) 1 else 0)
        dest.writeString(state?.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReviewUpdate> {
        override fun createFromParcel(source: Parcel): ReviewUpdate = ReviewUpdate().apply {
            reviewId = source.readString().orEmpty()
            currentRating = source.readInt()
            previousRating = source.readValue(null) as Int?
            businessName = source.readString().orEmpty()
            date = (source.readValue(null) as Long?)?.let { Date(it) }
            isDraft = source.readInt() == 1
            source.readString()?.let { state = ReviewState.valueOf(it) }
        }

        override fun newArray(size: Int): Array<ReviewUpdate?> = arrayOfNulls(size)
    }
}
