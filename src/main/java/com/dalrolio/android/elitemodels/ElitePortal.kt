package com.dalrolio.android.elitemodels

import com.dalrolio.android.usermodels.EliteLink
import org.json.JSONObject

/**
 * The Elite portal as the API gives it: the Elite year, whether the user may nominate someone, the
 * Elite events and the portal's links.
 */
class ElitePortal(
    @JvmField val eliteYear: String?,
    @JvmField val canNominate: Boolean,
    @JvmField val events: List<Event>,
    @JvmField val links: List<EliteLink>
) {
    class Event(@JvmField val id: String, @JvmField val name: String)

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): ElitePortal {
            val events = json.optJSONArray("events")
            val links = json.optJSONArray("links")
            return ElitePortal(
                if (json.isNull("elite_year")) null else json.optString("elite_year"),
                json.optBoolean("can_nominate"),
                (0 until (events?.length() ?: 0)).map {
                    val event = events!!.getJSONObject(it)
                    Event(event.getString("id"), event.optString("name"))
                },
                (0 until (links?.length() ?: 0)).map { EliteLink.parse(links!!.getJSONObject(it)) }
            )
        }
    }
}
