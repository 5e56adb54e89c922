package com.dalrolio.android.reviews

import com.dalrolio.android.model.enums.ReviewState

/** A review as the dirty events tell of it: where in its life it stands. */
interface ReviewModel : android.os.Parcelable {
    fun reviewState(): ReviewState
}
