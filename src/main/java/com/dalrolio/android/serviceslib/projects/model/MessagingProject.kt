package com.dalrolio.android.serviceslib.projects.model

import org.json.JSONObject

/**
 * A project of the user's messaging: the businesses asked for quotes, keyed by business id, each with
 * the kind of quote it gave and the times it offered for an appointment.
 */
class MessagingProject(val businesses: Map<String, Business>?) {

    /** A business of the project: its quote's type and its offered availability. */
    class Business(val quoteType: QuoteTypeEnum?, val quoteAvailability: QuoteAvailability?)

    /** The times a business offered, one range per choice the user may confirm. */
    class QuoteAvailability(val ranges: List<Range>?)

    /** One offered time range, confirmed by its id. */
    class Range(val id: String?)

    enum class QuoteTypeEnum(val apiString: String) {
        REQUEST_IN_PERSON_CONSULTATION("request_in_person_consultation");

        companion object {
            /** The type the API names, or null for one the app doesn't know. */
            fun fromApiString(value: String?): QuoteTypeEnum? = values().firstOrNull { it.apiString == value }
        }
    }

    companion object {
        /** Reads a project from the API's JSON (`businesses`: business id to its quote). */
        @JvmStatic
        fun parse(json: JSONObject): MessagingProject {
            val businesses = json.optJSONObject("businesses")?.let { all ->
                all.keys().asSequence().associateWith { id ->
                    val business = all.getJSONObject(id)
                    val ranges = business.optJSONObject("quote_availability")?.let { availability ->
                        QuoteAvailability(availability.optJSONArray("ranges")?.let { list ->
                            (0 until list.length()).map { Range(list.getJSONObject(it).optString("id", null)) }
                        })
                    }
                    Business(QuoteTypeEnum.fromApiString(business.optString("quote_type", null)), ranges)
                }
            }
            return MessagingProject(businesses)
        }
    }
}
