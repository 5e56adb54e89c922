package com.dalrolio.android.business

import com.dalrolio.android.model.network.Photo

/** A business as a conversation's header shows it: its name, photo, rating and reviews. */
data class Business2(
    val id: String,
    val name: String,
    val photo: Photo?,
    val photoUrl: String?,
    val avgRating: Float,
    val reviewCount: Int
)
