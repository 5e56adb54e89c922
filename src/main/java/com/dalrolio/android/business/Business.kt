package com.dalrolio.android.business

import com.dalrolio.android.model.BusinessOwner
import org.json.JSONObject

/** A business as its story card shows it: its name, rating, counts, photo and owner. */
class Business(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val avgRating: Double,
    @JvmField val reviewCount: Int,
    @JvmField val photoCount: Int,
    @JvmField val photoUrl: String?,
    @JvmField val ownership: Ownership
) {
    /** Who owns the business, when the API names an owner. */
    class Ownership(@JvmField val owner: BusinessOwner?)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = Business(
            json.optString("id", null),
            json.optString("name", null),
            json.optDouble("avg_rating", 0.0),
            json.optInt("review_count"),
            json.optInt("photo_count"),
            json.optString("photo_url", null),
            Ownership(BusinessOwner.fromJson(json.optJSONObject("ownership")?.optJSONObject("owner")))
        )
    }
}
